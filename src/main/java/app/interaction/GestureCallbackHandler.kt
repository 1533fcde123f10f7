package app.interaction

import androidx.compose.runtime.Composer
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * Two-argument callback shared by two call sites.
 *
 * Mode 0 adds each vertical drag step, relative to the pointer area's height, to a running total.
 * Once that total reaches 0.15 it forwards the scaled drag amount and consumes the change.
 * Mode 1 (redrawing an ItemRow, compiled Compose) is left out.
 */
class GestureCallbackHandler : (Any?, Any?) -> Unit {
    val mode: Int
    val `$flag`: Any
    val `$scale`: Float
    val `$handler`: Any
    val `$request`: Any

    /**
     * Drag mode. The caller owns the accumulator, so only the caller can reset it.
     */
    constructor(`$flag`: Ref.FloatRef, `$handler`: PointerInputScope, `$request`: (Float) -> Unit, `$scale`: Float) {
        mode = 0
        this.`$flag` = `$flag`
        this.`$handler` = `$handler`
        this.`$request` = `$request`
        this.`$scale` = `$scale`
    }

    override fun invoke(p1: Any?, p2: Any?) {
        when (mode) {
            0 -> {
                val change = p1 as PointerInputChange
                val dragAmount = p2 as Float
                val accumulated = `$flag` as Ref.FloatRef
                val previous = accumulated.element
                // abs makes up and down steps both count, so reversing direction never lowers the
                // total. With a height of 1000 px, a 30 px step adds 0.03, and five such steps
                // reach 0.15.
                accumulated.element = abs(dragAmount) / (`$handler` as PointerInputScope).size.height + previous
                // The total is never reset here. Once it reaches 0.15, every later step that
                // shares this [Ref.FloatRef] is forwarded and consumed.
                if (!(accumulated.element < 0.15f)) {
                    (`$request` as (Float) -> Unit).invoke(dragAmount * `$scale`)
                    change.consume()
                }
            }
            else -> {
            }
        }
    }
}

/*
 * Turns a nullable no-argument action into a one-argument function, and kind decides what the
 * argument is used for and what comes back. Most kinds run the action and return Unit or its
 * result. Others cast the argument to a layer, semantics or pipeline receiver and pass it the
 * action's value.
 */
package app.ui

import drawing.LayerScope
import io.ktor.server.application.ApplicationCallPipeline
import io.ktor.server.application.CreatePluginUtilsKt
import io.ktor.util.collections.ConcurrentMap
import io.ktor.utils.io.ByteWriteChannelOperationsKt
import semantics.RangeInfo
import semantics.SemanticsProperties
import semantics.SemanticsReceiver

internal class ActionWrapper(
    val action: (() -> Any?)?,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> { action!!(); Unit }
        1 -> action!!()
        2 -> { action!!(); Unit }
        3 -> action!!()
        4 -> action!!()
        // Only this kind runs a null action without failing; the kinds that call the action
        // through !! throw NullPointerException when it is null.
        5 -> { action?.invoke(); Unit }
        6 -> { (p1 as LayerScope).updateValue((action!!() as Number).toFloat()); Unit }
        7 -> { action!!(); Unit }
        8 -> { action!!(); Unit }
        9 -> {
            val f = p1 as SemanticsReceiver
            val ter = action!!()
            // The action must yield a Number, and NaN counts as missing, so NaN becomes 0.0 while
            // 0.4 stays 0.4; either way it is paired with the fixed range 0 to 1.
            val current = (if ((ter as Number).toFloat().isNaN()) null else ter) as Float?
            val floatValue = current ?: 0.0f
            val range = 0.0f..1.0f
            SemanticsProperties.setRangeInfo(f, RangeInfo(floatValue, 0, range))
            Unit
        }
        10 -> (action!!() as Number).toFloat()
        11 -> CreatePluginUtilsKt.c(action, p1 as ApplicationCallPipeline)
        12 -> CreatePluginUtilsKt.a(action, p1 as ApplicationCallPipeline)
        13 -> ConcurrentMap.b(action, p1)
        14 -> ByteWriteChannelOperationsKt.a(action, p1 as Throwable)
        15 -> { action!!(); Unit }
        else -> { action!!(); Unit }
    }
}

/*
 * Works as a one-argument function whose argument is cast by kind: a ContentDrawScope for kind 0
 * and a placement scope for every other kind. Kind 0 draws one brush per gradient area, with
 * position and size from areaOffset and areaSize. Kind 1 places each placeable of each K.i_2 item
 * at offsets read from a flat array, and the other kinds place plain placeables. The casts on
 * dataList are unchecked, so its element type must match kind or a ClassCastException is thrown
 * when an element is used.
 */
package app.compose2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.Placeable

import gradient.areaOffset
import gradient.areaSize

// kind selects the body: 0 draws the gradient areas over the content, the others place layout items
class ContentDrawer(
    private val kind: Int,
    private val dataList: ArrayList<*>,
) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        when (kind) {
            0 -> {
                val cs = scope as ContentDrawScope
                // Drawing the content before the loop puts the gradient areas on top; swapping the
                // order would hide them under it.
                cs.drawContent()
                (dataList as ArrayList<Pair<GradientArea, Brush>>).forEach { (rl, brush) ->
                    cs.v(brush, areaOffset(cs.size, rl), areaSize(cs.size, rl))
                }
            }
            1 -> {
                val placementScope = scope as Placeable.PlacementScope
                for (i in 0 until dataList.size) {
                    val item = dataList[i] as K.i_2
                    // Int.MIN_VALUE in k marks an item not yet positioned, and in that case
                    // D.b_2.a gets the message.
                    if (item.k == Int.MIN_VALUE) {
                        D.b_2.a("position() should be called first")
                    }
                    val placeables = item.b
                    for (index in 0 until placeables.size) {
                        val placeable = placeables[index] as Placeable
                        // For index 1, x comes from offsets[2] and y from offsets[3]; x fills the
                        // high 32 bits and y, masked so a negative value can't sign-extend over x,
                        // fills the low 32 bits, so x=3, y=-1 packs to 0x00000003FFFFFFFF.
                        val offsets = item.i
                        // Offsets are stored as x/y pairs and packed into one value
                        val offset = D1.j_2.c(
                            (offsets[index * 2].toLong() shl 32) or (offsets[index * 2 + 1].toLong() and 0xffffffffL),
                            item.c
                        )
                        with(placementScope) {
                            // item.g picks which of the two placement calls receives the same
                            // packed offset.
                            if (item.g) {
                                placeable.A(offset)
                            } else {
                                placeable.s(offset)
                            }
                        }
                    }
                }
            }
            // Kind 2 and the fallback differ only in the call used, p or l, and both place each
            // placeable at 0,0.
            2 -> {
                val placementScope = scope as Placeable.PlacementScope
                for (i in 0 until dataList.size) {
                    with(placementScope) {
                        (dataList[i] as Placeable).p(0, 0)
                    }
                }
            }
            3 -> {
                val placementScope = scope as Placeable.PlacementScope
                // Each pair shares one Offset across a group of placeables; toInt truncates toward
                // zero, so x=12.7 places at 12.
                for ((placeables, offset) in dataList as ArrayList<Pair<List<Placeable>, Offset>>) {
                    for (placeable in placeables) {
                        with(placementScope) {
                            placeable.p(offset.x.toInt(), offset.y.toInt())
                        }
                    }
                }
            }
            else -> {
                val placementScope = scope as Placeable.PlacementScope
                for (i in 0 until dataList.size) {
                    with(placementScope) {
                        (dataList[i] as Placeable).l(0, 0)
                    }
                }
            }
        }
        // Every kind returns Unit.
        return Unit
    }
}

/*
 * Casts its argument to k0_2 and calls k on it with the held placeable, two zeros and the stored
 * offset.
 */
package app.tvguide.ui

import d1.k0_2
import d1.l0_2

class PlaceLambda(
    val placeable: l0_2,
    val offset: Float,
    val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        val scope = p as k0_2
        if (mode == 0) {
            scope.k(placeable, 0, 0, offset)
        } else scope.k(placeable, 0, 0, offset)
    }
}

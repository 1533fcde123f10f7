/*
 * Measures two slot contents inside a subcomposition and places them with ComposeActionLambda kind
 * 0. Each child is measured with constraints derived from the incoming ones and from offsetState,
 * whose value is read again at each use. The collapsed children receive the negated, capped
 * offset. The layout always has the incoming maxWidth by maxHeight size.
 */
package app.ui.components

import kotlin.math.roundToInt

/** Lays out the expanded and collapsed content within a sub-composition. */
class OffsetLayout(
    val expandedContent: z0.c_2,
    val collapsedContent: z0.c_2,
    val isVertical: Boolean,
    val fraction: Float,
    val offsetState: r0.e1_2<Number>,
) : (Any?, Any?) -> Any? {

    override fun invoke(arg0: Any?, arg1: Any?): Any? {
        val slc = arg0 as d1.t0_2
        val constraints = arg1 as D1.a_2

        // These two values size the final layout and also set the caps for the offset.
        val maxHeight = D1.a_2.h(constraints.a)
        val maxWidth = D1.a_2.i(constraints.a)

        // Each expanded child is capped at the offset, rounded, and at most the other axis's maximum scaled by
        // fraction. Vertical example: offset 120.4, maxWidth 400, fraction 0.25 gives min(120,
        // 100) = 100.
        val expandedPlaceables = slc.c0(OffsetSlot.EXPANDED, expandedContent).map { measurable ->
            val expandedConstraints = if (isVertical) {
                D1.a_2.b(
                    constraints.a,
                    0,
                    0,
                    0,
                    offsetState.value.toFloat().roundToInt()
                        .coerceAtMost((maxWidth * fraction).roundToInt()),
                    7,
                )
            } else {
                // Horizontal divides by fraction where vertical multiplies. Example: maxHeight 400,
                // fraction 0.5 gives a cap of 800.
                D1.a_2.b(
                    constraints.a,
                    0,
                    offsetState.value.toFloat().roundToInt()
                        .coerceAtMost((maxHeight / fraction).roundToInt()),
                    0,
                    0,
                    13,
                )
            }
            (measurable as d1.V_2)
                .E(expandedConstraints)
        }

        // The unary minus applies after capping. Example: vertical, offset 120.4 and cap 100 give
        // -100, while offset 80 gives -80.
        val collapsedPlaceables = slc.c0(OffsetSlot.COLLAPSED, collapsedContent).map { measurable ->
            val collapsedConstraints = if (isVertical) {
                // The fourth argument is 1 here and 2 in the horizontal case, and the negated
                // offset moves from the third argument to the first.
                D1.b_2.j(
                    0,
                    constraints.a,
                    -offsetState.value.toFloat().roundToInt()
                        .coerceAtMost((maxWidth * fraction).roundToInt()),
                    1,
                )
            } else {
                D1.b_2.j(
                    -offsetState.value.toFloat().roundToInt()
                        .coerceAtMost((maxHeight / fraction).roundToInt()),
                    constraints.a,
                    0,
                    2,
                )
            }
            (measurable as d1.V_2).E(collapsedConstraints)
        }

        // Collapsed placeables go in as first and are placed at the origin. Expanded placeables go
        // in as second and are shifted by the largest collapsed f or c, chosen by isVertical.
        return slc.E0(
            maxWidth,
            maxHeight,
            emptyMap(),
            ComposeActionLambda(collapsedPlaceables, expandedPlaceables, isVertical, 0),
        )
    }
}

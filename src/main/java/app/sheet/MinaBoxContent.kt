/*
 * Fills the box scope through three calls to y7.j_2.G, in this order: itemCount items placed by
 * ItemBoundsLambda and drawn by CollapsedHeaderLambda, then one item placed by SpacingLambda
 * showing StateContentLambda, then one item placed by ModalContentLambda showing
 * SheetComposables.trailingItem.
 */
package app.sheet

import cells.StateContentLambda
import epg.GuideTimeline
import lambdas.ModalContentLambda
import rows.CollapsedHeaderLambda

class MinaBoxContent(
    val measureScope: M4.c_2,
    val cornerRadius: Float,
    val offsetState: GuideTimeline,
    val boxScope: E.A_2,
    val sizeState: r0.e1_2,
    val itemList: List<*>,
    val onPageChange: Function1<*, *>,
    val halfOffset: Float,
    val scrollState: r0.e1_2,
    val visibleState: app.host.Y_2,
) : (X8.l_2) -> Unit {
    override fun invoke(minaBoxScope: X8.l_2) {
        val itemCount = (measureScope.c.value as L4.z_2).a()
        // cornerRadius goes in as ItemBoundsLambda's gap, and classId 0 selects its branch that
        // computes program bounds.
        val itemBounds = ItemBoundsLambda(measureScope, cornerRadius, offsetState, boxScope, sizeState, 0)
        val rowContent = CollapsedHeaderLambda(measureScope, itemList, onPageChange, 5)
        y7.j_2.G(minaBoxScope, itemCount, itemBounds, z0.c_2(rowContent, true, 1026788884))

        val spacingBounds = SpacingLambda(cornerRadius, boxScope, halfOffset, scrollState)
        val stateContent = StateContentLambda(visibleState, 3)
        y7.j_2.G(minaBoxScope, 1, spacingBounds, z0.c_2(stateContent, true, -640756419))

        y7.j_2.G(
            minaBoxScope,
            1,
            ModalContentLambda(cornerRadius, boxScope, scrollState, 3),
            SheetComposables.trailingItem,
        )
    }
}

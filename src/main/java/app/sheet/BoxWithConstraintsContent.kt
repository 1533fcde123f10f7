/*
 * Builds a modifier chain from fixed pieces plus modifier and contentModifier, then passes it to
 * D9.a_2.d together with pagerState, the vertical direction and a MinaBoxContent lambda, and
 * afterwards calls SheetComposables.ActionButton with a ScopedActions handler. Both lambdas are
 * stored through composer.q0 and read back through composer.Q, so later passes reuse them until
 * one of their inputs is flagged or the empty marker comes back.
 */
package app.sheet

import E.C0_2
import actions.ScopedActions
import epg.GuideTimeline

class BoxWithConstraintsContent(
    val modifier: F0.s_2,
    val contentModifier: F0.s_2,
    val pagerState: X8.A_2,
    val measureScope: M4.c_2,
    val cornerRadius: Float,
    val sizeState: r0.e1_2,
    val offsetState: GuideTimeline,
    val itemList: List<*>,
    val onPageChange: Function1<*, *>,
    val scrollState: r0.e1_2,
    val halfOffset: Float,
    val visibleState: app.host.Y_2,
    val scope: H9.C_2,
    val sheetConfig: app.host.Y_2,
    val spacing: J8.e_2,
) : Function3<E.A_2, r0.q_2, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(boxScope: E.A_2, composer: r0.q_2, changedFlags: Int) {
        var changed = changedFlags
        // Mask 6 covers the boxScope flag; when it is empty, the result of composer.f(boxScope)
        // sets 4 when true and 2 when false.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.f(boxScope)) 4 else 2
        }
        // The body is skipped only when the 0x13 bits read exactly 18; for example changed = 6
        // gives 2, so it runs.
        if (composer.V(changed and 1, (changed and 0x13) != 18)) {
            val direction = X8.m.VERTICAL
            val emptyModifier = F0.p_2.a
            val boxModifier = z9.K_2.n(
                C0_2.c,
                (composer.j(h0.d0.a) as h0.c0_2).p,
                f0.d_2.P(arrayOf<I8.i_2>(I8.h_2.a, I8.e_2.a)),
            ).e(modifier).e(contentModifier)

            // the item content is rebuilt only when one of its inputs changed
            var invalid = composer.h(measureScope)
            invalid = invalid or composer.c(cornerRadius)
            invalid = invalid or composer.f(sizeState)
            // A boxScope flag of 4 also counts as a change because MinaBoxContent captures
            // boxScope; e.g. changed = 4 gives 4 and 0xe = 4.
            invalid = ((changed and 0xe) == 4) or (invalid or composer.h(offsetState))
            invalid = invalid or composer.f(itemList)
            invalid = invalid or composer.f(onPageChange)
            invalid = invalid or composer.f(scrollState)
            invalid = invalid or composer.c(halfOffset)
            invalid = invalid or composer.f(visibleState)
            val empty = r0.m.a
            var content = composer.Q()
            if (invalid || content === empty) {
                content = MinaBoxContent(
                    measureScope,
                    cornerRadius,
                    offsetState,
                    boxScope,
                    sizeState,
                    itemList,
                    onPageChange,
                    halfOffset,
                    scrollState,
                    visibleState,
                )
                composer.q0(content)
            }
            D9.a_2.d(boxModifier, pagerState, null, direction, content as (X8.l_2) -> Unit, composer, 3072)

            // The button handler has its own cache keyed only on scope and sheetConfig, so a
            // change to the item inputs does not replace it.
            var actionInvalid = composer.h(scope)
            actionInvalid = actionInvalid or composer.f(sheetConfig)
            var onClick = composer.Q()
            if (actionInvalid || onClick === empty) {
                onClick = ScopedActions(7, scope, sheetConfig)
                composer.q0(onClick)
            }
            val buttonModifier = E.e_2.u(emptyModifier, spacing.d)
            val alignment = F0.c_2.z
            SheetComposables.ActionButton(onClick as () -> Unit, E.y_2.a.a(buttonModifier, alignment), composer, 0)
        } else {
            composer.Y()
        }
    }
}

/*
 * Holds two composable bodies in one Function2, selected by classId. Branch 0 resets a layout
 * scope, claims its next reference slot, ties a cached constraint block to it and calls U0_2.d
 * with content, the resulting modifier, an elevation and SheetComposables.buttonContent. Any other
 * classId reads the current and target values of the transition in first, turns each into an alpha
 * of 1 or 0 by comparing it with third, and passes both to C0_2.c. It then hands a layer block
 * built from that result, a measure policy and content to the composer.
 */
package app.sheet

import app.functions.K0_2
import app.functions.U0_2
import app.lambda.C0_2
import app.lambda.x0_2

class ToggleGroupContent(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val content: Function<*>,
    val classId: Int,
) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (classId) {
            0 -> {
                val composer = p1 as r0.q_2
                // Only the low two flag bits are kept; the body is skipped only when they equal 2
                // and composer.F() is true.
                val changed = (p2 as Number).toInt() and 3
                if (changed == 2 && composer.F()) {
                    composer.Y()
                } else {
                    (first as app.host.Y_2).value = Unit
                    val layoutScope = second as J1.i_2
                    // the scope is reset before its references are created again
                    layoutScope.a.v.clear()
                    layoutScope.c = 0
                    // Every composer.f0 in this file is closed by composer.q(false) before its
                    // branch returns, and j0 further down by q(true); changes must keep these
                    // pairs matched.
                    composer.f0(970300614)
                    var references = layoutScope.b
                    if (references == null) {
                        references = H.v_2(layoutScope)
                        layoutScope.b = references
                    }
                    val refScope = references.c as J1.i_2
                    val refList = refScope.d
                    // refScope.c++ reads the slot at the old count and then advances it; a missing
                    // slot is created with the advanced count, e.g. count 0 and an empty list
                    // yield J1.d_2(1) at index 0.
                    var ref = refList.getOrNull(refScope.c++) as J1.d_2?
                    if (ref == null) {
                        ref = J1.d_2(refScope.c)
                        refList.add(ref)
                    }
                    val elevation = K0_2(0.0f, p0.w_2.e, p0.w_2.c, p0.w_2.d)
                    var constrainBlock = composer.Q()
                    // The block is compared only with the empty marker, so once stored no input
                    // causes it to be replaced.
                    if (constrainBlock === r0.m.a) {
                        constrainBlock = ConstrainBlocks.buttonConstraints
                        composer.q0(constrainBlock)
                    }
                    val buttonModifier = J1.h_2(ref, constrainBlock as (Any?) -> Unit)
                    U0_2.d(
                        content as () -> Unit,
                        buttonModifier,
                        null,
                        0L,
                        0L,
                        elevation,
                        SheetComposables.buttonContent,
                        composer,
                        12582912,
                        92,
                    )
                    composer.q(false)
                }
                return Unit
            }

            else -> {
                val composer = p1 as r0.q_2
                val changed = (p2 as Number).toInt()
                // changed = 2 keeps 2 in its low bits, so the second argument is false; 1 or 3
                // make it true.
                if (composer.V(changed and 1, (changed and 3) != 2)) {
                    val animationSpec = w.d_2.j
                    val transition = first as x0_2
                    val running = transition.g()
                    val empty = r0.m.a
                    val stateHolder = transition.a
                    // While the transition is not running, its value is read once and cached with
                    // transition as the key; while it runs, the value is read on every pass.
                    var currentValue: Any?
                    if (!running) {
                        composer.f0(1666573488)
                        val invalid = composer.f(transition)
                        currentValue = composer.Q()
                        if (invalid || currentValue === empty) {
                            // read the current value without recording the read in the snapshot
                            val snapshot = D0.v_2.f()
                            val readObserver = snapshot?.e()
                            val previous = D0.v_2.k(snapshot)
                            try {
                                currentValue = stateHolder.g()
                            } finally {
                                D0.v_2.n(snapshot, previous, readObserver)
                            }
                            composer.q0(currentValue)
                        }
                        composer.q(false)
                    } else {
                        composer.f0(1666827533)
                        composer.q(false)
                        currentValue = stateHolder.g()
                    }
                    composer.f0(1378811975)
                    val key = third
                    // A value gets alpha 1 only when it equals third; e.g. a current value equal
                    // to third and a target that is not gives 1 going to 0.
                    val initialAlpha = if (currentValue == key) 1.0f else 0.0f
                    composer.q(false)
                    val invalidTarget = composer.f(transition)
                    var targetState = composer.Q()
                    if (invalidTarget || targetState === empty) {
                        // v.D_2 with 0 feeds the target state, and with 1 the segment state below,
                        // whose value is read and dropped.
                        targetState = r0.h_2.s(v.D_2(transition, 0))
                        composer.q0(targetState)
                    }
                    val targetValue = (targetState as r0.e1_2).value
                    composer.f0(1378811975)
                    val targetAlpha = if (targetValue == key) 1.0f else 0.0f
                    composer.q(false)
                    val invalidSegment = composer.f(transition)
                    var segmentState = composer.Q()
                    if (invalidSegment || segmentState === empty) {
                        segmentState = r0.h_2.s(v.D_2(transition, 1))
                        composer.q0(segmentState)
                    }
                    (segmentState as r0.e1_2).value
                    composer.f0(955869654)
                    composer.q(false)
                    val alpha = C0_2.c(transition, initialAlpha, targetAlpha, second as w.z_2, animationSpec, composer, 0)
                    val emptyModifier = F0.p_2.a
                    val invalidAlpha = composer.f(alpha)
                    var layerBlock = composer.Q()
                    // A new n1.q_2 layer block is made whenever alpha is flagged; otherwise the
                    // stored one is reused.
                    if (invalidAlpha || layerBlock === empty) {
                        layerBlock = n1.q_2(alpha, 6)
                        composer.q0(layerBlock)
                    }
                    val layerModifier = M0.A_2.o(emptyModifier, layerBlock as (Any?) -> Unit)
                    val measurePolicy = E.t_2.d(F0.c_2.c, false)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = F0.a_2.c(layerModifier, composer)
                    val nodeFactory = f1.g_2.b
                    composer.j0()
                    // composer.S picks between k(nodeFactory) and t0() before the five properties
                    // are set through the f1.g_2 keys, and content is then invoked with third as
                    // its first argument and flags 0.
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.t0()
                    }
                    r0.h_2.K(measurePolicy, composer, f1.g_2.f)
                    r0.h_2.K(localMap, composer, f1.g_2.e)
                    r0.h_2.y(composer, compositeKeyHash, f1.g_2.g)
                    r0.h_2.G(composer, f1.g_2.h)
                    r0.h_2.K(materialized, composer, f1.g_2.d)
                    (content as z0.c_2).invoke(key, composer, 0)
                    composer.q(true)
                } else {
                    composer.Y()
                }
                return Unit
            }
        }
    }
}

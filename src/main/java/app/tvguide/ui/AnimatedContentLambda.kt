/*
 * Builds the content for one target value. It opens an outer node whose modifier depends on
 * fillWidth. When target is non-null, that node holds a row with two e3_2.j entries; otherwise it
 * holds a single e3_2.j entry that calls onDismiss. Each of the two row entries gets a
 * TargetAction pairing target with either contentBuilder or actionContent and hapticClick. Those
 * actions are cached through composer.Q and composer.q0 and rebuilt only when the flag tests call
 * for it or the cached value is r0.m.a.
 */
package app.tvguide.ui

import E.C0_2
import E.v0_2
import E.x0_2
import d1.W_2
import app.functions.e3_2
import app.host.Y_2
import app.host.m0_2

class AnimatedContentLambda(
    @JvmField val fillWidth: Boolean,
    @JvmField val onDismiss: () -> Unit,
    @JvmField val contentBuilder: (String) -> Unit,
    @JvmField val hapticClick: Y_2<*>,
    @JvmField val actionContent: (String) -> Unit
) : (v.k_2, String?, r0.q_2, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(animatedContentScope: v.k_2, target: String?, composer: r0.q_2, changed: Int) {
        val base = F0.p_2.a
        // fillWidth only affects the outer node: with it the base modifier goes through
        // C0_2.c(base, 1.0f), without it the bare base is used, while the row below always gets
        // C0_2.c.
        val boxModifier: F0.s_2 = if (fillWidth) C0_2.c(base, 1.0f) else base
        val boxPolicy: W_2 = E.t_2.d(F0.c_2.c, false)
        val keyHash = composer.T.hashCode()
        val localMap: m0_2 = composer.l()
        val materialized = F0.a_2.c(boxModifier, composer)
        val factory = f1.g_2.b
        // Every j0 here is matched by a later q(true) and every f0 by a q(false), nested in order;
        // the outer node opened here is closed by the final q(true), so any new branch has to keep
        // that pairing.
        composer.j0()
        if (composer.S) {
            composer.k(factory)
        } else {
            composer.t0()
        }
        val setMeasurePolicy = f1.g_2.f
        // The row below repeats these five setters in the same order, reusing the f1.g_2 fields
        // fetched here.
        r0.h_2.K(boxPolicy, composer, setMeasurePolicy)
        val setLocalMap = f1.g_2.e
        r0.h_2.K(localMap, composer, setLocalMap)
        val setKeyHash = f1.g_2.g
        r0.h_2.y(composer, keyHash, setKeyHash)
        val applyKeyHash = f1.g_2.h
        r0.h_2.G(composer, applyKeyHash)
        val setModifier = f1.g_2.d
        r0.h_2.K(materialized, composer, setModifier)
        if (target != null) {
            // A target is shown: two action buttons in a row
            composer.f0(909002009)
            val rowModifier = C0_2.c(base, 1.0f)
            val verticalAlignment = F0.c_2.B
            val rowPolicy: x0_2 = v0_2.a(E.l_2.b, verticalAlignment, composer, 54)
            val rowKeyHash = composer.T.hashCode()
            val rowLocalMap: m0_2 = composer.l()
            val rowMaterialized = F0.a_2.c(rowModifier, composer)
            composer.j0()
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.t0()
            }
            r0.h_2.K(rowPolicy, composer, setMeasurePolicy)
            r0.h_2.K(rowLocalMap, composer, setLocalMap)
            r0.h_2.y(composer, rowKeyHash, setKeyHash)
            r0.h_2.G(composer, applyKeyHash)
            r0.h_2.K(rowMaterialized, composer, setModifier)
            // Worked values for changed and 0x70: 0x00 gives 48 and 0x40 gives 112, both above 32,
            // so composer.f(target) decides; 0x20 gives 16, but (changed and 0x30) == 32 then
            // makes the result true; 0x10 and 0x30 give false without calling composer.f.
            val targetFlags = (changed and 0x70) xor 0x30
            val targetChanged = targetFlags > 32 && composer.f(target) || (changed and 0x30) == 32
            // Kotlin's infix or does not short-circuit, so both composer.f calls run even when
            // targetChanged is already true; writing || would skip them.
            val firstChanged = targetChanged or composer.f(contentBuilder) or composer.f(hapticClick)
            var firstAction = composer.Q()
            val empty = r0.m.a
            if (firstChanged || firstAction === empty) {
                firstAction = TargetAction(target, contentBuilder, hapticClick, 0)
                composer.q0(firstAction)
            }
            e3_2.j(firstAction as () -> Unit, null, false, null, null, SelectionList.firstOptionLabel, composer, 1572864, 62)
            // The test is evaluated again instead of reusing targetChanged, so composer.f(target)
            // runs a second time whenever targetFlags exceeds 32.
            val targetChangedAgain = targetFlags > 32 && composer.f(target) || (changed and 0x30) == 32
            val secondChanged = targetChangedAgain or composer.f(actionContent) or composer.f(hapticClick)
            var secondAction = composer.Q()
            if (secondChanged || secondAction === empty) {
                secondAction = TargetAction(target, actionContent, hapticClick, 1)
                composer.q0(secondAction)
            }
            e3_2.j(secondAction as () -> Unit, null, false, null, null, SelectionList.secondOptionLabel, composer, 1572864, 62)
            composer.q(true)
            composer.q(false)
        } else {
            // No target: a single dismiss button
            composer.f0(910281224)
            val dismissLabel = SelectionList.dismissLabel
            // onDismiss goes to e3_2.j as it is, without the Q/q0 caching used for the two row
            // actions.
            e3_2.j(onDismiss, null, false, null, null, dismissLabel, composer, 1572864, 62)
            composer.q(false)
        }
        composer.q(true)
    }
}

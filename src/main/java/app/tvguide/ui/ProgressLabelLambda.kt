/*
 * Serves as a three-argument callback whose mode picks the work. Modes 0 and 1 measure the
 * measurable with constraints.a and return scope.E0 with the placeable's c and f and a
 * PlaceLambda. Any other mode drives the composer and hands progress.value to R5_2.b as text. The
 * same progress holder is read as a Number in modes 0 and 1 but as a String otherwise, so it must
 * hold the type its mode expects or the cast throws.
 */
package app.tvguide.ui

import E.C0_2
import app.functions.R5_2
import app.functions.m6_2
import app.functions.n6_2
import app.host.e1_2

class ProgressLabelLambda(
    val progress: e1_2<*>,
    val mode: Int
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        if (mode == 0) {
            return invokeContentLayout(
                p1 as d1.Y_2,
                p2 as d1.V_2,
                p3 as D1.a_2
            )
        } else if (mode == 1) {
            return invokeContentTrailing(
                p1 as d1.Y_2,
                p2 as d1.V_2,
                p3 as D1.a_2
            )
        }
        p1 as E.D_2
        val composer = p2 as r0.q_2
        val changed = p3 as Int
        // The second argument is true unless the 0x11 bits of changed equal 16, so changed = 16
        // gives false; when V returns false, only Y runs and Unit is returned.
        if (!composer.V(changed and 1, changed and 0x11 != 16)) {
            composer.Y()
            return Unit
        }
        val alignment = F0.c_2.v
        val boxModifier = C0_2.e(C0_2.c(F0.p_2.a, 1.0F), 54)
        val measurePolicy = E.t_2.d(alignment, false)
        val compositeKeyHash = composer.T.hashCode()
        val localMap = composer.l()
        val materializedModifier = F0.a_2.c(boxModifier, composer)
        val nodeFactory = f1.g_2.b
        // Either k(nodeFactory) or t0() runs, chosen by composer.S. The r0.h_2 calls then run in
        // this fixed order before the text and the closing q(true).
        composer.j0()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.t0()
        }
        r0.h_2.K(measurePolicy, composer, f1.g_2.f)
        r0.h_2.K(localMap, composer, f1.g_2.e)
        r0.h_2.y(composer, compositeKeyHash, f1.g_2.g)
        r0.h_2.G(composer, f1.g_2.h)
        r0.h_2.K(materializedModifier, composer, f1.g_2.d)
        val text = progress.value as String
        val textStyle = (composer.j(n6_2.a) as m6_2).f
        R5_2.b(
            text, null, 0L, 0L, null, F8.w_2.b, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composer,
            12582912, 0, 130942
        )
        composer.q(true)
        return Unit
    }

    private fun invokeContentLayout(
        scope: d1.Y_2,
        measurable: d1.V_2,
        constraints: D1.a_2
    ): Any? {
        // Progress is shifted down by one and clamped to 0..1: 1.5 gives 0.5, 0.4 gives 0 and 2.5
        // gives 1.
        var fraction = (progress.value as Number).toFloat() - 1F
        if (fraction < 0F) fraction = 0F
        if (fraction > 1F) fraction = 1F
        val placeable = measurable.E(constraints.a)
        return scope.E0(
            placeable.c,
            placeable.f,
            emptyMap(),
            PlaceLambda(placeable, fraction, 0)
        )
    }

    private fun invokeContentTrailing(
        scope: d1.Y_2,
        measurable: d1.V_2,
        constraints: D1.a_2
    ): Any? {
        // Mirror of the fraction above: 0.4 gives 0.6, while 1.5 gives -0.5 and is clamped to 0.
        var fraction = 1F - (progress.value as Number).toFloat()
        if (fraction < 0F) fraction = 0F
        if (fraction > 1F) fraction = 1F
        val placeable = measurable.E(constraints.a)
        return scope.E0(
            placeable.c,
            placeable.f,
            emptyMap(),
            PlaceLambda(placeable, fraction, 1)
        )
    }
}

package app.ui.components

import app.ui.theme.Spacing

class TitleTextContent(
    private val loading: Boolean,
    private val model: Spacing
) : (I5.A_2, I5.f_2, r0.q_2, Int) -> Unit {
    override fun invoke(
        scope: I5.A_2,
        state: I5.f_2,
        composer: r0.q_2,
        changed: Int
    ) {
        if (composer.V(changed and 1, (changed and 0x81) != 128)) {
            if (!loading) {
                composer.f0(119135362)
                val modifier = F0.p_2.a
                val shape = M0.A_2.b
                val clipped = J0.g_2.b(modifier, shape)
                val localColorScheme = h0.d0.a
                // The shape is passed both to J0.g_2.b and to y.y_2.e, so the two calls use the
                // same M0.A_2.b value.
                val boxModifier = E.e_2.u(
                    y.y_2.e(clipped, (composer.j(localColorScheme) as h0.c0_2).I, shape),
                    model.small
                )
                val measurePolicy = E.t_2.d(F0.c_2.v, false)
                val compoundKeyHash = composer.T.hashCode()
                val localMap = composer.l()
                val materialized = F0.a_2.c(boxModifier, composer)
                val factory = f1.g_2.b

                // start the box node, creating it when inserting
                composer.j0()
                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.t0()
                }
                // Each of these calls pairs one value prepared above with its matching f1.g_2
                // entry: measure policy, local map, key hash, the G call, then the materialized
                // modifier.
                r0.h_2.K(measurePolicy, composer, f1.g_2.f)
                r0.h_2.K(localMap, composer, f1.g_2.e)
                r0.h_2.y(composer, compoundKeyHash, f1.g_2.g)
                r0.h_2.G(composer, f1.g_2.h)
                r0.h_2.K(materialized, composer, f1.g_2.d)

                val textStyle = (composer.j(h0.n6_2.a) as h0.m6_2).f
                app.functions.R5_2.b(
                    "",
                    null,
                    (composer.j(localColorScheme) as h0.c0_2).q,
                    0L,
                    null,
                    ImageErrorDefaults.font,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    textStyle,
                    composer,
                    12582912,
                    0,
                    130938
                )
                // q(true) follows the node started by j0 and q(false) follows the f0 call, closing
                // them in reverse order of opening.
                composer.q(true)
                composer.q(false)
            } else {
                composer.f0(119757129)
                composer.q(false)
            }
        } else {
            composer.Y()
        }
    }
}

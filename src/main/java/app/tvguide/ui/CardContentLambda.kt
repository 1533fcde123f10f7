/*
 * Lays out a card body from two parts. The text part is built from config, fullWidth, selected,
 * label, enabled and highlighted, and the buttons part from fullWidth, config, expanded and
 * enabled. Both are wrapped through z0.d_2.e with fixed keys. They are then placed in a full-width
 * row padded by config.padXs or in a column, text first and buttons second. When composer.V
 * returns false, nothing is built and only composer.Y runs.
 */
package app.tvguide.ui

import E.C0_2
import E.v0_2
import E.x0_2
import app.ui.theme.Spacing
import app.host.m0_2

class CardContentLambda(
    @JvmField val fullWidth: Boolean,
    @JvmField val config: Spacing,
    @JvmField val selected: Boolean,
    @JvmField val label: String,
    @JvmField val enabled: Boolean,
    @JvmField val highlighted: Boolean,
    @JvmField val expanded: Boolean
) : (E.D_2, r0.q_2, Int) -> Unit {

    override fun invoke(columnScope: E.D_2, composer: r0.q_2, changed: Int) {
        // Example: changed = 16 passes 0 and false, because 16 and 0x11 is 16; changed = 17 passes
        // 1 and true.
        if (composer.V(changed and 1, (changed and 0x11) != 16)) {
            // expanded reaches only the buttons part, and selected, label and highlighted only the
            // text part; enabled goes to both.
            val cardText = z0.d_2.e(1353686613, CardTextContent(config, fullWidth, selected, label, enabled, highlighted), composer)
            val cardButtons = z0.d_2.e(-986352955, CardButtonsContent(fullWidth, config, expanded, enabled), composer)
            val modifier = F0.p_2.a
            if (fullWidth) {
                // Full width: text and buttons side by side in a row, padded at the end
                composer.f0(1536542430)
                val verticalAlignment = F0.c_2.B
                val arrangement = E.l_2.g
                // Only the third of the four float slots is non-zero, so config.padXs is the one
                // spacing added on top of the full-width modifier from C0_2.c.
                val rowModifier = E.e_2.y(C0_2.c(modifier, 1.0f), 0.0f, 0.0f, config.padXs, 0.0f, 11)
                val measurePolicy: x0_2 = v0_2.a(arrangement, verticalAlignment, composer, 54)
                val keyHash = composer.T.hashCode()
                val localMap: m0_2 = composer.l()
                val materialized = F0.a_2.c(rowModifier, composer)
                val factory = f1.g_2.b
                composer.j0()
                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.t0()
                }
                r0.h_2.K(measurePolicy, composer, f1.g_2.f)
                r0.h_2.K(localMap, composer, f1.g_2.e)
                r0.h_2.y(composer, keyHash, f1.g_2.g)
                r0.h_2.G(composer, f1.g_2.h)
                r0.h_2.K(materialized, composer, f1.g_2.d)
                // The call order here is what places text before buttons; both branches pass 6 to
                // each part.
                cardText.invoke(composer, 6)
                cardButtons.invoke(composer, 6)
                // q(true) closes the node opened by j0 and q(false) the group opened by f0, the
                // same pairing the column branch keeps.
                composer.q(true)
                composer.q(false)
            } else {
                // Otherwise text and buttons stacked in a column
                composer.f0(1536928101)
                val horizontalAlignment = F0.c_2.E
                // The column gets the bare modifier, so unlike the row it has neither C0_2.c nor
                // padding.
                val measurePolicy: E.C_2 = E.B_2.a(E.l_2.c, horizontalAlignment, composer, 48)
                val keyHash = composer.T.hashCode()
                val localMap: m0_2 = composer.l()
                val materialized = F0.a_2.c(modifier, composer)
                val factory = f1.g_2.b
                composer.j0()
                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.t0()
                }
                r0.h_2.K(measurePolicy, composer, f1.g_2.f)
                r0.h_2.K(localMap, composer, f1.g_2.e)
                r0.h_2.y(composer, keyHash, f1.g_2.g)
                r0.h_2.G(composer, f1.g_2.h)
                r0.h_2.K(materialized, composer, f1.g_2.d)
                cardText.invoke(composer, 6)
                cardButtons.invoke(composer, 6)
                composer.q(true)
                composer.q(false)
            }
        } else {
            composer.Y()
        }
    }
}

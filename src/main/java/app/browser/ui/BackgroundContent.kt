/*
 * Chooses between two navigation layouts and renders one of them, passing both the same item,
 * select and dismiss callbacks and content. When useAlternate is false it renders
 * DefaultNavigationContent, otherwise AlternateNavigationContent; each branch sits in its own
 * group, opened by composer.f0 with a distinct key and closed by composer.q(false).
 */
package app.browser.ui

import E.x_2
import app.navigation.AlternateNavigationContent
import app.navigation.DefaultNavigationContent
import app.ui.components.NavItem
import e9.C_2
import app.host.q_2
import s9.a_2
import s9.k_2
import s9.o_2

class BackgroundContent(
    val useAlternate: Boolean,
    val uiState: NavItem,
    val onSelect: k_2<*, *>,
    val onDismiss: a_2<*>,
    val content: z0.c_2
) : o_2<x_2, q_2, Int, C_2> {
    override fun invoke(scope: x_2, composer: q_2, changed: Int): C_2 {
        // The branch runs only when composer.V accepts bit 0 of changed and the test on bits 0 and
        // 4; otherwise composer.Y is called and nothing is emitted.
        if (composer.V(changed and 1, changed and 0x11 != 16)) {
            if (!useAlternate) {
                composer.f0(-29210980)
                DefaultNavigationContent(uiState, onSelect, onDismiss, content, null, composer, 0)
                composer.q(false)
            } else {
                composer.f0(-28783552)
                AlternateNavigationContent(uiState, onSelect, onDismiss, content, null, composer, 0)
                composer.q(false)
            }
        } else {
            composer.Y()
        }
        return C_2.a
    }
}

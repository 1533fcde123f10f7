/*
 * Renders a navigation destination by building a full-size background modifier and passing it,
 * with every stored field, to PlaylistScreen. The animated-content scope and back-stack entry
 * arguments are received but not read.
 */
package app.browser.ui

import E.C0_2
import E.L_2
import E.p0_2
import F0.s_2
import playlist.ui.PlaylistScreen
import app.state.AppState
import app.theme.ThemeConfig
import app.ui.shapes.BackgroundShape
import e9.C_2
import app.functions.c0_2
import app.functions.d0
import app.host.q_2
import s9.k_2
import s9.p_2
import z9.K_2

// Content of a navigation destination: a full-size background in the current color scheme around the playlist screen.
class ComposableRouteContent(
    val state: AppState,
    val actions: ScreenActions,
    val dispatch: AppState,
    val theme: ThemeConfig,
    val modifier: p0_2,
    val items: List<*>,
    val title: String,
    val onBack: k_2<*, *>,
    val tabs: List<*>,
) : p_2<v.k_2, F4.j_2, q_2, Int, C_2> {
    override fun invoke(
        animatedContentScope: v.k_2,
        backStackEntry: F4.j_2,
        composer: q_2,
        changed: Int
    ): C_2 {
        val fillMaxSize: L_2 = C0_2.c
        val shape = BackgroundShape
        // The background colour is field n of the c0_2 value that the composer returns for d0.a,
        // drawn with BackgroundShape over the full-size modifier.
        val background: s_2 = K_2.m(fillMaxSize, (composer.j(d0.a) as c0_2).n, shape)
        PlaylistScreen(
            state,
            actions,
            dispatch,
            theme,
            modifier,
            items,
            title,
            onBack,
            tabs,
            background,
            null,
            composer,
            0
        )
        return C_2.a
    }
}

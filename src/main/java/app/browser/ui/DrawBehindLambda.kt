/*
 * Fills the draw area behind a browser view with one of five paints, chosen from the BrowserPrefs
 * values read on each draw call. The custom colour has priority; otherwise backgroundStyle picks a
 * solid or gradient fill built from the three stored colours. baseColor is used only by style 0,
 * and secondaryColor only by the gradient.
 */
package app.browser.ui

import M0.A_2
import M0.u_2
import app.prefs.BrowserPrefs
import e9.C_2
import s9.k_2

// Paints the background: the custom color if set, otherwise by style (plain, tinted, stronger tint, gradient).
class DrawBehindLambda(
    val tabState: BrowserPrefs,
    val baseColor: Long,
    val highlightColor: Long,
    val secondaryColor: Long,
) : k_2<O0.d_2, C_2> {
    override fun invoke(drawScope: O0.d_2): C_2 {
        if (tabState.usesCustomColor()) {
            O0.d_2.o0(
                drawScope,
                A_2.c((tabState.customColor.state.value as Number).toInt()),
                0L,
                0L,
                0.0f,
                0,
                126
            )
        } else {
            // Style values other than 0 to 3 draw nothing, so the background stays empty.
            when (tabState.backgroundStyle()) {
                0 -> {
                    O0.d_2.o0(drawScope, baseColor, 0L, 0L, 0.0f, 0, 126)
                }
                1 -> {
                    O0.d_2.o0(
                        drawScope,
                        u_2.b(highlightColor, 0.1f, 0.0f, 0.0f, 0.0f, 14),
                        0L,
                        0L,
                        0.0f,
                        0,
                        126
                    )
                }
                2 -> {
                    O0.d_2.o0(
                        drawScope,
                        u_2.b(highlightColor, 0.2f, 0.0f, 0.0f, 0.0f, 14),
                        0L,
                        0L,
                        0.0f,
                        0,
                        126
                    )
                }
                3 -> {
                    // Both gradient stops use 0.2f, highlightColor first and secondaryColor
                    // second, and are drawn through O0.d_2.v.
                    val gradientColors = f0.d_2.P(
                        arrayOf(
                            u_2(u_2.b(highlightColor, 0.2f, 0.0f, 0.0f, 0.0f, 14)),
                            u_2(u_2.b(secondaryColor, 0.2f, 0.0f, 0.0f, 0.0f, 14))
                        )
                    )
                    O0.d_2.v(
                        drawScope,
                        y7.l_2.A(gradientColors, 0.0f, 0.0f, 14),
                        0L,
                        0L,
                        0.0f,
                        null,
                        null,
                        0,
                        126
                    )
                }
            }
        }
        return C_2.a
    }
}

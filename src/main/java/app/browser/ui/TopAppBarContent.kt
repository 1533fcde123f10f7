/*
 * Provides two pieces of top-bar content from one list of items, chosen by kind. Kind 0 emits one
 * button per DrawMenuItem, using its onClick and enabled values and an icon lambda built from the
 * item. Kind 1 runs an endless 0-to-1 animation and draws the items in a 24-by-24 box. The draw
 * block is rebuilt only when its inputs change.
 */
package app.browser.ui

import E.C0_2
import E.L_2
import E.t_2
import E.y0_2
import F0.s_2
import M0.A_2
import app.menu.DrawMenuItem
import app.playlist.PlaylistContentLambda
import e9.C_2
import app.functions.e3_2
import app.host.q_2
import s9.k_2
import s9.o_2
import v.x_2
import app.lambda.F_2
import app.lambda.U_2
import app.lambda.y_2
import app.lambda.z0_2

class TopAppBarContent(
    val items: List<*>,
    val kind: Int
) : o_2<Any?, Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        when (kind) {
            0 -> {
                val rowScope = first as y0_2
                val composer = second as q_2
                val changed = third as Int
                // The buttons are emitted only when composer.V accepts the changed bits; otherwise
                // composer.Y is called instead.
                if (composer.V(changed and 1, changed and 0x11 != 16)) {
                    for (item in items as List<DrawMenuItem>) {
                        val onClick = item.onClick
                        // Each icon is a keyed lambda that wraps the item; 1572864 and 58 are
                        // passed unchanged to e3_2.j.
                        val icon = z0.d_2.e(1477649495, PlaylistContentLambda(item, 15), composer)
                        e3_2.j(onClick, null, item.enabled, null, null, icon, composer, 1572864, 58)
                    }
                } else {
                    composer.Y()
                }
                return C_2.a
            }
            else -> {
                val scope = first as x_2
                val composer = second as q_2
                // Value animated from 0 to 1 over 8 seconds, restarting forever.
                val rotation: F_2 = w.d_2.g(
                    w.d_2.r(null, composer, 1),
                    0.0f,
                    1.0f,
                    w.d_2.q(w.d_2.u(8000, 0, y_2.c, 2), U_2.Restart, 0L, 4),
                    "rotate-degree",
                    composer,
                    29112,
                    0
                )
                val fillMaxSize: L_2 = C0_2.c
                val size = 24f
                val zero = 0f
                if (D1.f_2.a(size, zero) > 0) {
                    D1.f_2.a(size, zero)
                }
                // The full-size modifier is constrained by J0.a_2 to a 24-by-24 box.
                val modifier: s_2 = A_2.o(fillMaxSize, J0.a_2(size, size, 0, true))
                val menuItems = items
                // The items and the animated value are both checked, so a change in either one
                // forces a new draw block.
                val inputsChanged = composer.f(menuItems) or composer.f(rotation)
                var drawBlock = composer.Q()
                // r0.m.a marks an empty slot, so the first composition always builds and stores a
                // block.
                if (inputsChanged || drawBlock == r0.m.a) {
                    drawBlock = z0_2(17, menuItems, rotation)
                    composer.q0(drawBlock)
                }
                // The block is attached through J0.g_2.d and reads rotation when it draws, so the
                // animation can repaint without the block being rebuilt.
                t_2.a(J0.g_2.d(modifier, drawBlock as k_2<*, *>), composer, 0)
                return C_2.a
            }
        }
    }
}

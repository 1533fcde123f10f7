/*
 * Dispatches one of seven callbacks by kind over the shared fields first, second and flag, each of
 * which a branch casts to its own types. Branches 0 and 4 place measured items within a layout
 * scope, branch 3 draws onto a canvas, and branches 2 and 5 register actions on an n1.A_2. Branch
 * 1 attaches a listener and returns an object built from the owner and that listener. The else
 * branch builds two labelled entries and returns m8.f_2(2), while the other branches return Unit.
 */
package app.ui.components

import app.player.ui.StateUpdateAction
import app.functions.D4_2
import app.functions.M4_2
import kotlinx.coroutines.CoroutineScope

/** Lambda group; the branch that runs is picked by [kind]. */
class ComposeActionLambda(
    val first: Any?,
    val second: Any?,
    val flag: Boolean,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * Both secondary constructors only reorder their arguments.
     */
    constructor(first: Any?, flag: Boolean, second: Any?, kind: Int) : this(first, second, flag, kind)

    constructor(flag: Boolean, first: Any?, second: Any?, kind: Int) : this(first, second, flag, kind)

    override fun invoke(arg0: Any?): Any? {
        val unit = Unit
        val first = first
        val flag = flag
        val second = second
        // Any kind outside 0 to 5 goes to the else branch.
        when (kind) {
            0 -> {
                val layout = arg0 as d1.k0_2
                // Every item of first is placed at 0, 0.
                for (it in first as List<*>) d1.k0_2.p(layout, it as d1.l0_2, 0, 0)
                for (it in second as List<*>) {
                    // Each item of second is offset by the largest f (flag) or c (no flag) among
                    // first. Example: f values 30 and 50 with flag give p(..., 0, 50). An empty
                    // first gives 0. The maximum is recomputed for each item, but because first
                    // does not change, the result is always the same.
                    if (flag) {
                        d1.k0_2.p(layout, it as d1.l0_2, 0, first.maxOfOrNull { item ->
                            (item as d1.l0_2).f
                        } ?: 0)
                    } else {
                        d1.k0_2.p(layout, it as d1.l0_2, first.maxOfOrNull { item ->
                            (item as d1.l0_2).c
                        } ?: 0,
                            0)
                    }
                }
                return unit
            }

            1 -> {
                val owner = first as F4.j_2
                val target = second as D0.u_2
                // The listener is added to owner.y.j before returning, and the returned object
                // keeps both owner and listener.
                val listener = G4.k_2(flag, target, owner)
                owner.y.j.a(listener)
                return E.P0_2(1, owner, listener)
            }

            2 -> {
                val back = arg0 as n1.A_2
                val navigateToHandle = first as K.c_2
                val targetAgent = second as CoroutineScope
                // flag picks which K.o_2 indices are registered: 0 and 1 under y and A, or 2 and 3
                // under z and B.
                if (flag) {
                    val item = K.o_2(0, targetAgent, navigateToHandle)
                    val item2 = n1.a_2(null, item)
                    back.a(n1.m.y, item2)
                    val item3 = K.o_2(1, targetAgent, navigateToHandle)
                    val item4 = n1.a_2(null, item3)
                    back.a(n1.m.A, item4)
                } else {
                    val item5 = K.o_2(2, targetAgent, navigateToHandle)
                    val item6 = n1.a_2(null, item5)
                    back.a(n1.m.z, item6)
                    val item7 = K.o_2(3, targetAgent, navigateToHandle)
                    val item8 = n1.a_2(null, item7)
                    back.a(n1.m.B, item8)
                }
                return unit
            }

            3 -> {
                val draw = arg0 as O0.d_2
                val canvas = draw.h0().u()
                canvas.f()
                // d() packs two floats into one Long: width from the high 32 bits, height from the
                // low 32. Example: 200f high and 100f low give 200 by 100.
                val width = java.lang.Float.intBitsToFloat((draw.d() shr 32).toInt())
                val height = java.lang.Float.intBitsToFloat((draw.d() and 0xffffffffL).toInt())
                // f() before p and onDraw and r() after them bracket only those calls, so the
                // later k call falls outside the bracket.
                canvas.p(0f, 0f, width, height, 1)
                val size = L0.e_2(draw.d())
                val onDraw = second as (Any?, Any?) -> Any?
                onDraw.invoke(canvas, size)
                canvas.r()
                val holder = first as Y5.b_2
                // holder.d.value must hold an L0.b_2; its a is used as top.
                val density = holder.d.value as L0.b_2
                val densityF = draw.b0(holder.i)
                val left = holder.j
                val top = density.a
                // k runs only with flag, while paint.h() always runs.
                if (flag) {
                    canvas.k(densityF, top, left)
                }
                val paint = holder.l
                paint.h()
                return unit
            }

            4 -> {
                val layout = arg0 as d1.k0_2
                val finalScale = (first as r0.e0<*>).value as Number
                // Example: a value of 1.0 with flag gives 6.0 as the fourth argument to layout.k,
                // and 1.0 without it.
                val scale = finalScale.toFloat() + if (flag) 5f else 0f
                layout.k(second as d1.l0_2, 0, 0, scale)
                return unit
            }

            5 -> {
                val back = arg0 as n1.A_2
                // d(back, 0) is added only with flag, before the v action and the e call that uses
                // first as a String.
                if (flag) {
                    n1.y_2.d(back, 0)
                }
                val totalMillis = second as M4_2
                val mediaAction = D4_2(totalMillis, 1)
                back.a(n1.m.v, n1.a_2(null, mediaAction))
                n1.y_2.e(back, first as String)
                return unit
            }

            else -> {
                // The "sort" entry always gets true, while "refresh" gets !flag, so flag set gives
                // false; the list is passed to B8.h_2.a.
                val actions = buildList {
                    val imageVector2 = D9.a_2.y()
                    val installMap = second as app.host.Y_2<*>
                    val installState = StateUpdateAction(installMap, 5)
                    add(B8.a_2(imageVector2, "sort", true, installState))
                    val currentVersion = f0.i_2.q()
                    val installState2 = first as () -> Any?
                    add(B8.a_2(currentVersion, "refresh", !flag, installState2))
                }
                B8.h_2.a(actions)
                return m8.f_2(2)
            }
        }
    }
}

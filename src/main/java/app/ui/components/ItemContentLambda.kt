/*
 * Implements a two-argument callback whose behaviour is picked by tag. The secondary constructors
 * fix tag 2 for a state payload and tag 0 for a click payload, while the primary constructor
 * accepts any tag. Branches 1, 3, 4 and 5 find the interval that covers index, convert index into
 * a position inside that interval, and call that interval's content with it. Branch 6 builds a
 * label string from a format payload, branch 2 updates a float state from a drag offset, and the
 * remaining branches pass payload to a named composable.
 */
package app.ui.components

import app.chat.ui.ChatComposablesKt
import app.chat.ui.ComposeScreensKt
import com.m3u.data.repository.playlist.TicketReply
import app.functions.R5_2

class ItemContentLambda(val index: Int, val tag: Int, val payload: Any?) : Function2<Any?, Any?, Any?> {

    constructor(index: Int, state: r0.d0) : this(index, 2, state)

    /**
     * changed is not stored; only index and onClick are kept, with tag 0.
     */
    constructor(index: Int, onClick: Function0<*>, changed: Int) : this(index, 0, onClick)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (this.tag) {
            0 -> {
                val composer = p1 as r0.q_2
                p2 as Int
                val flags = r0.h_2.N(1)
                // p2 is cast but unused; the flags come from N(1) instead.
                ItemCardKt.ItemCard(index, payload as Function0<*>, composer, flags)
                return Unit
            }
            1 -> {
                val composer = p1 as r0.q_2
                val flags = p2 as Int
                // When V, given the lowest flag bit and whether bits 0-1 differ from 2, returns
                // false, the branch calls Y instead of looking up content.
                if (composer.V(flags and 1, (flags and 3) != 2)) {
                    val provider = payload as G.j_2
                    val intervals = provider.b.b
                    val interval = intervals.r(index)
                    // The interval's start a is subtracted so content receives a position relative
                    // to its interval; for example, index 13 in an interval starting at 10 gives
                    // localIndex 3.
                    val localIndex = index - interval.a
                    val content = (interval.c as G.f_2).c
                    content.invoke(provider.c, localIndex, composer, 0)
                } else {
                    composer.Y()
                }
                return Unit
            }
            2 -> {
                p1 as Z0.u_2
                // Bits 32-63 of offset.a are reinterpreted as a Float for the horizontal
                // component.
                val offset = p2 as L0.b_2
                val state = payload as r0.d0
                // Here index acts as the divisor. For example, an offset of 50 with index 200
                // gives 50 / 200 * 2 = 0.5, and adding a current value of 0.3 gives 0.8 before the
                // result goes through f0.b_2.c with -1 and 1.
                val current = state.h()
                // horizontal drag relative to the width, kept within -1..1
                state.i(f0.b_2.c(Float.fromBits((offset.a shr 32).toInt()) / index * 2 + current, -1.0f, 1.0f))
                return Unit
            }
            3 -> {
                val composer = p1 as r0.q_2
                val flags = p2 as Int
                if (composer.V(flags and 1, (flags and 3) != 2)) {
                    val intervals = (payload as H.l_2).b.c
                    val interval = intervals.r(index)
                    // Unlike branches 1 and 5, this branch passes a fixed first argument and 6 as
                    // the last argument to content.
                    val localIndex = index - interval.a
                    (interval.c as H.h_2).c.invoke(H.m.a, localIndex, composer, 6)
                } else {
                    composer.Y()
                }
                return Unit
            }
            4 -> {
                val composer = p1 as r0.q_2
                val flags = p2 as Int
                if (composer.V(flags and 1, (flags and 3) != 2)) {
                    val intervals = (payload as J.e_2).b.b
                    val interval = intervals.r(index)
                    val localIndex = index - interval.a
                    (interval.c as J.c_2).c.invoke(J.f_2.a, localIndex, composer, 6)
                } else {
                    composer.Y()
                }
                return Unit
            }
            5 -> {
                val composer = p1 as r0.q_2
                val flags = p2 as Int
                if (composer.V(flags and 1, (flags and 3) != 2)) {
                    val intervals = (payload as K.s_2).b.d
                    val interval = intervals.r(index)
                    val localIndex = index - interval.a
                    val content = interval.c as K.n
                    content.b.invoke(K.v_2.a, localIndex, composer, 0)
                } else {
                    composer.Y()
                }
                return Unit
            }
            6 -> {
                val composer = p1 as r0.q_2
                val flags = p2 as Int
                if (composer.V(flags and 1, (flags and 3) != 2)) {
                    val format = payload as g3.t_2
                    var text: String? = format.n
                    // Here index selects the label kind rather than a list position.
                    val kind = index
                    if (kind != 1) {
                        if (kind != 2) {
                            if (kind != 3) {
                                if (text == null) {
                                    text = ""
                                }
                            } else {
                                // Kind 3 collects b, d and n in that order, skipping any that are
                                // null, then joins them through f9.n.A0 with "-".
                                val parts = f0.d_2.r()
                                val b = format.b
                                if (b != null) {
                                    parts.add(b)
                                }
                                val d = format.d
                                if (d != null) {
                                    parts.add(d)
                                }
                                if (text != null) {
                                    parts.add(text)
                                }
                                text = f9.n.A0(f0.d_2.n(parts), "-", null, null, null, 62)
                            }
                        } else {
                            // Kind 2 prefixes the text with u and v. For example, u 1920, v 1080
                            // and n "HD" give "1920×1080 HD".
                            text = "${format.u}\u00d7${format.v} $text"
                        }
                    } else {
                        // Kind 1 prefixes the text with G and a space.
                        text = "${format.G} $text"
                    }
                    R5_2.b(
                        text, null, 0L, 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.Y()
                }
                return Unit
            }
            7 -> {
                val composer = p1 as r0.q_2
                p2 as Int
                // Here index is used as a flags source and ORed with 1; p2 is cast but not read.
                val flags = r0.h_2.N(index or 1)
                ComposeScreensKt.TicketReplyItem(payload as TicketReply, composer, flags)
                return Unit
            }
            else -> {
                val composer = p1 as r0.q_2
                p2 as Int
                val flags = r0.h_2.N(index or 1)
                // Any tag not matched above, including values above 7, reaches this branch and
                // casts payload to a List.
                ChatComposablesKt.ItemList(payload as List<*>, composer, flags)
                return Unit
            }
        }
    }
}

/*
 * Draws one of 30 fixed slot contents chosen by [case]: mostly a single text label, some with an
 * icon in front, one with nothing drawn, and one built from its scope item. Every case number
 * above 28 or below 0 falls to a fallback branch. Every branch casts its second argument to the
 * composer and its third to an Int flag word, then draws only if composer.V agrees, otherwise
 * calling composer.Y. Only case 18 reads the first argument; the rest ignore it.
 */
package app.chat.ui

import app.functions.R5_2

/** Composable contents of buttons and a few small slots; [case] picks which one is drawn. */
class ButtonContentLambda(val case: Int) : (Any?, Any?, Any?) -> Unit {
    /**
     * In every branch, a composerArg that is not r0.q_2 or a changedArg that is not an Int throws
     * ClassCastException before anything is drawn.
     */
    override fun invoke(
        scope: Any?,
        composerArg: Any?,
        changedArg: Any?
    ) {
        // Several case numbers draw identical content: 5, 6, 7, 12, 14, 16 and 24 repeat the
        // Cancel of case 1, 23 repeats the Add of 15, and 25, 27 and 28 repeat the Close of 20.
        // Editing one of these branches does not change the others that match it.
        when (case) {
            0 -> {
                val composer = composerArg as r0.q_2
                val changed = changedArg as Int
                // Draw only when the composer asks for it, otherwise skip the group
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    val t = "Submit"
                    // Only the label text, the composer and the trailing three Ints are passed
                    // with non-default values; the 6, 0 and 262142 here recur unchanged in every
                    // plain-label branch below.
                    R5_2.b(t, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
                        262142)
                } else {
                    // Y runs only on the path where V returned false, and every branch keeps this
                    // pairing.
                    composer.Y()
                }
            }

            1 -> {
                val composer = composerArg as r0.q_2
                val changed = changedArg as Int
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    R5_2.b("Cancel", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
                        262142)
                } else {
                    composer.Y()
                }
            }

            2 -> {
                val composer = composerArg as r0.q_2
                val changed = changedArg as Int
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    // The icon from u9.a_2.x() is drawn right before the label with nothing
                    // between them, unlike cases 4, 21 and 22; case 21 draws the same icon.
                    val vector = u9.a_2.x()
                    app.functions.Z0_2.a(vector, null, null, 0L, composer, 48, 12)
                    val t = "Add New"
                    R5_2.b(t, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
                        262142)
                } else {
                    composer.Y()
                }
            }

            3 -> {
                val composer = composerArg as r0.q_2
                val changed = changedArg as Int
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    R5_2.b("Save", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
                        262142)
                } else {
                    composer.Y()
                }
            }

            4 -> {
                val composer = composerArg as r0.q_2
                val changed = changedArg as Int
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    // Case 4 draws the icon with E.C0_2.m(modifier, 18) and the Ints 432 and 8,
                    // rather than the null and 48, 12 of the other icon calls. It then calls
                    // E.e_2.e with E.C0_2.q(modifier, 8) before the label.
                    val icon = y7.j_2.n()
                    val modifier = F0.p_2.a
                    app.functions.Z0_2.a(icon, null, E.C0_2.m(modifier, 18), 0L, composer, 432, 8)
                    E.e_2.e(E.C0_2.q(modifier, 8), composer)
                    val t = "Join Call"
                    R5_2.b(t, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
                        262142)
                } else {
                    composer.Y()
                }
            }

            5 -> {
                val composer = composerArg as r0.q_2
                val changed = changedArg as Int
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    R5_2.b("Cancel", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
                        262142)
                } else {
                    composer.Y()
                }
            }

            6 -> {
                val composer = composerArg as r0.q_2
                val changed = changedArg as Int
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    R5_2.b("Cancel", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
                        262142)
                } else {
                    composer.Y()
                }
            }

            7 -> {
                val composer = composerArg as r0.q_2
                val changed = changedArg as Int
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    R5_2.b("Cancel", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
                        262142)
                } else {
                    composer.Y()
                }
            }

            8 -> {
                val composer = composerArg as r0.q_2
                val changed = changedArg as Int
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    // Delete passes M0.u_2.g as the third argument together with 390 and 262138 in
                    // place of 6 and 262142; this branch and case 13 are the only ones that fill
                    // the third slot.
                    R5_2.b("Delete", null, M0.u_2.g, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                        composer, 390, 0, 262138)
                } else {
                    composer.Y()
                }
            }

            9 -> {
                val composer = composerArg as r0.q_2
                val changed = changedArg as Int
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    R5_2.b("Dismiss", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
                        262142)
                } else {
                    composer.Y()
                }
            }

            10 -> {
                val composer = composerArg as r0.q_2
                val changed = changedArg as Int
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    R5_2.b("Send Reply", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6,
                        0, 262142)
                } else {
                    composer.Y()
                }
            }

            11 -> {
                val composer = composerArg as r0.q_2
                val changed = changedArg as Int
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    R5_2.b("Confirm", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
                        262142)
                } else {
                    composer.Y()
                }
            }

            12 -> {
                val composer = composerArg as r0.q_2
                val changed = changedArg as Int
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    R5_2.b("Cancel", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
                        262142)
                } else {
                    composer.Y()
                }
            }

            13 -> {
                val composer = composerArg as r0.q_2
                val changed = changedArg as Int
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    val t = "Delete Forever"
                    // The color is looked up through composer.j(h0.d0.a) each time this branch
                    // runs, so it follows whatever that lookup returns then rather than a fixed
                    // value as in case 8.
                    val color = (composer.j(h0.d0.a) as h0.c0_2).w
                    R5_2.b(t, null, color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
                        262138)
                } else {
                    composer.Y()
                }
            }

            14 -> {
                val composer = composerArg as r0.q_2
                val changed = changedArg as Int
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    R5_2.b("Cancel", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
                        262142)
                } else {
                    composer.Y()
                }
            }

            15 -> {
                val composer = composerArg as r0.q_2
                val changed = changedArg as Int
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    R5_2.b("Add", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
                        262142)
                } else {
                    composer.Y()
                }
            }

            16 -> {
                val composer = composerArg as r0.q_2
                val changed = changedArg as Int
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    R5_2.b("Cancel", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
                        262142)
                } else {
                    composer.Y()
                }
            }

            17 -> {
                val composer = composerArg as r0.q_2
                val changed = changedArg as Int
                // Empty search bar content
                if (!composer.V(changed and 1, (changed and 0x11) != 16)) {
                    composer.Y()
                }
            }

            18 -> {
                // Case 18 is the one branch that uses its first argument, casting it to z.c_2; any
                // other type throws ClassCastException.
                val item = scope as z.c_2
                val composer = composerArg as r0.q_2
                var changed = changedArg as Int
                // When bits 1 and 2 of changed are both clear, the code asks composer.f(item) and
                // ORs in 4 if it returns true, else 2. For example, changed = 0 with f true
                // becomes 4, while changed = 2 is left as is because 2 and 6 is nonzero.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.f(item)) 4 else 2)
                }
                // Here the mask is 0x13 against 18, so the bits set above count. changed = 18
                // gives false, while changed = 4 gives 4 and 0x13 = 4, which is true.
                if (composer.V(changed and 1, (changed and 0x13) != 18)) {
                    // The content takes item.c and M0.A_2.b through y.y_2.e, on a chain built from
                    // F0.p_2.a with z.e_2.l and z.e_2.k. The last argument to E.t_2.a is 0 no
                    // matter what changed holds.
                    E.t_2.a(
                        y.y_2.e(
                            E.C0_2.e(E.C0_2.c(E.e_2.w(F0.p_2.a, 0.0f, z.e_2.l, 1), 1.0f), z.e_2.k),
                            item.c,
                            M0.A_2.b
                        ),
                        composer, 0
                    )
                } else {
                    composer.Y()
                }
            }

            19 -> {
                val composer = composerArg as r0.q_2
                val changed = changedArg as Int
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    R5_2.b("Join", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
                        262142)
                } else {
                    composer.Y()
                }
            }

            20 -> {
                val composer = composerArg as r0.q_2
                val changed = changedArg as Int
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    R5_2.b("Close", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
                        262142)
                } else {
                    composer.Y()
                }
            }

            21 -> {
                val composer = composerArg as r0.q_2
                val changed = changedArg as Int
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    // Cases 21 and 22 share one layout: an icon, then E.e_2.e with
                    // E.C0_2.q(F0.p_2.a, 4), then a label sized by y7.j_2.x(12). Only the icon
                    // source and the text differ between them.
                    app.functions.Z0_2.a(u9.a_2.x(), null, null, 0L, composer, 48, 12)
                    E.e_2.e(E.C0_2.q(F0.p_2.a, 4), composer)
                    val fontSize = y7.j_2.x(12)
                    // With fontSize in the fourth slot, the trailing Ints become 24582 and 262126
                    // instead of 6 and 262142; case 22 passes the same values.
                    R5_2.b("Add", null, 0L, fontSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer,
                        24582, 0, 262126)
                } else {
                    composer.Y()
                }
            }

            22 -> {
                val composer = composerArg as r0.q_2
                val changed = changedArg as Int
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    // Only this icon, from l5.a_2.r(), and the Import JS text set case 22 apart
                    // from case 21.
                    app.functions.Z0_2.a(l5.a_2.r(), null, null, 0L, composer, 48, 12)
                    E.e_2.e(E.C0_2.q(F0.p_2.a, 4), composer)
                    val fontSize = y7.j_2.x(12)
                    R5_2.b("Import JS", null, 0L, fontSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                        composer, 24582, 0, 262126)
                } else {
                    composer.Y()
                }
            }

            23 -> {
                val composer = composerArg as r0.q_2
                val changed = changedArg as Int
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    R5_2.b("Add", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
                        262142)
                } else {
                    composer.Y()
                }
            }

            24 -> {
                val composer = composerArg as r0.q_2
                val changed = changedArg as Int
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    R5_2.b("Cancel", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
                        262142)
                } else {
                    composer.Y()
                }
            }

            25 -> {
                val composer = composerArg as r0.q_2
                val changed = changedArg as Int
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    R5_2.b("Close", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
                        262142)
                } else {
                    composer.Y()
                }
            }

            26 -> {
                val composer = composerArg as r0.q_2
                val changed = changedArg as Int
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    R5_2.b("Done", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
                        262142)
                } else {
                    composer.Y()
                }
            }

            27 -> {
                val composer = composerArg as r0.q_2
                val changed = changedArg as Int
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    R5_2.b("Close", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
                        262142)
                } else {
                    composer.Y()
                }
            }

            28 -> {
                val composer = composerArg as r0.q_2
                val changed = changedArg as Int
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    R5_2.b("Close", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
                        262142)
                } else {
                    composer.Y()
                }
            }

            else -> {
                // Every case number not listed above, including negatives and anything above 28,
                // lands here and draws Clear All. An unexpected case number therefore shows this
                // label instead of failing.
                val composer = composerArg as r0.q_2
                val changed = changedArg as Int
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    R5_2.b("Clear All", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6,
                        0, 262142)
                } else {
                    composer.Y()
                }
            }
        }
    }
}

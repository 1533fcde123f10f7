/*
 * A two-argument composable body with two variants, chosen by the constructor that was used.
 * Variant 0 draws a grid through Ta.l_2.b when composer.V allows it, using an H.b_2 made with 4, a
 * modifier from C0_2.c(p_2.a, 1.0f) and a remembered E0_2 built from the items, selected index and
 * callback. Variant 1 forwards the items and callback to ComposeScreensKt.PlaylistPicker. In that
 * variant the stored int is used as the changed flags.
 */
package app.floating;

import E.C0_2;

import F0.p_2;
import F0.s_2;

import O.E0_2;

import e9.C_2;

import java.util.List;

import app.host.m;
import app.host.q_2;

import s9.n;

import app.chat.ui.ComposeScreensKt;

public final class ListContent implements n {
    /**
     * The (int, callback, list) constructor sets 0 and the (list, callback, int) constructor sets
     * 1. In invoke, any value other than 0 takes the PlaylistPicker branch.
     */
    public final int classId;
    public final List $values;
    public final int $text;
    public final s9.k_2 $onChange;

    public ListContent(int i, s9.k_2 callback1, List list) {
        this.classId = 0;
        this.$text = i;
        this.$onChange = callback1;
        this.$values = list;
    }

    public ListContent(List list, s9.k_2 callback1, int i) {
        this.classId = 1;
        this.$values = list;
        this.$onChange = callback1;
        this.$text = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        C_2 unit;
        switch (this.classId) {
            case 0:
                q_2 composer2 = (q_2) obj;
                int intValue = ((Integer) obj2).intValue();
                // The body runs only when composer.V agrees, given bit 0 of the flags and whether
                // the low two bits equal 2. Otherwise Y() is called in its place.
                if (composer2.V(intValue & 1, (intValue & 3) != 2)) {
                    H.b_2 columns = new H.b_2(4);
                    s_2 modifier = C0_2.c(p_2.a, 1.0f);
                    final int selectedIndex = this.$text;
                    boolean indexChanged = composer2.d(selectedIndex);
                    final s9.k_2 callback1 = this.$onChange;
                    final List items = this.$values;
                    // Uses | rather than || so the composer check runs on all three values on
                    // every pass.
                    boolean invalid = indexChanged | composer2.f(callback1) | composer2.f(items);

                    Object rememberedVal = composer2.Q();
                    // The remembered value is rebuilt when the selected index, the callback or
                    // the items list changes, or when nothing is stored yet.
                    if (invalid || rememberedVal == m.a) {
                        rememberedVal = new E0_2(items, selectedIndex, callback1, 2);
                        composer2.q0(rememberedVal);
                    }

                    // The trailing 48 and 1020 are passed unchanged along with the remembered
                    // value cast to s9.k_2.
                    Ta.l_2.b(columns, modifier, null, null, null, null, null, false, null, (s9.k_2) rememberedVal, composer2, 48, 1020);
                } else {
                    composer2.Y();
                }
                unit = C_2.a;
                break;
            default:
                q_2 composer = (q_2) obj;
                // Sets bit 0 of the stored int before N, so a stored 6 gives N(7) and a stored 0
                // gives N(1).
                int changed = r0.h_2.N(this.$text | 1);
                List items = this.$values;
                ComposeScreensKt.PlaylistPicker(items, this.$onChange, composer, changed);
                unit = C_2.a;
                break;
        }
        return unit;
    }
}

/*
 * A two-argument composable body for a modal sheet. When composer.V allows it, it builds a
 * BottomSheetContent from the stored item, state, dismiss flag, index, selection, colors, inner
 * content and dismiss callback. It wraps that with z0.d_2.e under the fixed key -746289459 and
 * passes the result to h2_2.a together with the dismiss callback and sheet state. Otherwise it
 * calls Y().
 */
package app.floating;

import app.sheet.BottomSheetContent;

import e9.C_2;

import app.functions.h2_2;
import app.functions.h4_2;

import app.host.Y_2;
import app.host.e0;
import app.host.q_2;

import s9.n;

public final class ModalSheetContent implements n {
    public final s9.a_2 $onDismiss;
    public final h4_2 $sheetState;
    public final J8.e_2 $item;
    public final e0 $state;
    public final boolean $dismissable;
    public final Integer $index;
    public final Boolean $selected;
    public final Y_2 $colors;
    public final n $content;

    public ModalSheetContent(s9.a_2 onDismiss, h4_2 sheetState, J8.e_2 item, e0 state, boolean dismissable, Integer index, Boolean selected, Y_2 colors, n content) {
        this.$onDismiss = onDismiss;
        this.$sheetState = sheetState;
        this.$item = item;
        this.$state = state;
        this.$dismissable = dismissable;
        this.$index = index;
        this.$selected = selected;
        this.$colors = colors;
        this.$content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        q_2 composer2 = (q_2) obj;
        int intValue = ((Integer) obj2).intValue();
        // The same gating as the other bodies: bit 0 of the flags, plus whether the low two bits
        // are not 2.
        if (composer2.V(intValue & 1, (intValue & 3) != 2)) {
            s9.a_2 onDismiss = this.$onDismiss;
            // One onDismiss instance goes both into the sheet content and to h2_2.a, so the
            // content and the outer call share one callback.
            z0.c_2 sheetContent = z0.d_2.e(-746289459, new BottomSheetContent(this.$item, this.$state, this.$dismissable, this.$index, this.$selected, this.$colors, this.$content, onDismiss), composer2);
            // Apart from onDismiss, sheetState and the content, every argument is a fixed literal,
            // and 0, 3072 and 8186 are passed unchanged.
            h2_2.a(onDismiss, null, this.$sheetState, 0.0f, false, null, 0L, 0L, 0.0f, 0L, null, null, null, sheetContent, composer2, 0, 3072, 8186);
        } else {
            composer2.Y();
        }
        return C_2.a;
    }
}

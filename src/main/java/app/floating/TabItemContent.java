/*
 * A four-argument composable body for one tab item: scope, item position, composer and flags. It
 * reads the list element at the position as an int, then builds a full-width modifier clipped to
 * N.h_2.a with a background from A_2.c of that value. When the value equals $index it adds an
 * extra y_2.h modifier. It makes the result clickable with a remembered IndexedClickAction and
 * emits a layout node for it.
 */
package app.floating;

import E.B_2;
import E.C_2;

import F0.s_2;

import H.m;

import M0.A_2;

import app.functions.c0_2;
import app.functions.d0;

import java.util.List;

import app.host.m0_2;
import app.host.q_2;

import s9.p_2;

import y.y_2;

public final class TabItemContent implements p_2 {
    /**
     * Entries are read as Number, and the element at the item position is both compared with
     * $index and reported on click.
     */
    public final List $labels;
    public final int $index;
    public final s9.k_2 $onChange;

    public TabItemContent(int index, s9.k_2 onChange, List labels) {
        this.$labels = labels;
        this.$index = index;
        this.$onChange = onChange;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        m scope = (m) obj;
        int index = ((Number) obj2).intValue();
        q_2 composer = (q_2) obj3;
        int flags = ((Number) obj4).intValue();
        // When bits 1 and 2 (mask 6) are unset, records 4 if composer.f(scope) is true and 2
        // otherwise. The index uses mask 48 with 32 or 16 in the same way.
        if ((flags & 6) == 0) {
            flags |= composer.f(scope) ? 4 : 2;
        }
        if ((flags & 48) == 0) {
            flags |= composer.d(index) ? 32 : 16;
        }
        // 147 is 128+16+2+1 and 146 is 128+16+2. For example, scope giving 2, index giving 16 and
        // bit 128 set make flags & 147 equal 146, so the second argument to V is false.
        if (composer.V(flags & 1, (flags & 147) != 146)) {
            int value = ((Number) this.$labels.get(index)).intValue();

            composer.f0(1051588505);
            // Compares the list element with $index, not the position: labels [5, 9] with $index 9
            // mark the item at position 1.
            boolean selected = value == this.$index;
            s_2 modifier = F0.p_2.a;
            s_2 filled = E.e_2.g(modifier, 1.0f);
            N.g_2 shape = N.h_2.a;
            s_2 background = y_2.e(J0.g_2.b(filled, shape), A_2.c(value), A_2.b);
            // Both branches call f0 with their own key and then q(false), so the selected case
            // differs only by the added y_2.h modifier of width 2, colored from composer.j(d0.a).
            if (selected) {
                composer.f0(311027564);
                modifier = y_2.h(modifier, 2, ((c0_2) composer.j(d0.a)).a, shape);
                composer.q(false);
            } else {
                composer.f0(311034026);
                composer.q(false);
            }
            // The background chain comes first, and modifier, plain or with the y_2.h addition, is
            // appended with e.
            s_2 combined = background.e(modifier);
            s9.k_2 onChange = this.$onChange;
            // The click action is rebuilt only when onChange or the list value changes, or when
            // nothing is remembered yet.
            boolean invalid = composer.f(onChange) | composer.d(value);
            Object rememberedVal = composer.Q();
            if (invalid || rememberedVal == r0.m.a) {
                // The click reports the list value, not the item position.
                rememberedVal = new IndexedClickAction(value, onChange);
                composer.q0(rememberedVal);
            }
            s_2 clickable = y_2.l(combined, false, null, null, (s9.a_2) rememberedVal, 15);

            // Emit the layout node for this item.
            C_2 measurePolicy = B_2.a(E.l_2.c, F0.c_2.D, composer, 0);
            int hashCode = Long.hashCode(composer.T);
            m0_2 locals = composer.l();
            s_2 materialized = F0.a_2.c(clickable, composer);
            f1.f_2 factory = f1.g_2.b;
            composer.j0();
            // composer.S chooses between k with the factory and t0. The r0.h_2 setters below run
            // after this and before q(true), which matches j0. The last q(false) matches
            // f0(1051588505).
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.t0();
            }
            r0.h_2.K(measurePolicy, composer, f1.g_2.f);
            r0.h_2.K(locals, composer, f1.g_2.e);
            r0.h_2.y(composer, hashCode, f1.g_2.g);
            r0.h_2.G(composer, f1.g_2.h);
            r0.h_2.K(materialized, composer, f1.g_2.d);
            composer.q(true);
            composer.q(false);
        } else {
            composer.Y();
        }
        return e9.C_2.a;
    }
}

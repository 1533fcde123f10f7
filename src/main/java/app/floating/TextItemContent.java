/*
 * A two-argument composable body that casts its first argument to the composer q_2 and does not
 * read the second. It forwards the stored text, title flag, change callback, modifier, description
 * flag, icon, value and defaults to DialogsKt.showTextFieldWithHint, together with changed flags
 * derived from the stored changed value.
 */
package app.floating;

import F0.p_2;

import e9.C_2;

import app.host.q_2;

import s9.n;

public final class TextItemContent implements n {
    public final String $text;
    public final boolean $title;
    public final s9.k_2 $onChange;
    public final p_2 $modifier;
    public final boolean $description;
    public final S0.f_2 $icon;
    public final String $value;
    public final int $$changed;
    public final int $$default;

    public TextItemContent(String text, boolean title, s9.k_2 onChange, p_2 modifier, boolean description, S0.f_2 icon, String value, int changed, int defaults) {
        this.$text = text;
        this.$title = title;
        this.$onChange = onChange;
        this.$modifier = modifier;
        this.$description = description;
        this.$icon = icon;
        this.$value = value;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        q_2 composer2 = (q_2) obj;
        // Sets bit 0 of the stored changed value before N, so a stored 0 gives N(1) and a stored 6
        // gives N(7).
        int changed = r0.h_2.N(this.$$changed | 1);
        String str = this.$value;
        int defaults = this.$$default;
        DialogsKt.showTextFieldWithHint(this.$text, this.$title, this.$onChange, this.$modifier, this.$description, this.$icon, str, composer2, changed, defaults);
        return C_2.a;
    }
}

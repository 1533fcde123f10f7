/*
 * A two-argument composable body that casts its first argument to the composer q_2 and does not
 * read the second. It forwards the title, text flag, change callback, modifier, description flag,
 * icon, value and defaults to DialogsKt.showLabeledInputField. The changed constructor argument is
 * not stored.
 */
package app.floating;

import F0.p_2;

import e9.C_2;

import app.host.q_2;

import s9.n;

public final class ItemContent implements n {
    public final int $title;
    public final boolean $text;
    public final s9.k_2 $onChange;
    public final p_2 $modifier;
    public final boolean $description;
    public final S0.f_2 $icon;
    public final Integer $value;
    public final int $$default;

    public ItemContent(int title, boolean text, s9.k_2 onChange, p_2 modifier, boolean description, S0.f_2 icon, Integer value, int changed, int defaults) {
        this.$title = title;
        this.$text = text;
        this.$onChange = onChange;
        this.$modifier = modifier;
        this.$description = description;
        this.$icon = icon;
        this.$value = value;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        q_2 composer2 = (q_2) obj;
        // Always passes r0.h_2.N(1) as the changed value, whatever was given to the constructor.
        int changed = r0.h_2.N(1);
        Integer value = this.$value;
        int defaults = this.$$default;
        DialogsKt.showLabeledInputField(this.$title, this.$text, this.$onChange, this.$modifier, this.$description, this.$icon, value, composer2, changed, defaults);
        return C_2.a;
    }
}

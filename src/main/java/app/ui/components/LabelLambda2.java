/*
 * Provides a two-argument s9.n callback that holds the arguments of one labeled settings row and
 * forwards them to SettingsComponents. It calls LabeledValueItem or LabeledIconItem depending on
 * which constructor built it. The content field holds a String in the first case and an S0.f_2 in
 * the second, so the casts in invoke depend on mode matching the constructor. The Integer
 * argument's value is ignored; the stored flags, with bit 0 set, go through r0.h_2.N instead.
 */
package app.ui.components;

public final class LabelLambda2 implements s9.n {
    public final int mode;
    public final String label;
    public final S0.f_2 modifier;
    public final s9.a_2 onClick;
    public final F0.p_2 colors;
    public final float alpha;
    public final boolean enabled;
    public final int flags;
    /**
     * Holds a String for mode 0 or an S0.f_2 for mode 1; the type is fixed by the constructor and
     * read back with a cast.
     */
    public final Object content;

    public LabelLambda2(
            String label,
            S0.f_2 modifier,
            s9.a_2 onClick,
            F0.p_2 colors,
            float alpha,
            boolean enabled,
            S0.f_2 content,
            int flags) {
        // Here the second argument is stored as modifier and is forwarded second, before onClick,
        // as the prefix of LabeledIconItem; the trailing S0.f_2 becomes content.
        mode = 1;
        this.label = label;
        this.modifier = modifier;
        this.onClick = onClick;
        this.colors = colors;
        this.alpha = alpha;
        this.enabled = enabled;
        this.content = content;
        this.flags = flags;
    }

    public LabelLambda2(
            String label,
            String text,
            s9.a_2 onClick,
            F0.p_2 colors,
            float alpha,
            boolean enabled,
            S0.f_2 modifier,
            int flags) {
        // Here the text goes into content and the trailing S0.f_2 into modifier, so invoke
        // forwards that modifier after isEnabled.
        mode = 0;
        this.label = label;
        this.content = text;
        this.onClick = onClick;
        this.colors = colors;
        this.alpha = alpha;
        this.enabled = enabled;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (mode) {
            case 0:
                r0.q_2 composer = (r0.q_2) composerObj;
                ((Integer) changedObj).intValue();
                // Example: flags 6 becomes 6 | 1 = 7 before the call; flags that are already odd
                // pass through unchanged.
                int changed = r0.h_2.N(flags | 1);
                boolean isEnabled = enabled;
                S0.f_2 modifier = this.modifier;
                SettingsComponents.LabeledValueItem(
                        label,
                        (String) content,
                        onClick,
                        colors,
                        alpha,
                        isEnabled,
                        modifier,
                        composer,
                        changed);
                return e9.C_2.a;
            default:
                r0.q_2 composer2 = (r0.q_2) composerObj;
                ((Integer) changedObj).intValue();
                int changed2 = r0.h_2.N(flags | 1);
                S0.f_2 prefix = this.modifier;
                boolean isEnabled2 = enabled;
                S0.f_2 content2 =
                        (S0.f_2) content;
                SettingsComponents.LabeledIconItem(
                        label,
                        prefix,
                        onClick,
                        colors,
                        alpha,
                        isEnabled2,
                        content2,
                        composer2,
                        changed2);
                return e9.C_2.a;
        }
    }
}

/*
 * Provides a two-argument s9.n callback that keeps the arguments of one text settings row and
 * replays them into SettingsComponents.TextItem with the composer.
 */
package app.ui.components;

public final class SliderLayoutLambda implements s9.n {
    public final String text;

    public final F0.s_2 modifier;

    public final boolean enabled;

    public final String hint;

    public final float alpha;

    public final s9.a_2 onClick;

    public final S0.f_2 colors;

    public final z0.c_2 textStyle;

    /**
     * Never forwarded as is: invoke sets bit 0 and routes the result through r0.h_2.N.
     */
    public final int flags;

    /**
     * Forwarded after the changed value, as the final argument of TextItem.
     */
    public final int lineCount;

    public SliderLayoutLambda(
            String text,
            F0.s_2 modifier,
            boolean enabled,
            String hint,
            float alpha,
            s9.a_2 onClick,
            S0.f_2 colors,
            z0.c_2 textStyle,
            int flags,
            int lineCount) {
        this.text = text;
        this.modifier = modifier;
        this.enabled = enabled;
        this.hint = hint;
        this.alpha = alpha;
        this.onClick = onClick;
        this.colors = colors;
        this.textStyle = textStyle;
        this.flags = flags;
        this.lineCount = lineCount;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        r0.q_2 composer = (r0.q_2) composerObj;
        ((Integer) changedObj).intValue();
        // Example: flags 8 becomes 9, and odd flags are unchanged. The Integer argument's own
        // value is ignored.
        int changed = r0.h_2.N(flags | 1);
        z0.c_2 textStyle = this.textStyle;
        int lineCount = this.lineCount;
        SettingsComponents.TextItem(
                text,
                modifier,
                this.enabled,
                hint,
                alpha,
                onClick,
                colors,
                textStyle,
                composer,
                changed,
                lineCount);
        return e9.C_2.a;
    }
}

/*
 * Provides a two-argument s9.n callback that holds the arguments of one checkable settings row and
 * forwards them in stored order, with the composer, to SettingsComponents.CheckableItem.
 */
package app.ui.components;

public final class SliderGestureLambda implements s9.n {
    public final int index;

    public final boolean enabled;

    public final boolean checked;

    public final s9.a_2 onClick;

    public final s9.a_2 onLongClick;

    public final F0.s_2 style;

    /**
     * The trailing changed argument is not stored; invoke always passes r0.h_2.N(1) instead.
     */
    public SliderGestureLambda(
            int index,
            boolean enabled,
            boolean checked,
            s9.a_2 onClick,
            s9.a_2 onLongClick,
            F0.s_2 style,
            int changed) {
        this.index = index;
        this.enabled = enabled;
        this.checked = checked;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.style = style;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        r0.q_2 composer = (r0.q_2) composerObj;
        ((Integer) changedObj).intValue();
        int changed = r0.h_2.N(1);
        SettingsComponents.CheckableItem(
                this.index,
                this.enabled,
                this.checked,
                this.onClick,
                this.onLongClick,
                this.style,
                composer,
                changed);
        return e9.C_2.a;
    }
}

/*
 * Composable entry that forwards text, enabled, onClick, contentDescription, alpha, selected and
 * icon to SettingsComponents.SwitchItem, along with the composer and a mask.
 */
package app.ui.components;

import e9.Unit;
import s9.Function1;
import s9.Function2;

public final class IconLambda implements Function2 {
    public final String text;
    public final boolean enabled;
    public final Function1 onClick;
    public final String contentDescription;
    public final float alpha;
    public final boolean selected;
    public final S0.f_2 icon;
    public final int flags;

    public IconLambda(String text, boolean enabled, Function1 onClick, String contentDescription,
                   float alpha, boolean selected, S0.f_2 icon, int flags) {
        this.text = text;
        this.enabled = enabled;
        this.onClick = onClick;
        this.contentDescription = contentDescription;
        this.alpha = alpha;
        this.selected = selected;
        this.icon = icon;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        r0.q_2 composer = (r0.q_2) arg0;
        ((Integer) arg1).getClass();

        // The mask is flags with its low bit set, e.g. 2 becomes 3, and then passed through
        // r0.h_2.N; the Integer argument only has to be castable.
        int $dirty = r0.h_2.N(this.flags | 1);

        SettingsComponents.SwitchItem(
                this.text,
                this.enabled,
                this.onClick,
                this.contentDescription,
                this.alpha,
                this.selected,
                this.icon,
                composer,
                $dirty
        );

        return Unit.a;
    }
}

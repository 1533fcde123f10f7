/*
 * Composable entry that forwards a SettingsComponents state, a click callback, content and six
 * Function1 values to SettingsComponents.SheetHost, together with the composer and two int masks.
 */
package app.ui.components;

import e9.Unit;
import s9.Function0;
import s9.Function1;
import s9.Function2;

public final class GroupLambda implements Function2 {
    public final SettingsComponents state;
    public final Function0 onClick;
    public final F0.p_2 content;
    public final Function1 icon;
    public final Function1 label;
    public final Function1 trailing;
    public final Function1 leading;
    public final Function1 supporting;
    public final Function1 shape;
    public final int flags;
    public final int extraFlags;

    public GroupLambda(SettingsComponents state, Function0 onClick, F0.p_2 content,
                Function1 icon, Function1 label, Function1 trailing, Function1 leading,
                Function1 supporting, Function1 shape, int flags, int extraFlags) {
        this.state = state;
        this.onClick = onClick;
        this.content = content;
        this.icon = icon;
        this.label = label;
        this.trailing = trailing;
        this.leading = leading;
        this.supporting = supporting;
        this.shape = shape;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        r0.q_2 composer = (r0.q_2) arg0;
        ((Integer) arg1).getClass();

        // The Integer argument is only cast; the mask comes from flags with its low bit set, e.g.
        // flags 8 becomes 9 before r0.h_2.N.
        int $dirty = r0.h_2.N(this.flags | 1);

        // extraFlags is passed raw as the last argument, unlike flags, which goes through
        // r0.h_2.N.
        SettingsComponents.SheetHost(
                this.state,
                this.onClick,
                this.content,
                this.icon,
                this.label,
                this.trailing,
                this.leading,
                this.supporting,
                this.shape,
                composer,
                $dirty,
                this.extraFlags
        );

        return Unit.a;
    }
}

/*
 * Composable entry that passes two longs, a visibility flag, a title and a style to
 * SettingsComponents.ContentIcon.
 */
package app.ui.components;

import e9.Unit;
import s9.Function2;

public final class HeaderLambda implements Function2 {
    public final long startTime;
    public final long endTime;
    public final boolean visible;
    public final String title;
    public final F0.s_2 style;

    public HeaderLambda(long startTime, long endTime, boolean visible, String title, F0.s_2 style, int kind) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.visible = visible;
        this.title = title;
        this.style = style;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        r0.q_2 composer = (r0.q_2) arg0;
        ((Integer) arg1).getClass();

        // The mask does not depend on any field: it is always r0.h_2.N(385), and the Integer
        // argument is only cast.
        int $dirty = r0.h_2.N(385);

        SettingsComponents.ContentIcon(
                this.startTime,
                this.endTime,
                this.visible,
                this.title,
                this.style,
                composer,
                $dirty
        );

        return Unit.a;
    }
}

/*
 * Composable entry that forwards a PlayerState, a style, two Function0 callbacks and three ints to
 * SettingsComponents.SeekControls.
 */
package app.ui.components;

import e9.Unit;
import s9.Function0;
import s9.Function2;

public final class RowLambda implements Function2 {
    public final PlayerState config;
    public final F0.s_2 style;
    public final Function0 first;
    public final Function0 second;
    public final int width;
    public final int height;
    public final int gap;

    public RowLambda(PlayerState config, F0.s_2 style, Function0 first, Function0 second, int width, int height, int gap, int flags) {
        this.config = config;
        this.style = style;
        this.first = first;
        this.second = second;
        this.width = width;
        this.height = height;
        this.gap = gap;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        r0.q_2 composer = (r0.q_2) arg0;
        ((Integer) arg1).getClass();

        // The mask is the fixed r0.h_2.N(49), whatever the fields hold; the Integer argument is
        // only cast.
        int $dirty = r0.h_2.N(49);

        // width, height and gap are adjacent ints, so their order here is all that binds them to
        // SeekControls' parameters.
        SettingsComponents.SeekControls(
                this.config,
                this.style,
                this.first,
                this.second,
                this.width,
                this.height,
                this.gap,
                composer,
                $dirty
        );

        return Unit.a;
    }
}

/*
 * Provides a two-argument s9.n callback that keeps the arguments of one draggable scrollbar and
 * forwards them, with the composer, to SettingsComponents.DraggableScrollbar.
 */
package app.ui.components;

public final class TrackLambda implements s9.n {

    public final float width;

    public final J.w_2 position;

    public final F0.p_2 modifier;

    public final long duration;

    public final DraggableScrollbarWidth state;

    /**
     * Used only as flags | 1 passed through r0.h_2.N; for example, 2 becomes 3, and odd values
     * stay the same.
     */
    public final int flags;

    public TrackLambda(
            J.w_2 position,
            F0.p_2 modifier,
            long duration,
            DraggableScrollbarWidth state,
            float width,
            int flags) {
        this.position = position;
        this.modifier = modifier;
        this.duration = duration;
        this.state = state;
        this.width = width;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        r0.q_2 composer = (r0.q_2) composerObj;
        ((Integer) changedObj).intValue();
        int changed = r0.h_2.N(flags | 1);
        DraggableScrollbarWidth state = this.state;
        float width = this.width;
        SettingsComponents.DraggableScrollbar(
                this.position, this.modifier, this.duration, state, width, composer, changed);
        return e9.C_2.a;
    }
}

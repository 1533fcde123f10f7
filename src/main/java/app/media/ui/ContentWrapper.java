/*
 * A two-argument composable lambda that redraws `SliderKt.RemoteSlider` with the content,
 * modifier, two offsets, four paddings and shape it captured at construction. The composer comes
 * from the first argument, the second argument is ignored, and the unit value is returned.
 */
package app.media.ui;

import e9.C_2;

import U0.b_2;

public final class ContentWrapper implements s9.n {
    public final s9.k_2 content;
    public final F0.p_2 modifier;
    public final long startOffset;
    public final long endOffset;
    public final float leftPadding;
    public final float topPadding;
    public final float rightPadding;
    public final float bottomPadding;
    public final b_2 shape;
    /**
     * Raw flags from the original call site. They are not passed on as they are but combined in
     * `invoke`.
     */
    public final int changedFlags;

    public ContentWrapper(s9.k_2 content, F0.p_2 modifier, long startOffset, long endOffset, float leftPadding, float topPadding, float rightPadding, float bottomPadding, b_2 shape, int changedFlags) {
        this.content = content;
        this.modifier = modifier;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.leftPadding = leftPadding;
        this.topPadding = topPadding;
        this.rightPadding = rightPadding;
        this.bottomPadding = bottomPadding;
        this.shape = shape;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        r0.q_2 composer = (r0.q_2) arg1;
        // The stored flags have bit 1 forced on before going through `r0.h_2.N`. For example,
        // stored flags of 6 become 7 first.
        int changed = r0.h_2.N(this.changedFlags | 1);
        float bottomPadding = this.bottomPadding;
        b_2 shape = this.shape;
        SliderKt.RemoteSlider(this.content, modifier, this.startOffset, endOffset, leftPadding, topPadding, rightPadding, bottomPadding, shape, composer, changed);
        return C_2.a;
    }
}

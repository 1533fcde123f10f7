/*
 * Provides a two-argument s9.n callback that stores the arguments of one shaped settings element
 * and replays them into SettingsComponents.ShapedLabel or ShapedContainer. The String constructor
 * sets mode 0 and the z0.c_2 constructor sets mode 1. The content field holds whichever was given,
 * so the cast in invoke relies on that pairing.
 */
package app.ui.components;

public final class TextLambda implements s9.n {
    public final int mode;
    public final F0.s_2 modifier;

    public final K8.a_2 tint;

    public final long startOffset;

    public final long endOffset;

    /**
     * Holds a String in mode 0 and a z0.c_2 in mode 1.
     */
    public final Object content;

    /**
     * Not forwarded as a size: invoke sets bit 0 and routes it through r0.h_2.N as the changed
     * value.
     */
    public final int sizeDp;

    /**
     * Forwarded unchanged as the last argument of both calls.
     */
    public final int flags;

    public TextLambda(
            F0.s_2 modifier,
            K8.a_2 tint,
            long startOffset,
            long endOffset,
            z0.c_2 content,
            int sizeDp,
            int flags) {
        mode = 1;
        this.modifier = modifier;
        this.tint = tint;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.content = content;
        this.sizeDp = sizeDp;
        this.flags = flags;
    }

    /**
     * The text comes first and the modifier fifth, matching the argument order used for
     * ShapedLabel.
     */
    public TextLambda(
            String text,
            K8.a_2 tint,
            long startOffset,
            long endOffset,
            F0.s_2 modifier,
            int sizeDp,
            int flags) {
        mode = 0;
        this.content = text;
        this.tint = tint;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.modifier = modifier;
        this.sizeDp = sizeDp;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int changed;
        int flagsValue;
        switch (mode) {
            case 0:
                r0.q_2 composer = (r0.q_2) composerObj;
                ((Integer) changedObj).intValue();
                // Example: sizeDp 4 gives 4 | 1 = 5. The Integer argument's own value is ignored.
                changed = r0.h_2.N(sizeDp | 1);
                flagsValue = flags;
                SettingsComponents.ShapedLabel(
                        (String) content,
                        tint,
                        startOffset,
                        endOffset,
                        modifier,
                        composer,
                        changed,
                        flagsValue);
                return e9.C_2.a;
            default:
                r0.q_2 composer2 = (r0.q_2) composerObj;
                ((Integer) changedObj).intValue();
                changed =
                        r0.h_2.N(sizeDp | 1);
                flagsValue = flags;
                // Same order as mode 0, except that the modifier leads and content trails as a
                // z0.c_2.
                SettingsComponents.ShapedContainer(
                        modifier,
                        tint,
                        startOffset,
                        endOffset,
                        (z0.c_2) content,
                        composer2,
                        changed,
                        flagsValue);
                return e9.C_2.a;
        }
    }
}

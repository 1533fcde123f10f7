/*
 * Composable entry that forwards a title, an F0.p_2, four longs, weight, visible, alignment,
 * onChange and a q1.W_2 to SettingsComponents.ShortText, along with the composer and two ints.
 */
package app.ui.components;

import e9.Unit;
import s9.Function1;
import s9.Function2;

public final class LabelLambda implements Function2 {
    public final String title;
    public final F0.p_2 color;
    public final long lowerBound;
    public final long upperBound;
    public final long minWidth;
    public final long maxWidth;
    public final int weight;
    public final boolean visible;
    public final int alignment;
    public final Function1 onChange;
    public final q1.W_2 modifier;
    public final int changed;
    public final int flags;

    public LabelLambda(String title, F0.p_2 color, long lowerBound, long upperBound,
                long minWidth, long maxWidth, int weight, boolean visible, int alignment,
                Function1 onChange, q1.W_2 modifier, int changed, int flags) {
        this.title = title;
        this.color = color;
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.weight = weight;
        this.visible = visible;
        this.alignment = alignment;
        this.onChange = onChange;
        this.modifier = modifier;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        r0.q_2 composer = (r0.q_2) arg0;
        ((Integer) arg1).getClass();

        // Only changed feeds the mask, with its low bit forced on, e.g. 0 becomes 1, before
        // r0.h_2.N; flags is passed unchanged as the final argument.
        int $dirty = r0.h_2.N(this.changed | 1);

        // The four long arguments are adjacent, so their order here is the only thing that ties
        // lowerBound, upperBound, minWidth and maxWidth to ShortText's matching parameters.
        SettingsComponents.ShortText(
                this.title,
                this.color,
                this.lowerBound,
                this.upperBound,
                this.minWidth,
                this.maxWidth,
                this.weight,
                this.visible,
                this.alignment,
                this.onChange,
                this.modifier,
                composer,
                $dirty,
                this.flags
        );

        return Unit.a;
    }
}

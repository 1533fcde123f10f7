/*
 * Composable entry that forwards every captured field, in declared order, to
 * SettingsComponents.SelectableText along with the composer, a mask derived from padding, and
 * margin.
 */
package app.ui.components;

import N.a_2;
import e9.Unit;
import s9.Function1;
import s9.Function2;

public final class ChipLambda implements Function2 {
    public final String text;
    public final F0.s_2 style;
    public final long startColor;
    public final long endColor;
    public final a_2 colors;
    public final String tag;
    public final int maxLines;
    public final boolean enabled;
    public final boolean singleLine;
    public final int textSize;
    public final Function1 onTap;
    public final int padding;
    public final int margin;

    public ChipLambda(String text, F0.s_2 style, long startColor, long endColor, a_2 colors, String tag,
                   int maxLines, boolean enabled, boolean singleLine, int textSize, Function1 onTap,
                   int padding, int margin) {
        this.text = text;
        this.style = style;
        this.startColor = startColor;
        this.endColor = endColor;
        this.colors = colors;
        this.tag = tag;
        this.maxLines = maxLines;
        this.enabled = enabled;
        this.singleLine = singleLine;
        this.textSize = textSize;
        this.onTap = onTap;
        this.padding = padding;
        this.margin = margin;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        r0.q_2 composer = (r0.q_2) arg0;
        ((Integer) arg1).getClass();

        // The Integer argument is only cast and never read; the mask instead comes from padding
        // with its low bit forced on, e.g. padding 4 becomes 5 before r0.h_2.N, while margin is
        // passed unchanged as the final argument.
        int $dirty = r0.h_2.N(this.padding | 1);

        // The argument order must match SelectableText's parameters exactly, because several
        // neighbours share a type (two longs, two booleans, several ints) and a swap would still
        // compile.
        SettingsComponents.SelectableText(
                this.text,
                this.style,
                this.startColor,
                this.endColor,
                this.colors,
                this.tag,
                this.maxLines,
                this.enabled,
                this.singleLine,
                this.textSize,
                this.onTap,
                composer,
                $dirty,
                this.margin
        );

        return Unit.a;
    }
}

/*
 * Composable entry that forwards text, style, two colors, colors, tag, maxLines, enabled,
 * singleLine, textSize, textAlign and onTap to SettingsComponents.BodyText, followed by the
 * composer and three ints.
 */
package app.ui.components;

import N.a_2;
import e9.Unit;
import s9.Function1;
import s9.Function2;

public final class TextFieldLambda implements Function2 {
    public final String text;
    public final F0.s_2 style;
    public final long startColor;
    public final long endColor;
    public final a_2 colors;
    public final String tag;
    public final int maxLines;
    public final boolean enabled;
    public final boolean singleLine;
    public final long textSize;
    public final u1.t_2 textAlign;
    public final Function1 onTap;
    public final int padding;
    public final int margin;
    public final int gap;

    public TextFieldLambda(String text, F0.s_2 style, long startColor, long endColor,
                    a_2 colors, String tag, int maxLines, boolean enabled,
                    boolean singleLine, long textSize, u1.t_2 textAlign, Function1 onTap,
                    int padding, int margin, int gap) {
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
        this.textAlign = textAlign;
        this.onTap = onTap;
        this.padding = padding;
        this.margin = margin;
        this.gap = gap;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        r0.q_2 composer = (r0.q_2) arg0;
        ((Integer) arg1).getClass();

        // Two masks are built: padding with its low bit set, e.g. 6 becomes 7, and margin
        // unchanged, each passed through r0.h_2.N; gap is passed raw as the last argument.
        int $dirty = r0.h_2.N(this.padding | 1);

        // startColor, endColor and textSize are all longs, so this positional order is what keeps
        // each one in the matching BodyText parameter.
        SettingsComponents.BodyText(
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
                this.textAlign,
                this.onTap,
                composer,
                $dirty,
                r0.h_2.N(this.margin),
                this.gap
        );

        return Unit.a;
    }
}

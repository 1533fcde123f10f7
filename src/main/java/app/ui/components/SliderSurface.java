/*
 * Provides a two-argument s9.n callback that builds the surface around a slider. It derives a
 * float factor from enabled, a text style from e3_2.J and a shape from the Spacing's baseSize. It
 * then passes these to e3_2.n along with a SliderSurfaceContent holding the remaining fields,
 * wrapped by z0.d_2.e. Nothing is built unless the V test on the Integer bits succeeds; otherwise
 * composer.Y is called.
 */
package app.ui.components;

import app.ui.theme.Spacing;
import app.functions.e3_2;

public final class SliderSurface implements s9.n {
    public final boolean enabled;
    /**
     * Only baseSize is read from this Spacing, to build the shape through l5.a_2.a.
     */
    public final Spacing modifier;
    public final S0.f_2 colors;
    public final F0.s_2 interactionState;
    public final C.n interactionSource;
    public final s9.a_2 onValueChange;
    public final s9.n content;
    public final float height;
    public final String label;
    public final String description;
    public final app.host.Y_2 valueState;

    public SliderSurface(
            boolean enabled,
            Spacing modifier,
            S0.f_2 colors,
            F0.s_2 interactionState,
            C.n interactionSource,
            s9.a_2 onValueChange,
            s9.n content,
            float height,
            String label,
            String description,
            app.host.Y_2 valueState) {
        this.enabled = enabled;
        this.modifier = modifier;
        this.colors = colors;
        this.interactionState = interactionState;
        this.interactionSource = interactionSource;
        this.onValueChange = onValueChange;
        this.content = content;
        this.height = height;
        this.label = label;
        this.description = description;
        this.valueState = valueState;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        r0.q_2 composer = (r0.q_2) composerObj;
        int intValue = ((Integer) changedObj).intValue();
        if (composer.V(intValue & 1, (intValue & 3) != 2)) {
            boolean isEnabled = enabled;
            // Example: a disabled surface gives SliderSurfaceContent 0.38 where an enabled one
            // gives 1.0.
            float thumbWidth = isEnabled ? 1.0f : 0.38f;
            app.functions.F_2 textStyle =
                    e3_2.J(
                            M0.u_2.m, 0L, composer, 6, 14);
            // Fields are copied into locals so they can be handed to the new SliderSurfaceContent
            // below.
            Spacing modifier = SliderSurface.this.modifier;
            K8.a_2 shape = l5.a_2.a(modifier.baseSize);
            String description = SliderSurface.this.description;
            app.host.Y_2 valueState = SliderSurface.this.valueState;
            S0.f_2 colors = SliderSurface.this.colors;
            F0.s_2 interactionState = SliderSurface.this.interactionState;
            C.n interactionSource = SliderSurface.this.interactionSource;
            s9.a_2 onValueChange = SliderSurface.this.onValueChange;
            s9.n content = SliderSurface.this.content;
            float height = SliderSurface.this.height;
            String label = SliderSurface.this.label;
            // Only the shape, the text style and the wrapped content are non-null; the first,
            // fourth and fifth slots stay null. The content is created with the key 1968315208
            // through z0.d_2.e.
            e3_2.n(
                    null,
                    shape,
                    textStyle,
                    null,
                    null,
                    z0.d_2.e(
                            1968315208,
                            new SliderSurfaceContent
                            (colors, thumbWidth, interactionState, interactionSource, isEnabled, onValueChange, content, height, label, description, valueState),
                            composer),
                    composer,
                    196608,
                    25);
        } else {
            composer.Y();
        }
        return e9.C_2.a;
    }
}

/*
 * Composable body that, unless V reports otherwise, calls e5_2.a with the checked and enabled
 * flags.
 */
package app.ui.components;

import e9.Unit;
import app.functions.e5_2;
import s9.Function2;

public final class DividerLambda implements Function2 {
    public final boolean checked;
    public final boolean enabled;

    public DividerLambda(boolean checked, boolean enabled) {
        this.checked = checked;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        r0.q_2 composer = (r0.q_2) arg0;
        int $changed = (Integer) arg1;

        if (!composer.V($changed & 1, ($changed & 3) != 2)) {
            composer.Y(); // skip if no recompositions needed
            return Unit.a;
        }

        // Only the first and fourth slots carry values; the others are null, followed by the fixed
        // ints 48 and 108.
        e5_2.a(
                this.checked,
                null, null,
                this.enabled,
                null,
                composer,
                48,
                108
        );

        return Unit.a;
    }
}

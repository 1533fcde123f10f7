/*
 * Captures a callback and two flags at construction; every call reads only these fixed fields, so
 * repeated calls send the same argument, e.g. value true yields false each time.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleAction implements Function0 {
    public final boolean enabled;
    public final Function1 callback;
    public final boolean value;

    /** When enabled, passes the negated value to the callback. */
    public ToggleAction(Function1 callback, boolean enabled, boolean value) {
        this.enabled = enabled;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // When enabled is false, the callback is never invoked and Unit.INSTANCE is still
        // returned.
        if (this.enabled) {
            Boolean current = this.value;
            this.callback.invoke(!current);
        }
        return Unit.INSTANCE;
    }
}

/*
 * Writes a string captured at construction into a MutableState each time it is invoked; the kind
 * number does not change the result.
 */
package app.chat.ui;

import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

public final class SetStringStateAction implements Function0 {
    public final int kind;
    public final String value;
    public final MutableState state;

    public SetStringStateAction(String str, MutableState mutableState, int i10) {
        this.kind = i10;
        this.value = str;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
            default:
                // Repeated calls set the same value again.
                this.state.setValue(this.value);
                return Unit.INSTANCE;
        }
    }
}

/*
 * Pointer callback that takes a position and sets the shared visible state to true only when
 * enabled is true and both isButton and modifier are false. For every other combination it does
 * nothing and returns Unit.
 */
package app.chat.ui;

import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import androidx.compose.ui.geometry.Offset;

public final class ConditionalEnableAction implements Function1 {
    public final boolean enabled;
    public final boolean isButton;
    public final boolean modifier;
    public final MutableState visible;

    public ConditionalEnableAction(boolean z, boolean z2, boolean z3, MutableState mutableState) {
        this.enabled = z;
        this.isButton = z2;
        this.modifier = z3;
        this.visible = mutableState;
    }

    @Override // callbacks.Callback1
    public final Object invoke(Object obj) {
        Offset longValue = (Offset) obj;
        if (this.enabled && !this.isButton && !this.modifier) {
            this.visible.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}

/*
 * Pointer-input handler that builds a new ConditionalEnableAction from its own four fields and
 * hands it to PointerInputHelper.detectPointerInput. The visible state is therefore changed only
 * under the condition that action checks.
 */
package app.chat.ui;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import coroutines.Continuation;
import gestures.PointerInputHelper;
import app.host.MutableState;
import intrinsics.CoroutineSingletons;
import pointer.PointerInputScope;
import types.Unit;

public final class PointerEnableHandler implements PointerInputEventHandler {
    public final boolean enabled;
    public final boolean isButton;
    public final boolean modifier;
    public final MutableState visible;

    public PointerEnableHandler(boolean z, boolean z2, boolean z3, MutableState mutableState) {
        this.enabled = z;
        this.isButton = z2;
        this.modifier = z3;
        this.visible = mutableState;
    }

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(PointerInputScope context, Continuation p1) {
        boolean modifier = this.modifier;
        MutableState visible = this.visible;
        boolean enabled = this.enabled;
        boolean isButton = this.isButton;
        Object obj = PointerInputHelper.detectPointerInput(context, null, null, new ConditionalEnableAction(enabled, isButton, modifier, visible), p1, 0x7);
        // When detection suspends, the suspension marker is returned as is, so the calling
        // coroutine can resume later; otherwise the handler finishes with Unit.
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        }
        return Unit.INSTANCE;
    }
}

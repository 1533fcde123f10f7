/*
 * No-argument action that closes a message view. Whatever classId holds, it sets the shared
 * visible state to false, then passes the captured message to onDismiss.
 */
package app.chat.ui;

import com.m3u.data.repository.playlist.VIPChatMessage;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

public final class VipMessageDismissAction implements Function0 {
    public final int classId;
    public final Function1 onDismiss;
    public final VIPChatMessage message;
    public final MutableState visible;

    public VipMessageDismissAction(Function1 callback, VIPChatMessage message, MutableState state, int classId) {
        this.classId = classId;
        this.onDismiss = callback;
        this.message = message;
        this.visible = state;
    }

    @Override // callbacks.Action
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                {
                    // Visibility is cleared before the callback runs, so onDismiss already sees
                    // the view hidden if it reads that state.
                    this.visible.setValue(Boolean.FALSE);
                    VIPChatMessage message = this.message;
                    this.onDismiss.invoke(message);
                    return Unit.INSTANCE;
                }
            default:
                {
                    this.visible.setValue(Boolean.FALSE);
                    VIPChatMessage message = this.message;
                    this.onDismiss.invoke(message);
                    return Unit.INSTANCE;
                }
        }
    }
}

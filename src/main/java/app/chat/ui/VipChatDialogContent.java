/*
 * Re-invokes ChatComposables.VipMessageBubble with every value captured at construction. A later
 * call from the composer therefore repeats exactly the same bubble state, message, delete flag,
 * sender name, callbacks and content.
 */
package app.chat.ui;

import com.m3u.data.repository.playlist.VIPChatMessage;

import callbacks.Callback1;
import callbacks.SuspendFunction2;
import app.host.ComposeHelpers;
import app.host.Composer;
import types.Unit;

public final class VipChatDialogContent implements SuspendFunction2 {
    public final VipBubbleState state;
    public final VIPChatMessage message;
    public final boolean canDelete;
    public final String senderName;
    public final Callback1 onDismiss;
    public final Callback1 onReply;
    public final Callback1 onCopy;
    public final Callback1 onDelete;
    public final SuspendFunction2 content;
    public final Callback1 onMessageAction;
    /**
     * Change flags recorded when this object was built. invoke reuses them with bit 0 set instead
     * of taking flags from the current caller.
     */
    public final int changed;

    public VipChatDialogContent(VipBubbleState vipBubbleState, VIPChatMessage vIPChatMessage, boolean z, String str, Callback1 callback1, Callback1 callback12,
            Callback1 callback13, Callback1 callback14, SuspendFunction2 suspendFunction2, Callback1 callback15, int i) {
        this.state = vipBubbleState;
        this.message = vIPChatMessage;
        this.canDelete = z;
        this.senderName = str;
        this.onDismiss = callback1;
        this.onReply = callback12;
        this.onCopy = callback13;
        this.onDelete = callback14;
        this.content = suspendFunction2;
        this.onMessageAction = callback15;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Integer argument is unboxed and discarded; only its type is checked, and a wrong
        // type throws ClassCastException.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int dirty = ComposeHelpers.updateChangedFlags(changed | 1);
        ChatComposables.VipMessageBubble(state, message, canDelete, senderName, onDismiss, onReply, onCopy, onDelete, content, onMessageAction, composer, dirty);
        return Unit.INSTANCE;
    }
}

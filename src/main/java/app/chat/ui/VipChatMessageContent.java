/*
 * Re-invokes ChatComposables.ChatMessageItem with the message, selection, colour, click handlers,
 * sender details, spacing flag and content captured at construction.
 */
package app.chat.ui;

import com.m3u.data.repository.playlist.VIPChatMessage;

import callbacks.Callback1;
import callbacks.SuspendFunction2;
import app.host.ComposeHelpers;
import app.host.Composer;
import types.Unit;

public final class VipChatMessageContent implements SuspendFunction2 {
    public final VIPChatMessage message;
    public final boolean selected;
    public final long surfaceColor;
    public final Callback1 onClick;
    public final Callback1 onLongClick;
    public final String senderName;
    public final boolean showSender;
    public final boolean bubbleSpacing;
    public final SuspendFunction2 content;
    public final int changed;
    /**
     * Passed to ChatMessageItem exactly as stored, while changed gets bit 0 set first. The two
     * flag words stay separate.
     */
    public final int defaults;

    public VipChatMessageContent(VIPChatMessage vIPChatMessage, boolean z, long j, Callback1 callback, Callback1 callback2, String str, boolean z2, boolean z3,
            SuspendFunction2 suspendFunction2, int i, int i2) {
        this.message = vIPChatMessage;
        this.selected = z;
        this.surfaceColor = j;
        this.onClick = callback;
        this.onLongClick = callback2;
        this.senderName = str;
        this.showSender = z2;
        this.bubbleSpacing = z3;
        this.content = suspendFunction2;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // getClass on the boxed argument throws NullPointerException if it is null, and the cast
        // rejects a non-Integer; the value itself is ignored.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int dirty = ComposeHelpers.updateChangedFlags(changed | 1);
        SuspendFunction2 content = this.content;
        int defaults = this.defaults;
        ChatComposables.ChatMessageItem(message, selected, surfaceColor, onClick, onLongClick, senderName, showSender, bubbleSpacing, content, composer, dirty, defaults);
        return Unit.INSTANCE;
    }
}

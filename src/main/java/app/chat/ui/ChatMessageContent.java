/*
 * Forwards a chat message and its handlers to one of ten message layouts, picked by kind. Both
 * constructors store the same values and differ only in argument order. invoke passes its first
 * argument on as the composer and never reads the second. It hands every layout the same eight
 * values, so the layouts can be swapped without changing callers.
 */
package app.chat.ui;

import com.m3u.data.repository.playlist.VIPChatMessage;

public final class ChatMessageContent implements s9.n {
    /**
     * Taken from the last constructor argument. Values 0 to 8 select a named layout; any other
     * value, negative ones included, falls to ChatMessageRow.
     */
    public final int kind;
    public final VIPChatMessage message;
    public final boolean isSelf;
    public final String label;
    public final s9.k_2 onPrimary;
    public final s9.k_2 onSecondary;
    public final s9.n content;
    /**
     * Passed to each layout after invoke sets bit 0 on it, so flags = 6 reaches r0.h_2.N as 7 and
     * flags = 7 stays 7.
     */
    public final int flags;

    /**
     * The two constructors differ only in where label sits among the parameters. Both route the
     * final int to kind and the one before it to flags, so a caller mixing up the order swaps the
     * layout and the bits.
     */
    public ChatMessageContent(VIPChatMessage vIPChatMessage, boolean z, String str, s9.k_2 callback1, s9.k_2 callback12, s9.n suspendFunction2, int i, int i2) {
        this.kind = i2;
        this.message = vIPChatMessage;
        this.isSelf = z;
        this.label = str;
        this.onPrimary = callback1;
        this.onSecondary = callback12;
        this.content = suspendFunction2;
        this.flags = i;
    }

    public ChatMessageContent(VIPChatMessage vIPChatMessage, boolean z, s9.k_2 callback1, s9.k_2 callback12, String str, s9.n suspendFunction2, int i, int i2) {
        this.kind = i2;
        this.message = vIPChatMessage;
        this.isSelf = z;
        this.onPrimary = callback1;
        this.onSecondary = callback12;
        this.label = str;
        this.content = suspendFunction2;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Every case passes the same arguments in the same order, so adding a layout needs
                // only a new case and a ChatComposablesKt function with this signature.
                ChatComposablesKt.ChatMessageBubble(r0.h_2.N(this.flags | 1), this.message, this.label, (r0.q_2) obj, this.onPrimary, this.onSecondary, this.content, this.isSelf);
                return e9.C_2.a;
            case 1:
                ChatComposablesKt.ChatMessageItem(r0.h_2.N(this.flags | 1), this.message, this.label, (r0.q_2) obj, this.onPrimary, this.onSecondary, this.content, this.isSelf);
                return e9.C_2.a;
            case 2:
                ChatComposablesKt.ChatMessageItem2(r0.h_2.N(this.flags | 1), this.message, this.label, (r0.q_2) obj, this.onPrimary, this.onSecondary, this.content, this.isSelf);
                return e9.C_2.a;
            case 3:
                ChatComposablesKt.VipChatMessageItem(r0.h_2.N(this.flags | 1), this.message, this.label, (r0.q_2) obj, this.onPrimary, this.onSecondary, this.content, this.isSelf);
                return e9.C_2.a;
            case 4:
                ChatComposablesKt.ChatMessageBubble2(r0.h_2.N(this.flags | 1), this.message, this.label, (r0.q_2) obj, this.onPrimary, this.onSecondary, this.content, this.isSelf);
                return e9.C_2.a;
            case 5:
                ChatComposablesKt.AlignedMessageRow(r0.h_2.N(this.flags | 1), this.message, this.label, (r0.q_2) obj, this.onPrimary, this.onSecondary, this.content, this.isSelf);
                return e9.C_2.a;
            case 6:
                ChatComposablesKt.MessageCard(r0.h_2.N(this.flags | 1), this.message, this.label, (r0.q_2) obj, this.onPrimary, this.onSecondary, this.content, this.isSelf);
                return e9.C_2.a;
            case 7:
                ChatComposablesKt.HighlightedChatMessageBubble(r0.h_2.N(this.flags | 1), this.message, this.label, (r0.q_2) obj, this.onPrimary, this.onSecondary, this.content, this.isSelf);
                return e9.C_2.a;
            case 8:
                ChatComposablesKt.MessageBubble(r0.h_2.N(this.flags | 1), this.message, this.label, (r0.q_2) obj, this.onPrimary, this.onSecondary, this.content, this.isSelf);
                return e9.C_2.a;
            // Unknown kinds are not rejected; they are drawn with ChatMessageRow.
            default:
                ChatComposablesKt.ChatMessageRow(r0.h_2.N(this.flags | 1), this.message, this.label, (r0.q_2) obj, this.onPrimary, this.onSecondary, this.content, this.isSelf);
                return e9.C_2.a;
        }
    }
}

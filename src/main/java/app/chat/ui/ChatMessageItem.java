/*
 * Draws one chat entry through ChatMessageEntry; kind chooses the boolean and the bit values sent
 * along with the stored message data. invoke casts its arguments to a composer and change bits. It
 * draws only when composer.V returns true, and calls Y otherwise. Every case passes the same
 * message, timestamp, handlers, label and content.
 */
package app.chat.ui;

import com.m3u.data.repository.playlist.VIPChatMessage;

public final class ChatMessageItem implements s9.n {
    /**
     * Kinds 1 and 2 pass true as the first boolean and 320 as the last argument. Kind 0 and every
     * other value pass false and 448.
     */
    public final int kind;
    public final VIPChatMessage message;
    public final boolean isSelf;
    public final long timestamp;
    public final s9.k_2 onPrimary;
    public final s9.k_2 onSecondary;
    public final String label;
    public final s9.n content;

    public ChatMessageItem(VIPChatMessage vIPChatMessage, boolean z, long j, s9.k_2 callback1, s9.k_2 callback12, String str, s9.n suspendFunction2, int i) {
        this.kind = i;
        this.message = vIPChatMessage;
        this.isSelf = z;
        this.timestamp = j;
        this.onPrimary = callback1;
        this.onSecondary = callback12;
        this.label = str;
        this.content = suspendFunction2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    r0.q_2 composer = (r0.q_2) obj;
                    int changed = (Integer) obj2;
                    // Same test as in the other cases: with changed = 2, V receives 0 and false;
                    // with changed = 3, it receives 1 and true.
                    if (composer.V(changed & 1, (changed & 3) != 2)) {
                        // The bits combined with VIPChatMessage.$stable differ by case: 0x180
                        // here, 0xc00180 for kind 1, 0xc00000 for kind 2, and none for the
                        // default. The boolean flags alone do not identify a case.
                        ChatComposablesKt.ChatMessageEntry(message, isSelf, timestamp, onPrimary, onSecondary, label, false, false, content, composer, VIPChatMessage.$stable | 0x180, 448);
                    } else {
                        composer.Y();
                    }
                    return e9.C_2.a;
                }
            case 1:
                {
                    r0.q_2 composer = (r0.q_2) obj;
                    int changed = (Integer) obj2;
                    if (composer.V(changed & 1, (changed & 3) != 2)) {
                        ChatComposablesKt.ChatMessageEntry(message, isSelf, timestamp, onPrimary, onSecondary, label, true, false, content, composer, VIPChatMessage.$stable | 0xc00180, 320);
                    } else {
                        composer.Y();
                    }
                    return e9.C_2.a;
                }
            case 2:
                {
                    r0.q_2 composer = (r0.q_2) obj;
                    int changed = (Integer) obj2;
                    if (composer.V(changed & 1, (changed & 3) != 2)) {
                        // Same booleans and last argument as kind 1; only the 0x180 bits are
                        // absent from the combined value.
                        ChatComposablesKt.ChatMessageEntry(message, isSelf, timestamp, onPrimary, onSecondary, label, true, false, content, composer, VIPChatMessage.$stable | 0xc00000, 320);
                    } else {
                        composer.Y();
                    }
                    return e9.C_2.a;
                }
            default:
                {
                    r0.q_2 composer = (r0.q_2) obj;
                    int changed = (Integer) obj2;
                    if (composer.V(changed & 1, (changed & 3) != 2)) {
                        // Same booleans as kind 0, but VIPChatMessage.$stable is passed with
                        // nothing added.
                        ChatComposablesKt.ChatMessageEntry(message, isSelf, timestamp, onPrimary, onSecondary, label, false, false, content, composer, VIPChatMessage.$stable, 448);
                    } else {
                        composer.Y();
                    }
                    return e9.C_2.a;
                }
        }
    }
}

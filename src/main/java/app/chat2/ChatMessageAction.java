/*
 * Passes a chat message's text to onMessage when invoked. Index 0 and any index other than 1 or 2
 * replace a null text with "", while indexes 1 and 2 forward getMessage() as it is, null included.
 */
package app.chat2;

import com.m3u.data.repository.playlist.VIPChatMessage;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ChatMessageAction implements Function0 {

    public final int index;
    public final Function1 onMessage;
    public final VIPChatMessage message;

    public ChatMessageAction(Function1 onMessage, VIPChatMessage message, int index) {
        this.index = index;
        this.onMessage = onMessage;
        this.message = message;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                String text = message.getMessage();
                // A null text becomes "" here, so onMessage never gets null from this branch.
                onMessage.invoke(text != null ? text : "");
                return Unit.INSTANCE;
            case 1:
                onMessage.invoke(message.getMessage());
                return Unit.INSTANCE;
            case 2:
                onMessage.invoke(message.getMessage());
                return Unit.INSTANCE;
            default:
                String t = message.getMessage();
                onMessage.invoke(t != null ? t : "");
                return Unit.INSTANCE;
        }
    }
}

/*
 * Sends the text held in textState through onSend with the type "text", then clears the state;
 * both branches do the same.
 */
package app.chat2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class SendTextAction implements Function0 {

    public final int index;
    public final Function2 onSend;
    public final androidx.compose.runtime.MutableState textState;

    public SendTextAction(Function2 onSend, androidx.compose.runtime.MutableState textState, int index) {
        this.index = index;
        this.onSend = onSend;
        this.textState = textState;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0: {
                // Blank input such as "" or "   " sends nothing and leaves the state untouched.
                if (!StringsKt.isBlank((String) textState.getValue())) {
                    // The trimmed text is sent, e.g. "  hi " becomes "hi"; the cast expects the
                    // state to hold a String.
                    String msg = StringsKt.trim((String) textState.getValue()).toString();
                    onSend.invoke(msg, "text");
                    // The reset comes only after onSend returns, so if onSend throws, the text
                    // stays in the field.
                    textState.setValue("");
                }
                return Unit.INSTANCE;
            }
            default: {
                if (!StringsKt.isBlank((String) textState.getValue())) {
                    String msg = StringsKt.trim((String) textState.getValue()).toString();
                    onSend.invoke(msg, "text");
                    textState.setValue("");
                }
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * Wraps the current string in a MutableState as AnnotatedText and submits it to a focus state when
 * invoked.
 */
package app.chat.ui;

import app.core.Unit;
import app.focus.FocusState;
import app.focus.FocusStateImpl;
import app.host.MutableState;
import app.lambdas.Action;
import app.richtext.AnnotatedText;

public final class DispatchActionCallback implements Action {
    public final int kind;
    public final FocusState callback;
    public final MutableState state;

    public DispatchActionCallback(FocusState focusState, MutableState mutableState, int i10) {
        this.kind = i10;
        this.callback = focusState;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
            default:
                // Every kind takes this path. The state is read when the action runs, so the
                // latest text is submitted, and callback must be a FocusStateImpl or the cast
                // throws ClassCastException.
                AnnotatedText cachingAnnotatedString = new AnnotatedText((String) this.state.getValue());
                ((FocusStateImpl) this.callback).submit(cachingAnnotatedString);
                return Unit.INSTANCE;
        }
    }
}

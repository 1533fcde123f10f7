/*
 * Passes scope and a new task object built around key to H9.F_2.C, with index choosing the task:
 * ChatTaskCoroutine for 0, BackgroundTaskCoroutine for 1, TextTaskLambda for any other value.
 */
package app.chat2;

import app.browser.TextTaskLambda;
import app.chat.ui.BackgroundTaskCoroutine;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchTaskAction implements Function0 {

    public final int index;
    public final H9.C_2 scope;
    public final String key;

    public LaunchTaskAction(H9.C_2 scope, String key, int index) {
        this.index = index;
        this.scope = scope;
        this.key = key;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                // The two nulls and the 3 are the same in every branch; only the task type
                // changes.
                H9.F_2.C(scope, null, null, new ChatTaskCoroutine(key, null), 3);
                return Unit.INSTANCE;
            case 1:
                H9.F_2.C(scope, null, null, new BackgroundTaskCoroutine(key, null), 3);
                return Unit.INSTANCE;
            default:
                H9.F_2.C(scope, null, null, new TextTaskLambda(key, null), 3);
                return Unit.INSTANCE;
        }
    }
}

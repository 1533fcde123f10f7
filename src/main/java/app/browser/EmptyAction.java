/*
 * Function0 that returns Unit when its kind is 0. The shared INSTANCE is built with kind 0, so
 * invoking it only returns Unit.
 */
package app.browser;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyAction implements Function0 {
    public static final EmptyAction INSTANCE = new EmptyAction(0);
    public final int kind;

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }

    public EmptyAction(int i) {
        this.kind = i;
    }
}

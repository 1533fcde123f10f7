/*
 * Calls a two-argument callback with a fixed key and a boolean chosen by index, then returns Unit.
 * Indexes 0, 2 and 4 send false; indexes 1 and 3 and any other value send true.
 */
package app.chat2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * key is passed unchanged on every call, so instances sharing onResult differ only in the boolean
 * they send.
 */
public final class BooleanCallbackAction implements Function0 {

    public final int index;
    public final Function2 onResult;
    public final String key;

    public BooleanCallbackAction(Function2 onResult, String key, int index) {
        this.index = index;
        this.onResult = onResult;
        this.key = key;
    }

    @Override
    public final Object invoke() {
        // An index such as 6 or -1 falls to default and sends TRUE, like the odd cases.
        switch (index) {
            case 0:
                onResult.invoke(key, Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                onResult.invoke(key, Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                onResult.invoke(key, Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                onResult.invoke(key, Boolean.TRUE);
                return Unit.INSTANCE;
            case 4:
                onResult.invoke(key, Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                onResult.invoke(key, Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}

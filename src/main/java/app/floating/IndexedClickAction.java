/*
 * A no-argument callback that calls the stored one-argument callback with the stored index, boxed
 * as an Integer, and returns Unit. TabItemContent remembers one of these per item as its click
 * handler.
 */
package app.floating;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IndexedClickAction implements Function0 {
    public final Function1 $callback;
    public final int $index;

    public IndexedClickAction(int index, Function1 callback) {
        this.$callback = callback;
        this.$index = index;
    }

    @Override
    public final Object invoke() {
        Function1 callback = this.$callback;
        Integer index = this.$index;
        callback.invoke(index);
        return Unit.INSTANCE;
    }
}

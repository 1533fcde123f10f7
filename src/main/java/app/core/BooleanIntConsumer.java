/*
 * Holds a fixed index and boolean, and passes both to setFlagAt on each received object, which
 * must be a Callback.
 */
package app.core;

import app.function.ObjectConsumer;

public final class BooleanIntConsumer implements ObjectConsumer {
    public final boolean flag;
    public final int index;

    public BooleanIntConsumer(boolean flag, int index) {
        this.flag = flag;
        this.index = index;
    }

    @Override
    public final void accept(Object obj) {
        ((Callback) obj).setFlagAt(this.index, this.flag);
    }
}

package app.floating;

import e9.C_2;

/**
 * Fixes an index at construction and passes it boxed to the callback on every invocation.
 */
public final class IndexedClickAction implements s9.a_2 {
    public final s9.k_2 $callback;
    public final int $index;

    public IndexedClickAction(int index, s9.k_2 callback) {
        this.$callback = callback;
        this.$index = index;
    }

    @Override
    public final Object invoke() {
        s9.k_2 callback = this.$callback;
        Integer index = this.$index;
        callback.invoke(index);
        return C_2.a;
    }
}

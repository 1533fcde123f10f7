/*
 * Resumable frame for StreamItemMapper.emit; it keeps the mapper, so a resumed emit continues on
 * the same collector instance.
 */
package app.playlist;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation class for
 * [StreamItemMapper.emit].
 */
public final class CollectContinuation extends ContinuationImpl {
    public Object result;

    public int label;

    public final StreamItemMapper collector;

    public CollectContinuation(StreamItemMapper collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The resumed value is saved and the top bit of label raised, then emit is re-entered with
        // this frame and a null item.
        this.result = result;
        label |= 0x80000000;
        return collector.emit(null, this);
    }
}

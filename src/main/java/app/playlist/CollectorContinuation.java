/*
 * Resumable frame for TransformingCollector.emit; holding the collector lets a suspended emit pick
 * up again on that exact object.
 */
package app.playlist;

import app.chat.TransformingCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation class for
 * [TransformingCollector.emit].
 */
public final class CollectorContinuation extends ContinuationImpl {
    public Object result;

    public int label;

    public final TransformingCollector collector;

    public CollectorContinuation(TransformingCollector collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stores what the coroutine was resumed with and sets the top bit of label before calling
        // emit again with a null item and this frame.
        this.result = result;
        label |= 0x80000000;
        return collector.emit(null, this);
    }
}

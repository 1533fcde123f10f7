/*
 * Resumable frame for K_2.emit; it holds the collector so emit can be re-entered on it with this
 * frame after a suspension.
 */
package app.playlist;

import K9.K_2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation class for
 * [K_2.emit].
 */
public final class FlowCollectorContinuation extends ContinuationImpl {
    public Object result;

    public int label;

    public final K_2 collector;

    public FlowCollectorContinuation(K_2 collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Saves the resumed value and sets the top bit of label before the call.
        this.result = result;
        label |= 0x80000000;
        return this.collector.emit(null, this);
    }
}

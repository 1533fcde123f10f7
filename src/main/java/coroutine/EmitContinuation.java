/*
 * Continuation used by IndexedCollector.emit: resuming records the result, sets the label's sign
 * bit and calls emit again with this object so it can continue.
 */
package coroutine;

import app.database.IndexedCollector;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public final IndexedCollector collector;
    public int label;
    /**
     * Stores the value this continuation was resumed with, for emit to pick up.
     */
    public Object result;

    public EmitContinuation(IndexedCollector collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the call as resumed
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}

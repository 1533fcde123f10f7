/*
 * Stores a resume result and re-enters the collector's emit, passing null as the value and itself
 * as the continuation.
 */
package app.chat2;

import app.database.IndexedCollector;

public final class EmitContinuation extends k9.c_2 {
    public Object result;
    public int label;
    public final IndexedCollector collector;

    public EmitContinuation(IndexedCollector collector, i9.c_2 completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps its lower bits.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}

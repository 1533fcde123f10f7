/*
 * Holds the state of CompositeHolder.loadStreams between re-entries. When resumed, it stores the
 * incoming value in result, updates label, and calls owner.loadStreams with null and itself.
 */
package app.xtream;

import app.ui.CompositeHolder;

public final class StreamLoadContinuation extends k9.c_2 {
    public Object result;
    /**
     * The sign bit set in invokeSuspend is OR-ed in, so any lower bits already in label are kept.
     */
    public int label;
    public final CompositeHolder owner;

    public StreamLoadContinuation(CompositeHolder loadContent, k9.c_2 continuation) {
        super(continuation);
        this.owner = loadContent;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadStreams(null, this);
    }
}

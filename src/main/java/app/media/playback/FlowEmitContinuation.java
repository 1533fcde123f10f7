/*
 * Keeps the label and result of a suspended flow.emit call. On resumption it saves the result,
 * sets the sign bit of label and calls flow.emit(null, this) again.
 */
package app.media.playback;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {
    public final K9.K_2 flow;
    public int label;
    public Object result;

    public FlowEmitContinuation(K9.K_2 flowEmitter, Continuation continuation) {
        super(continuation);
        this.flow = flowEmitter;
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}

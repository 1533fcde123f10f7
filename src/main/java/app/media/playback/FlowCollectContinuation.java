/*
 * Holds label and result for a suspended flow.emit call. On resumption it stores the incoming
 * result, sets label's sign bit and re-enters flow.emit with a null value and this object.
 */
package app.media.playback;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowCollectContinuation extends ContinuationImpl {
    public final K9.K_2 flow;
    public int label;
    public Object result;

    public FlowCollectContinuation(K9.K_2 flowEmitter, Continuation continuation) {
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

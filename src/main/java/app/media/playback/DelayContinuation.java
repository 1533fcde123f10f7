/*
 * Holds the suspended state of flow.b in the fields label, delayMillis and result. On resumption
 * it records the result, sets label's sign bit and calls flow.b(0L, this) again.
 */
package app.media.playback;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelayContinuation extends ContinuationImpl {

    public final K9.K_2 flow;
    public int label;
    public long delayMillis;
    public Object result;

    public DelayContinuation(K9.K_2 flowEmitter, Continuation continuation) {
        super(continuation);
        this.flow = flowEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.b(0L, this);
    }
}

/*
 * Keeps the suspended state of SessionRevokeTask.prepareMedia in the fields mediaItem, label and
 * result. On resumption it stores the result, sets label's sign bit and re-enters prepareMedia
 * with owner and this object.
 */
package app.media.playback;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PrepareMediaContinuation extends ContinuationImpl {
    public final SessionRevokeTask owner;
    public g3.g0_2 mediaItem;
    public int label;
    public Object result;

    public PrepareMediaContinuation(SessionRevokeTask sessionRevokeTask, ContinuationImpl continuation) {
        super(continuation);
        this.owner = sessionRevokeTask;
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SessionRevokeTask.prepareMedia(this.owner, null, null, this);
    }
}

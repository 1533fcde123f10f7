/*
 * Keeps the url, label and result of a suspended owner.resolveUrl call. On resumption it saves the
 * incoming result, sets the sign bit of label and calls resolveUrl(null, this) again.
 */
package app.media.playback;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveUrlContinuation extends ContinuationImpl {
    public final SessionRevokeTask owner;
    public String url;
    public int label;
    public Object result;

    public ResolveUrlContinuation(SessionRevokeTask sessionRevokeTask, ContinuationImpl continuation) {
        super(continuation);
        this.owner = sessionRevokeTask;
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resolveUrl(null, this);
    }
}

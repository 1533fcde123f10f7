/*
 * Holds the MimeTypeState, label and result of a suspended SessionRevokeTask.resolve call. When
 * resumed it records the result, sets label's sign bit and calls resolve with owner and this
 * object again.
 */
package app.media.playback;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveContinuation extends ContinuationImpl {
    public final SessionRevokeTask owner;
    public MimeTypeState state;
    public int label;
    public Object result;

    public ResolveContinuation(SessionRevokeTask owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SessionRevokeTask.resolve(owner, this);
    }
}

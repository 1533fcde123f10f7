/*
 * Holds the suspended state of AuthProvider.authenticate in the fields call, label and result. On
 * resumption it stores the incoming result, sets label's sign bit, and re-enters authenticate with
 * owner and this object as its continuation.
 */
package app.media.playback;

import io.ktor.server.application.ApplicationCall;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ApplicationCallContinuation extends ContinuationImpl {

    public final AuthProvider owner;
    public ApplicationCall call;
    public int label;
    public Object result;

    public ApplicationCallContinuation(AuthProvider owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AuthProvider.authenticate(owner, null, null, this);
    }
}

/*
 * Continuation that records the value it resumes with and re-enters SyncViewModel.pollRepository
 * with itself as the continuation.
 */
package app.browser;

public final class SuspendStateMachine extends k9.c_2 {
    public final SyncViewModel owner;
    public int label;
    public Object result;

    public SuspendStateMachine(SyncViewModel owner, k9.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label while keeping its lower bits.
        this.label |= Integer.MIN_VALUE;
        owner.pollRepository(this);
        return j9.a_2.COROUTINE_SUSPENDED;
    }
}

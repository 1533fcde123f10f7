/*
 * Checks the session's status and calls a() on the session when l5.a_2.x rejects that status.
 * invoke builds a copy through create, runs it at once and returns the unit value.
 */
package app.browser;

public final class SessionStatusCheckTask extends k9.i_2 implements s9.n {
    public final a6.g_2 session;

    public SessionStatusCheckTask(a6.g_2 permissionState, i9.c_2 continuation) {
        super(2, continuation);
        this.session = permissionState;
    }

    @Override
    public final i9.c_2 create(Object obj, i9.c_2 continuation) {
        return new SessionStatusCheckTask(this.session, continuation);
    }

    @Override // s9.n
    public final Object invoke(Object obj, Object obj2) {
        i9.c_2 continuation = (i9.c_2) obj2;
        SessionStatusCheckTask sessionStatusCheckTask = (SessionStatusCheckTask) create((H9.C_2) obj, continuation);
        e9.C_2 unit = e9.C_2.a;
        sessionStatusCheckTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        j9.a_2 coroutineSingletons = j9.a_2.COROUTINE_SUSPENDED;
        C4.e_2.Q(obj);
        a6.g_2 permissionState = this.session;
        // Nothing happens when the status already passes. Each run with a failing status calls a()
        // again, so repeated launches repeat the call.
        if (!l5.a_2.x(permissionState.getStatus())) {
            permissionState.a();
        }
        return e9.C_2.a;
    }
}

/*
 * Calls refresh on an AccountViewModel at most once per run, depending on a boolean state read at
 * that moment. create builds a new instance with the same owner and state for each continuation.
 * invoke runs that instance straight away and returns without waiting on anything else.
 */
package app.chat.ui;

public final class ResultRefreshCoroutine extends k9.i_2 implements s9.n {
    public final AccountViewModel owner;
    public final app.host.Y_2 visibleState;

    public ResultRefreshCoroutine(AccountViewModel accountViewModel, app.host.Y_2 mutableState, i9.c_2 continuation) {
        super(2, continuation);
        this.owner = accountViewModel;
        this.visibleState = mutableState;
    }

    @Override
    public final i9.c_2 create(Object obj, i9.c_2 continuation) {
        // The copy shares the owner and state objects rather than snapshotting the value, so the
        // state is read when the body runs.
        return new ResultRefreshCoroutine(owner, visibleState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ResultRefreshCoroutine coroutine = (ResultRefreshCoroutine) create((H9.C_2) obj, (i9.c_2) obj2);
        e9.C_2 unit = e9.C_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        j9.a_2 coroutineSingletons = j9.a_2.COROUTINE_SUSPENDED;
        C4.e_2.Q(obj);
        // Refresh only while the state is set
        if ((Boolean) visibleState.getValue()) {
            owner.refresh();
        }
        return e9.C_2.a;
    }
}

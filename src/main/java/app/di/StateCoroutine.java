/*
 * Two-argument coroutine body that turns the presence of an UpdateInfo in one state holder into a
 * boolean and stores it in another.
 */
package app.di;

import app.api.UpdateInfo;
import com.m3u.smartphone.MainActivity;

public final class StateCoroutine extends k9.i_2 implements s9.n {

    public final app.host.Y_2 sourceState;
    public final app.host.Y_2 targetState;

    public StateCoroutine(app.host.Y_2 sourceState, app.host.Y_2 targetState, i9.c_2 completion) {
        super(2, completion);
        this.sourceState = sourceState;
        this.targetState = targetState;
    }

    @Override
    public final i9.c_2 create(Object value, i9.c_2 completion) {
        return new StateCoroutine(this.sourceState, this.targetState, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each invoke makes a new instance bound to the given completion, runs the body at once
        // and returns Unit.
        StateCoroutine state = (StateCoroutine) create((H9.C_2) scope, (i9.c_2) completion);
        e9.C_2 unit = e9.C_2.a;
        state.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        j9.a_2 coroutineSingletons = j9.a_2.COROUTINE_SUSPENDED;
        C4.e_2.Q(result);
        int i = MainActivity.initToken;
        // The cast requires the source value to be an UpdateInfo or null. Null sets the target to
        // false, and any UpdateInfo sets it to true.
        this.targetState.setValue(((UpdateInfo) this.sourceState.getValue()) != null);
        return e9.C_2.a;
    }
}

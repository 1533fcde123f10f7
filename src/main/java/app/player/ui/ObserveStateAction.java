/*
 * Suspendable block with two arguments that, when run, links values derived from one Boolean state
 * to an UpdateVisibilityAction on another state, inside the scope passed in.
 */
package app.player.ui;

import H9.C_2;

import K9.B0_2;
import K9.M_2;

import app.host.Y_2;

public final class ObserveStateAction extends k9.i_2 implements s9.n {
    public final Y_2 sourceState;
    public final Y_2 targetState;
    public Object scope;

    public ObserveStateAction(Y_2 sourceState, Y_2 targetState, i9.c_2 continuation) {
        super(2, continuation);
        this.sourceState = sourceState;
        this.targetState = targetState;
    }

    @Override
    public final i9.c_2 create(Object obj, i9.c_2 continuation) {
        ObserveStateAction observeStateAction = new ObserveStateAction(this.sourceState, this.targetState, continuation);
        // The first argument is kept as the scope that invokeSuspend later hands to B0_2.z, which
        // is why invoke always goes through create.
        observeStateAction.scope = obj;
        return observeStateAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ObserveStateAction) create((C_2) obj, (i9.c_2) obj2)).invokeSuspend(e9.C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        C_2 coroutineScope = (C_2) this.scope;
        j9.a_2 coroutineSingletons = j9.a_2.COROUTINE_SUSPENDED;
        C4.e_2.Q(obj);
        // StateUpdateAction mode 7 reads sourceState as a Boolean for the chain;
        // UpdateVisibilityAction is built with a null continuation, and the method returns C_2.a
        // at once.
        B0_2.z(new M_2(3, B0_2.p(r0.h_2.L(new StateUpdateAction(this.sourceState, 7))), new UpdateVisibilityAction(this.targetState, null)), coroutineScope);
        return e9.C_2.a;
    }
}

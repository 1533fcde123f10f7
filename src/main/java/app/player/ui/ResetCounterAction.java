/*
 * Suspendable block taking an integer and a continuation; invoke builds a fresh instance through
 * create and runs invokeSuspend, which only calls C4.e_2.Q and returns null.
 */
package app.player.ui;

import e9.C_2;

public final class ResetCounterAction extends k9.i_2 implements s9.n {
    @Override
    public final i9.c_2 create(Object obj, i9.c_2 continuation) {
        return new ResetCounterAction(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Number; its int value is boxed again for create, which does
        // not keep it.
        int intValue = ((Number) obj).intValue();
        i9.c_2 continuation = (i9.c_2) obj2;
        ((ResetCounterAction) create(Integer.valueOf(intValue), continuation)).invokeSuspend(C_2.a);
        return null;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        j9.a_2 coroutineSingletons = j9.a_2.COROUTINE_SUSPENDED;
        C4.e_2.Q(obj);
        return null;
    }

    public ResetCounterAction(int arity, i9.c_2 continuation) {
        super(arity, continuation);
    }
}

/*
 * A step that does no work: invokeSuspend only hands its argument to C4.e_2.Q and then returns
 * e9.C_2.a, while create ignores obj and always passes 2 to the constructor.
 */
package app.xtream;

public final class StepThree extends k9.h_2 implements s9.n {
    public StepThree(int i, i9.c_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final i9.c_2 create(Object obj, i9.c_2 continuation) {
        return new StepThree(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StepThree) create((C9.m) obj, (i9.c_2) obj2)).invokeSuspend(e9.C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        j9.a_2 coroutineSingletons = j9.a_2.COROUTINE_SUSPENDED;
        C4.e_2.Q(obj);
        return e9.C_2.a;
    }
}

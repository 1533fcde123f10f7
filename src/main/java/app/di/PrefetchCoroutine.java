/*
 * Two-argument coroutine body that checks a cache and calls its b() only when a() returns false.
 * It finishes without ever suspending.
 */
package app.di;

public final class PrefetchCoroutine extends k9.i_2 implements s9.n {

    public final a6.a_2 cache;

    public PrefetchCoroutine(a6.a_2 cache, i9.c_2 completion) {
        super(2, completion);
        this.cache = cache;
    }

    @Override
    public final i9.c_2 create(Object value, i9.c_2 completion) {
        return new PrefetchCoroutine(this.cache, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each invoke builds a fresh instance bound to the given completion, runs its body
        // directly with Unit and returns Unit instead of the body's result.
        PrefetchCoroutine prefetch = (PrefetchCoroutine) create((H9.C_2) scope, (i9.c_2) completion);
        e9.C_2 unit = e9.C_2.a;
        prefetch.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        j9.a_2 coroutineSingletons = j9.a_2.COROUTINE_SUSPENDED;
        C4.e_2.Q(result);
        a6.a_2 cache = this.cache;
        if (!cache.a()) {
            cache.b();
        }
        return e9.C_2.a;
    }
}

/*
 * Coroutine body of two arguments that calls ChatViewModel.refresh once per run. invoke builds a
 * fresh instance through create with the given continuation and calls invokeSuspend directly, so
 * the refresh runs synchronously inside invoke and the first argument is only cast, never read.
 */
package app.chat.ui;

public final class RefreshCoroutine extends k9.i_2 implements s9.n {
    public final ChatViewModel viewModel;

    public RefreshCoroutine(ChatViewModel vm, i9.c_2 continuation) {
        super(2, continuation);
        this.viewModel = vm;
    }

    @Override
    public final i9.c_2 create(Object obj, i9.c_2 continuation) {
        return new RefreshCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final RefreshCoroutine refreshCoroutine = (RefreshCoroutine) create((H9.C_2) obj, (i9.c_2) obj2);
        e9.C_2 unit = e9.C_2.a;
        refreshCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        j9.a_2 coroutineSingletons = j9.a_2.COROUTINE_SUSPENDED;
        C4.e_2.Q(obj);
        viewModel.refresh();
        return e9.C_2.a;
    }
}

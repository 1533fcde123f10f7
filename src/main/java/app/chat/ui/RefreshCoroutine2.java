/*
 * Runs a one-shot refresh step for a SyncViewModel: it resets the model, then launches a
 * SyncRefreshJob for it without waiting. The step therefore returns before that job completes.
 * create copies the stored model into a new instance for each continuation, and invoke runs that
 * instance at once.
 */
package app.chat.ui;

import app.sync.SyncRefreshJob;
import app.sync.SyncViewModel;

public final class RefreshCoroutine2 extends k9.i_2 implements s9.n {
    public final SyncViewModel viewModel;

    public RefreshCoroutine2(SyncViewModel syncViewModel, i9.c_2 continuation) {
        super(2, continuation);
        this.viewModel = syncViewModel;
    }

    @Override
    public final i9.c_2 create(Object obj, i9.c_2 continuation) {
        // Each run gets its own instance that shares the same view model.
        return new RefreshCoroutine2(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RefreshCoroutine2 coroutine = (RefreshCoroutine2) create((H9.C_2) obj, (i9.c_2) obj2);
        e9.C_2 unit = e9.C_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        j9.a_2 coroutineSingletons = j9.a_2.COROUTINE_SUSPENDED;
        C4.e_2.Q(obj);
        SyncViewModel model = viewModel;
        // reset comes before the launch, so the job starts from the model's reset state.
        model.reset();
        // Start the follow-up job in the view model's scope
        H9.F_2.C(androidx.lifecycle.V_2.h(model), null, null, new SyncRefreshJob(model, null), 3);
        return e9.C_2.a;
    }
}

/*
 * Suspendable step that calls refresh on the screen view model only when a string state is
 * non-empty and the auth settings' initialized flag is true.
 */
package app.player.ui;

import H9.C_2;

import app.prefs.AuthSettings;

import app.viewmodel.ScreenViewModel;

import app.host.Y_2;

public final class RefreshLoadedStateAction extends k9.i_2 implements s9.n {
    public final ScreenViewModel holder;
    public final AuthSettings viewModel;
    public final Y_2 state;

    public RefreshLoadedStateAction(AuthSettings authSettings, ScreenViewModel screenViewModel, Y_2 state, i9.c_2 continuation) {
        super(2, continuation);
        this.viewModel = authSettings;
        this.holder = screenViewModel;
        this.state = state;
    }

    @Override
    public final i9.c_2 create(Object obj, i9.c_2 continuation) {
        // The incoming argument is dropped; every copy shares the same three references.
        return new RefreshLoadedStateAction(this.viewModel, this.holder, this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RefreshLoadedStateAction) create((C_2) obj, (i9.c_2) obj2)).invokeSuspend(e9.C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        j9.a_2 coroutineSingletons = j9.a_2.COROUTINE_SUSPENDED;
        C4.e_2.Q(obj);
        // Both conditions must hold: an empty string such as "" skips refresh even after
        // initialization, and a false flag skips it for any text. A null string throws on
        // length().
        if (((String) this.state.getValue()).length() > 0 && ((Boolean) this.viewModel.initialized.current.getValue()).booleanValue()) {
            this.holder.refresh();
        }
        return e9.C_2.a;
    }
}

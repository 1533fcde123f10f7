/*
 * Runs one of two account actions on an AccountViewModel. Variant 0 asks it to refresh. Any other
 * variant clears the stored credentials and pushes reset values into the view model's state
 * channels.
 */
package app.chat.ui;

import app.callbacks.Action;
import app.coroutines.EmptyCoroutineContext;
import app.events.EventChannel;
import app.playlist.AdminMediaResponse;
import app.util.Unit;

public final class ResetStateLambda implements Action {
    public final int variant;
    public final AccountViewModel $vm;

    public ResetStateLambda(AccountViewModel accountViewModel, int i) {
        this.variant = i;
        this.$vm = accountViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.$vm.refresh();
                break;
            // Every non-zero variant, negative values included, takes this reset path.
            default:
                AccountViewModel accountViewModel = this.$vm;
                accountViewModel.preferences.username.setValue("");
                accountViewModel.preferences.password.setValue("");
                Boolean valueOf = Boolean.FALSE;
                // Ready is set to false and profile receives a new default-constructed
                // AdminMediaResponse. Devices, playlists, loading and session all receive
                // EmptyCoroutineContext.INSTANCE as their reset value.
                accountViewModel.readyState.emit(null, valueOf);
                EmptyCoroutineContext emptyCoroutineContext = EmptyCoroutineContext.INSTANCE;
                accountViewModel.devicesState.emit(null, emptyCoroutineContext);
                accountViewModel.playlistsState.emit(null, emptyCoroutineContext);
                AdminMediaResponse adminMediaResponse = new AdminMediaResponse();
                EventChannel eventChannel = accountViewModel.profileState;
                eventChannel.emit(null, adminMediaResponse);
                accountViewModel.loadingState.emit(null, emptyCoroutineContext);
                accountViewModel.sessionState.emit(null, emptyCoroutineContext);
                break;
        }
        return Unit.INSTANCE;
    }
}

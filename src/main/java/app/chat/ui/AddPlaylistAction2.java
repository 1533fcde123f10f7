/*
 * Runs one of two add actions when invoked. Kind 0 checks three string states and appends a new
 * DynamicGame to the list held in fourthState, then sets a Boolean state to false. Kind 1 hands
 * everything to an AddPlaylistCoroutine launched in the given scope. The fields first, second and
 * third hold MutableStates for kind 0 but a scope, view model and loader for kind 1, so their
 * casts in invoke hold only for the matching kind.
 */
package app.chat.ui;

import app.collections.CollectionUtils;
import app.core.Unit;
import app.functions.MutexLoader;
import app.host.MutableState;
import app.lambdas.Action;
import app.playlist.DynamicGame;
import app.strings.StringsKt;
import app.ui.lambda.BuildersKt2;
import app.ui.lambda.CoroutineScope;
import java.util.List;

public final class AddPlaylistAction2 implements Action {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;
    public final MutableState fourthState;

    public AddPlaylistAction2(CoroutineScope coroutineScope, PlaylistViewModel playlistViewModel, MutexLoader mutexLoader, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4) {
        this.kind = 1;
        this.first = coroutineScope;
        this.second = playlistViewModel;
        this.third = mutexLoader;
        this.firstState = mutableState;
        this.secondState = mutableState2;
        this.thirdState = mutableState3;
        this.fourthState = mutableState4;
    }

    /**
     * Argument order differs from field order: arguments 1 to 4 go to firstState through
     * fourthState, and arguments 5 to 7 go to first, second and third.
     */
    public AddPlaylistAction2(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7) {
        this.kind = 0;
        this.firstState = mutableState;
        this.secondState = mutableState2;
        this.thirdState = mutableState3;
        this.fourthState = mutableState4;
        this.first = mutableState5;
        this.second = mutableState6;
        this.third = mutableState7;
    }

    @Override
    public final Object invoke() {
        DynamicGame dynamicGame;
        switch (this.kind) {
            case 0:
                // If any of the three checked states is blank, the action does nothing and returns
                // Unit, leaving the list and the flag untouched.
                if (!StringsKt.isBlank((String) this.firstState.getValue()) && !StringsKt.isBlank((String) this.secondState.getValue()) && !StringsKt.isBlank((String) this.thirdState.getValue())) {
                    MutableState mutableState = this.fourthState;
                    List list = (List) mutableState.getValue();
                    String str = (String) this.thirdState.getValue();
                    String str2 = (String) this.firstState.getValue();
                    String str3 = (String) this.secondState.getValue();
                    String str4 = (String) ((MutableState) this.first).getValue();
                    String str5 = (String) ((MutableState) this.second).getValue();
                    // The argument order is thirdState, firstState, secondState, then the extras
                    // held in first and second. For example, states a, b, c with extras d, e give
                    // DynamicGame(c, a, b, d, e).
                    dynamicGame = new DynamicGame(str, str2, str3, str4, str5);
                    // The list state is set to the result of CollectionUtils.plus before the
                    // Boolean in third is set to false.
                    mutableState.setValue(CollectionUtils.plus(list, dynamicGame));
                    ((MutableState) this.third).setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            default:
                // Kind 1 passes the view model, the loader and all four states, with null as the
                // last argument.
                AddPlaylistCoroutine coroutine = new AddPlaylistCoroutine((PlaylistViewModel) this.second, (MutexLoader) this.third, this.firstState, this.secondState, this.thirdState, this.fourthState, null);
                // Only the scope comes from first; null, null and 3 go straight to
                // BuildersKt2.launch.
                BuildersKt2.launch((CoroutineScope) this.first, null, null, coroutine, 3);
                return Unit.INSTANCE;
        }
    }
}

/*
 * Writes to one MutableState, where kind picks the value. Kinds 0, 1, 3, 5 and 6 set null, 4 sets
 * false, 2 sets PlayerSetting.SPEED, and any other kind flips the current Boolean.
 */
package app.interaction;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class ResetStateAction implements Function0 {
    /**
     * Only 0 to 6 have fixed values; any other number, such as 7 or -1, toggles the state.
     */
    public final int kind;
    public final MutableState state;

    public ResetStateAction(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.state.setValue(null);

                break;
            case 1:
                this.state.setValue(null);

                break;
            case 2:
                PlayerSetting value = PlayerSetting.SPEED;
                MutableState mutableState = this.state;
                mutableState.setValue(value);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(null);

                break;
            case 4:
                this.state.setValue(Boolean.FALSE);

                break;
            case 5:
                this.state.setValue(null);

                break;
            case 6:
                this.state.setValue(null);
                return Unit.INSTANCE;
            default:
                MutableState mutableState2 = this.state;
                // The toggle reads the current value first, so a null or non-Boolean value throws
                // here; true becomes false and false becomes true.
                mutableState2.setValue(Boolean.valueOf(!((Boolean) mutableState2.getValue()).booleanValue()));
                return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}

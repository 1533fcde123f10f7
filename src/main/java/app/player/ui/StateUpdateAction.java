/*
 * Callback with no arguments that reads or writes a single state holder, the operation fixed by an
 * integer mode; ScreenLayoutComposable uses mode 4 to set its dialog state to false and
 * ObserveStateAction uses mode 7 to read a Boolean. Read modes return the value, write modes
 * return C_2.a.
 */
package app.player.ui;

import app.floating.DialogsKt;

import app.model.ChannelSelector;

import app.ui.components.PlaylistScreen;

import e9.C_2;

import f9.m;

import app.host.Y_2;

public final class StateUpdateAction implements s9.a_2 {
    /**
     * Handled modes run 0 to 28; any other value falls to the default branch, which writes false.
     */
    public final int mode;
    public final Y_2 state;

    public StateUpdateAction(Y_2 state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        String str;
        String name;
        // Modes 2, 4, 11, 14, 17, 21, 23, 24 and 26 write false like the default; 5, 9, 13, 20,
        // 22, 25, 27 and 28 write true; 8, 10, 15, 16, 18 and 19 write null; 3 writes a new
        // PlaylistScreen.
        switch (this.mode) {
            case 0:
                // True only when a ChannelSelector is present and m.k accepts u9.a_2.B of it
                // against ChannelSelector.KEYS; a null state gives false.
                ChannelSelector channelSelector = (ChannelSelector) this.state.getValue();
                return Boolean.valueOf(channelSelector != null && m.k(u9.a_2.B(channelSelector), ChannelSelector.KEYS));
            case 1:
                ChannelSelector channelSelector2 = (ChannelSelector) this.state.getValue();
                // Yields the name passed through f0.b_2.A, or an empty string when the selector,
                // its name or that result is null.
                return (channelSelector2 == null || (name = channelSelector2.name) == null || (str = f0.b_2.A(name)) == null) ? "" : str;
            case 2:
                this.state.setValue(Boolean.FALSE);
                return C_2.a;
            case 3:
                this.state.setValue(new PlaylistScreen(null));
                return C_2.a;
            case 4:
                this.state.setValue(Boolean.FALSE);
                return C_2.a;
            case 5:
                this.state.setValue(Boolean.TRUE);
                return C_2.a;
            // Flips the Boolean, true to false and false to true; a null value throws on unboxing.
            case 6:
                Y_2 mutableState = this.state;
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return C_2.a;
            // The getClass call throws on null, so this mode requires the state to hold a Boolean.
            case 7:
                Boolean bool = (Boolean) this.state.getValue();
                bool.getClass();
                return bool;
            case 8:
                this.state.setValue(null);
                return C_2.a;
            case 9:
                this.state.setValue(Boolean.TRUE);
                return C_2.a;
            case 10:
                this.state.setValue(null);
                return C_2.a;
            case 11:
                this.state.setValue(Boolean.FALSE);
                return C_2.a;
            // Flips the value as mode 6 does, but reads it through DialogsKt.unwrapBoolean.
            case 12:
                Y_2 mutableState2 = this.state;
                mutableState2.setValue(Boolean.valueOf(!DialogsKt.unwrapBoolean(mutableState2)));
                return C_2.a;
            case 13:
                this.state.setValue(Boolean.TRUE);
                return C_2.a;
            case 14:
                this.state.setValue(Boolean.FALSE);
                return C_2.a;
            case 15:
                this.state.setValue(null);
                return C_2.a;
            case 16:
                this.state.setValue(null);
                return C_2.a;
            case 17:
                this.state.setValue(Boolean.FALSE);
                return C_2.a;
            case 18:
                this.state.setValue(null);
                return C_2.a;
            case 19:
                this.state.setValue(null);
                return C_2.a;
            case 20:
                this.state.setValue(Boolean.TRUE);
                return C_2.a;
            case 21:
                this.state.setValue(Boolean.FALSE);
                return C_2.a;
            case 22:
                this.state.setValue(Boolean.TRUE);
                return C_2.a;
            case 23:
                this.state.setValue(Boolean.FALSE);
                return C_2.a;
            case 24:
                this.state.setValue(Boolean.FALSE);
                return C_2.a;
            case 25:
                this.state.setValue(Boolean.TRUE);
                return C_2.a;
            case 26:
                this.state.setValue(Boolean.FALSE);
                return C_2.a;
            case 27:
                this.state.setValue(Boolean.TRUE);
                return C_2.a;
            case 28:
                this.state.setValue(Boolean.TRUE);
                return C_2.a;
            default:
                this.state.setValue(Boolean.FALSE);
                return C_2.a;
        }
    }
}

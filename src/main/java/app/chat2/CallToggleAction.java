/*
 * Each click flips or resets the values in two shared MutableState holders and, for the toggle
 * cases, passes the new value to an Agora RtcEngine stored in engineState. The engine call always
 * comes after the state write, so it receives the value after the flip. If engineState holds null,
 * only the state changes. The two reset cases write replacement values instead of toggling.
 */
package app.chat2;

import io.agora.rtc2.RtcEngine;

import app.browser.BrowserPanelsKt;
import app.chat.ui.ChatComposablesKt;
import app.host.MutableState;
import app.ui.components.ForyouScreen;
import functions.Action;
import lang.Unit;

// Click handlers of the call controls (mute, speakerphone, reset); caseIndex selects the handler.
public final class CallToggleAction implements Action {
    /**
     * Values 0, 3 and 6 toggle mute; 1, 4 and any value matched by no case toggle speakerphone; 2
     * and 5 reset both states.
     */
    public final int caseIndex;
    /**
     * Holds a Boolean in the toggle cases, but cases 2 and 5 overwrite it with a ForyouScreen or
     * with null.
     */
    public final MutableState toggleState;
    public final MutableState engineState;

    public CallToggleAction(MutableState toggleState, MutableState engineState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.toggleState = toggleState;
        this.engineState = engineState;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0: {
                MutableState mutableState = this.toggleState;
                // For example, false becomes true, and muteLocalAudioStream(true) is then called
                // with the value just stored, which stops sending local audio.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                RtcEngine rtcEngine = (RtcEngine) this.engineState.getValue();
                if (rtcEngine != null) {
                    rtcEngine.muteLocalAudioStream(((Boolean) mutableState.getValue()).booleanValue());
                }
                return Unit.INSTANCE;
            }
            case 1: {
                MutableState mutableState2 = this.toggleState;
                // The current value is read through ChatScreensKt.readBoolean, while the engine
                // call below reads the state directly after the write.
                mutableState2.setValue(Boolean.valueOf(!ChatScreensKt.readBoolean(mutableState2)));
                RtcEngine rtcEngine2 = (RtcEngine) this.engineState.getValue();
                if (rtcEngine2 != null) {
                    rtcEngine2.setEnableSpeakerphone(((Boolean) mutableState2.getValue()).booleanValue());
                }
                return Unit.INSTANCE;
            }
            case 2: {
                // Replaces toggleState with a new ForyouScreen built from null and clears the
                // engine reference held in engineState.
                ForyouScreen stateValue = new ForyouScreen(null);
                this.toggleState.setValue(stateValue);
                this.engineState.setValue(null);
                return Unit.INSTANCE;
            }
            case 3: {
                MutableState mutableState3 = this.toggleState;
                mutableState3.setValue(Boolean.valueOf(!((Boolean) mutableState3.getValue()).booleanValue()));
                RtcEngine rtcEngine3 = (RtcEngine) this.engineState.getValue();
                if (rtcEngine3 != null) {
                    rtcEngine3.muteLocalAudioStream(((Boolean) mutableState3.getValue()).booleanValue());
                }
                return Unit.INSTANCE;
            }
            case 4: {
                MutableState mutableState4 = this.toggleState;
                mutableState4.setValue(Boolean.valueOf(!ChatComposablesKt.readBoolean(mutableState4)));
                RtcEngine rtcEngine4 = (RtcEngine) this.engineState.getValue();
                if (rtcEngine4 != null) {
                    rtcEngine4.setEnableSpeakerphone(((Boolean) mutableState4.getValue()).booleanValue());
                }
                return Unit.INSTANCE;
            }
            case 5: {
                // Sets toggleState to null and engineState to the empty string.
                this.toggleState.setValue(null);
                this.engineState.setValue("");
                return Unit.INSTANCE;
            }
            case 6: {
                MutableState mutableState5 = this.toggleState;
                mutableState5.setValue(Boolean.valueOf(!((Boolean) mutableState5.getValue()).booleanValue()));
                RtcEngine rtcEngine5 = (RtcEngine) this.engineState.getValue();
                if (rtcEngine5 != null) {
                    rtcEngine5.muteLocalAudioStream(((Boolean) mutableState5.getValue()).booleanValue());
                }
                return Unit.INSTANCE;
            }
            default: {
                MutableState mutableState6 = this.toggleState;
                // Performs the same speakerphone toggle as case 1, with the current value read
                // through BrowserPanelsKt.readBoolean.
                mutableState6.setValue(Boolean.valueOf(!BrowserPanelsKt.readBoolean(mutableState6)));
                RtcEngine rtcEngine6 = (RtcEngine) this.engineState.getValue();
                if (rtcEngine6 != null) {
                    rtcEngine6.setEnableSpeakerphone(((Boolean) mutableState6.getValue()).booleanValue());
                }
                return Unit.INSTANCE;
            }
        }
    }
}

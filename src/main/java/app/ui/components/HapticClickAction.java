/*
 * Provides a zero-argument s9.a_2 callback whose mode chooses one of three reactions, each acting
 * on a host object and a callback. Host and callback are held as Object and cast inside each
 * branch, so the mode given to the constructor must match the types supplied. Every branch returns
 * e9.C_2.a.
 */
package app.ui.components;

import app.transition.OverlayState;
import app.tvguide.ui.RevealState;
import app.tvguide.ui.SnapCoroutine;
import app.tvguide.ui.SwipeState;

public final class HapticClickAction implements s9.a_2 {
    public final int mode;
    public final boolean enabled;

    public final Object host;

    public final Object callback;

    public HapticClickAction(
            boolean enabled, Object host, Object callback, int mode) {
        this.mode = mode;
        this.enabled = enabled;
        this.host = host;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                // Runs only when enabled is false: performHapticFeedback(1) is called on the
                // host's a field before the callback. When enabled is true, nothing happens.
                if (!enabled) {
                    D8.a_2 hapticHost = ((D8.a_2) host);
                    hapticHost.a.performHapticFeedback(1);
                    ((s9.a_2) callback).invoke();
                }
                return e9.C_2.a;
            case 1:
                boolean isEnabled = enabled;
                OverlayState overlay = (OverlayState) host;
                // The overlay is set to the opposite of enabled, and the callback then runs in
                // both cases.
                if (isEnabled) {
                    overlay.deactivate();
                } else {
                    overlay.activate();
                }
                ((s9.a_2) callback).invoke();
                return e9.C_2.a;
            default:
                if (enabled) {
                    SwipeState swipeState = (SwipeState) host;
                    RevealState targetState = RevealState.Concealed;
                    // Proceeds only when confirmStateChange accepts RevealState.Concealed. On that
                    // answer, a new SnapCoroutine for swipeState is passed with the callback, cast
                    // to H9.C_2, to H9.F_2.C. A false answer launches nothing.
                    if (((Boolean) swipeState.confirmStateChange.invoke(targetState))
                            .booleanValue()) {
                        SnapCoroutine selectWindow =
                                new SnapCoroutine(swipeState, null);
                        H9.F_2.C((H9.C_2) callback, null, null, selectWindow, 3);
                    }
                }
                return e9.C_2.a;
        }
    }
}

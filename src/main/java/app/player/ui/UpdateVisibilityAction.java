/*
 * Suspendable block taking a Boolean that updates OverlayHost: true passes null to
 * OverlayHost.show, and false passes an OverlayAction built from ForYouItem, an icon and the
 * callback held in the state.
 */
package app.player.ui;

import app.overlay.OverlayAction;
import app.overlay.OverlayHost;

import app.ui.components.ForYouItem;

import e9.C_2;

import app.host.Y_2;
import app.host.h0_2;

public final class UpdateVisibilityAction extends k9.i_2 implements s9.n {
    /**
     * Set by create from the first argument; invokeSuspend reads it once on entry.
     */
    public boolean stateValue;
    public final Y_2 state;

    public UpdateVisibilityAction(Y_2 state, i9.c_2 continuation) {
        super(2, continuation);
        this.state = state;
    }

    @Override
    public final i9.c_2 create(Object obj, i9.c_2 continuation) {
        UpdateVisibilityAction updateVisibilityAction = new UpdateVisibilityAction(this.state, continuation);
        updateVisibilityAction.stateValue = ((Boolean) obj).booleanValue();
        return updateVisibilityAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Boolean) obj).booleanValue();
        return ((UpdateVisibilityAction) create((Boolean) obj, (i9.c_2) obj2)).invokeSuspend(C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        OverlayAction overlayAction;
        boolean value = this.stateValue;
        j9.a_2 coroutineSingletons = j9.a_2.COROUTINE_SUSPENDED;
        C4.e_2.Q(obj);
        h0_2 current = OverlayHost.current;
        if (value) {
            overlayAction = null;
        } else {
            S0.f_2 icon = f0.g_2.r();
            ForYouItem forYouItem = ForYouItem.INSTANCE;
            // The state must hold an s9.a_2 or null here, or the cast throws; it is read when the
            // overlay is built, not when the block was created.
            s9.a_2 action = (s9.a_2) this.state.getValue();
            overlayAction = new OverlayAction(forYouItem, icon, 2131886278, action);
        }
        OverlayHost.show(overlayAction);
        return C_2.a;
    }
}

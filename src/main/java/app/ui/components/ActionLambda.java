/*
 * Zero-argument callback that calls K0.m.a with the stored controller and returns Unit.a; both
 * switch branches make that same call, so every mode value behaves alike.
 */
package app.ui.components;

import e9.Unit;
import s9.Function0;

public final class ActionLambda implements Function0 {
    public final int mode;
    public final K0.m controller;

    public ActionLambda(K0.m controller, int mode) {
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                K0.m.a(this.controller);
                return Unit.a;
            default:
                K0.m.a(this.controller);
                return Unit.a;
        }
    }
}

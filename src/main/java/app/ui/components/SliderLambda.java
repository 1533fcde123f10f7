/*
 * Provides a two-argument s9.n callback that draws one S0.f_2 through app.functions.Z0_2.a. The
 * kind field decides whether a color derived from the composer is passed or the slot is left at
 * 0L.
 */
package app.ui.components;

public final class SliderLambda implements s9.n {

    public final S0.f_2 content;
    public final int kind;

    public SliderLambda(S0.f_2 imageVector, int kind) {
        this.kind = kind;
        this.content = imageVector;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        S0.f_2 imageVector = this.content;
        switch (this.kind) {
            case 0:
                r0.q_2 composer = (r0.q_2) composerObj;
                int intValue = ((Integer) changedObj).intValue();
                // Example: a changed value of 2 gives 2 & 3 = 2, so the second argument is false
                // and Y runs instead of drawing.
                if (composer.V(intValue & 1, (intValue & 3) != 2)) {
                    // Kind 0 passes 0L in the fourth slot and 12 as the last argument.
                    app.functions.Z0_2.a(imageVector, null, null, 0L, composer, 48, 12);
                } else {
                    composer.Y();
                }
                return e9.C_2.a;
            default:
                r0.q_2 composer2 = (r0.q_2) composerObj;
                int intValue2 = ((Integer) changedObj).intValue();
                if (composer2.V(intValue2 & 1, (intValue2 & 3) != 2)) {
                    // The long read through composer2.j(h0.n0_2.a) is passed with 0.65f to
                    // M0.u_2.b. The result fills the slot that kind 0 leaves at 0L, and the last
                    // argument becomes 4.
                    long contentColor = ((M0.u_2) composer2.j(h0.n0_2.a)).a;
                    app.functions.Z0_2.a(imageVector, null, null, M0.u_2.b(contentColor, 0.65f, 0.0f, 0.0f, 0.0f, 14), composer2, 48, 4);
                } else {
                    composer2.Y();
                }
                return e9.C_2.a;
        }
    }
}

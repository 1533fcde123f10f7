/*
 * Provides a two-argument s9.n callback that renders one F0.p_2 modifier. Mode 0 calls
 * SettingsComponents.Separator and any other mode calls f0.e_2.a. The value of the Integer
 * argument is never used.
 */
package app.ui.components;

public final class IconLambda2 implements s9.n {
    public final int mode;
    public final F0.p_2 modifier;

    /**
     * The flags argument is not stored; both switch branches assign modifier the same way.
     */
    public IconLambda2(F0.p_2 modifier, int flags, int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                this.modifier = modifier;
                break;
            default:
                SeparatorStyle[] styles = SeparatorStyle.$VALUES;
                this.modifier = modifier;
                break;
        }
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int changed;
        e9.C_2 unit = e9.C_2.a;
        F0.p_2 modifier = this.modifier;
        int mode = this.mode;
        r0.q_2 composer = (r0.q_2) composerObj;
        ((Integer) changedObj).intValue();
        switch (mode) {
            case 0:
                // Mode 0 passes the constant 7 through r0.h_2.N, while the other branch passes 1.
                changed = r0.h_2.N(7);
                SeparatorStyle[] styles = SeparatorStyle.$VALUES;
                SettingsComponents.Separator(modifier, composer, changed);
                return unit;
            default:
                changed = r0.h_2.N(1);
                f0.e_2.a(modifier, composer, changed);
                return unit;
        }
    }
}

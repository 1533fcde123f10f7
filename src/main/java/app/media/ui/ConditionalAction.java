/*
 * A no-argument callback that either forwards to a wrapped action or does nothing, depending on a
 * boolean fixed at construction. Either way it returns the unit value and discards whatever the
 * action returned.
 */
package app.media.ui;

import e9.C_2;

public final class ConditionalAction implements s9.a_2 {
    public final boolean flag;
    public final s9.a_2 action;
    // 0 runs the action when the flag is off, anything else when it is on.
    public final int kind;

    public ConditionalAction(boolean flag, s9.a_2 action, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                if (!flag) {
                    action.invoke();
                }
                return C_2.a;
            default:
                if (flag) {
                    action.invoke();
                }
                return C_2.a;
        }
    }
}

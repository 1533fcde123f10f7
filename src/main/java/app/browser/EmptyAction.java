package app.browser;

import e9.C_2;
import s9.a_2;

public final class EmptyAction implements a_2 {
    public static final EmptyAction INSTANCE = new EmptyAction(0);
    public final int kind;

    @Override
    public Object invoke() {
        // Only kind 0 returns normally. Any other kind throws a NullPointerException when invoked.
        switch (kind) {
            case 0:
                return C_2.a;
            default:
                throw null;
        }
    }

    public EmptyAction(int i) {
        this.kind = i;
    }
}

/*
 * Calls a() on the c field of the held d.v_2 object; both branches do the same, so index has no
 * effect.
 */
package app.chat2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissAction implements Function0 {

    public final int index;
    public final d.v_2 holder;

    public DismissAction(d.v_2 holder, int index) {
        this.index = index;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                holder.c.a();
                return Unit.INSTANCE;
            default:
                holder.c.a();
                return Unit.INSTANCE;
        }
    }
}

/*
 * Callback that reads its second argument as an int of bit flags and passes bits 0 and 1 to the
 * first argument's V call before calling Y.
 */
package app.browser;

import e9.C_2;
import app.host.q_2;
import s9.n;

public final class ActionCallback implements n {
    public final int kind;

    public ActionCallback(int i) {
        this.kind = i;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        q_2 composerImpl = (q_2) obj;
        int intValue = ((Number) obj2).intValue();
        // The first argument is true when bit 0 is set. The second is true unless the low two bits
        // equal exactly 2, so 6 gives false and 7 gives true.
        if (composerImpl.V(intValue & 1, (intValue & 3) != 2)) {
            throw null;
        }
        composerImpl.Y();
        return C_2.a;
    }
}

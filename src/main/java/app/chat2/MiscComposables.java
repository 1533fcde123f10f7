/*
 * Bundles six small callbacks in one class; dispatch selects one, and the boolean field is the
 * only input each of them uses. Every case first tests the changed argument with V and calls Y
 * instead of its work when V returns false, and each case returns e9.C_2.a.
 */
package app.chat2;

import channel.ChannelItemLambdas;

import app.functions.R5_2;
import app.functions.Z0_2;
import app.functions.e5_2;

public final class MiscComposables implements s9.n {
    /**
     * Cases 0 to 4 are listed; any other value, negative ones included, runs the default case.
     */
    public final int dispatch;
    public final boolean field;

    public MiscComposables(boolean b, int n) {
        this.dispatch = n;
        this.field = b;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (dispatch) {
            case 0: {
                r0.q_2 c = (r0.q_2) composer;
                int i = (Integer) changed;
                // (i & 3) != 2 is false only when the low two bits are binary 10: i = 2 or 6 gives
                // false, while i = 0 or 3 gives true.
                if (c.V(i & 1, (i & 3) != 2)) {
                    // field picks whether the value from u9.a_2.z or from b_2.C is passed first to
                    // Z0_2.a, alongside the fixed text "Quick Chat".
                    Z0_2.a(field ? u9.a_2.z() : android.support.v4.media.session.b_2.C(), "Quick Chat", null,
                            0L, c, 48, 12);
                } else {
                    c.Y();
                }
                return e9.C_2.a;
            }
            case 1: {
                r0.q_2 c = (r0.q_2) composer;
                int i = (Integer) changed;
                if (c.V(i & 1, (i & 3) != 2)) {
                    // Cases 1 and 2 make the same e5_2.a call with field first; only their
                    // dispatch numbers differ.
                    e5_2.a(field, null, null, false,
                            null, c, 48, 124);
                } else {
                    c.Y();
                }
                return e9.C_2.a;
            }
            case 2: {
                r0.q_2 c = (r0.q_2) composer;
                int i = (Integer) changed;
                if (c.V(i & 1, (i & 3) != 2)) {
                    e5_2.a(field, null, null, false,
                            null, c, 48, 124);
                } else {
                    c.Y();
                }
                return e9.C_2.a;
            }
            case 3: {
                r0.q_2 c = (r0.q_2) composer;
                int i = (Integer) changed;
                if (c.V(i & 1, (i & 3) != 2)) {
                    String vk;
                    // Each branch passes its own fixed id through f0.j_2.B and then f0.b_2.A,
                    // between an f0 call with a distinct key and q(false).
                    if (!field) {
                        c.f0(-1926252039);
                        vk = f0.b_2.A(f0.j_2.B(2131886264, c));
                        c.q(false);
                    } else {
                        c.f0(-1926248743);
                        vk = f0.b_2.A(f0.j_2.B(2131886260, c));
                        c.q(false);
                    }
                    R5_2.b(vk, null, 0L, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null, null, c, 0, 24960, 241662);
                } else {
                    c.Y();
                }
                return e9.C_2.a;
            }
            case 4: {
                r0.q_2 c = (r0.q_2) composer;
                int i = (Integer) changed;
                if (c.V(i & 1, (i & 3) != 2)) {
                    // Only a true field calls f0.d_2.a; the false branch still calls f0 and
                    // q(false), with nothing in between.
                    if (field) {
                        c.f0(-474981264);
                        f0.d_2.a(0.0F, 0, 7, 0L, null, c);
                        c.q(false);
                    } else {
                        c.f0(-474924565);
                        c.q(false);
                    }
                } else {
                    c.Y();
                }
                return e9.C_2.a;
            }
            default: {
                r0.q_2 c = (r0.q_2) composer;
                int i = (Integer) changed;
                if (c.V(i & 1, (i & 3) != 2)) {
                    // Passes field along with the tag "channel-item-favourite" and
                    // ChannelItemLambdas.favouriteContent.
                    v.w_2.f(field, null, null, "channel-item-favourite", ChannelItemLambdas.favouriteContent, c, 27648, 6);
                } else {
                    c.Y();
                }
                return e9.C_2.a;
            }
        }
    }
}

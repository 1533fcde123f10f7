/*
 * Two-argument callback that holds a label string, an F0.s_2 value and a kind. It forwards the
 * first two to one of five BrowserPanelsKt text functions. The first argument of invoke is cast to
 * q_2 and passed through. The second argument is ignored, and a fresh value from r0.h_2.N(1) is
 * passed in its place. Each branch returns the shared C_2.a result.
 */
package app.browser;

import e9.C_2;
import app.host.q_2;

// Recomposition callback for the text composables in BrowserPanelsKt
public final class CallbackInvoker implements s9.n {
    public final String name;
    public final F0.s_2 block;
    public final int kind;

    /**
     * The kind comes from the fourth argument, i2. The third argument, i, is not stored.
     */
    public CallbackInvoker(String s, F0.s_2 m, int i, int i2) {
        this.kind = i2;
        this.name = s;
        this.block = m;
    }

    @Override
    public Object invoke(Object a1, Object a2) {
        int kind = this.kind;
        String name = this.name;
        F0.s_2 block = this.block;
        // Kind 0 selects HeaderText, 1 BodyText, 2 CaptionText and 3 LabelText. Every other value,
        // including negative ones, falls through to HintText.
        switch (kind) {
            case 0: {
                q_2 cmp = (q_2) a1;
                int n = r0.h_2.N(1);
                BrowserPanelsKt.HeaderText(name, block, cmp, n);
                return C_2.a;
            }

            case 1: {
                q_2 cmp = (q_2) a1;
                int n = r0.h_2.N(1);
                BrowserPanelsKt.BodyText(name, block, cmp, n);
                return C_2.a;
            }

            case 2: {
                q_2 cmp = (q_2) a1;
                int n = r0.h_2.N(1);
                BrowserPanelsKt.CaptionText(name, block, cmp, n);
                return C_2.a;
            }

            case 3: {
                q_2 cmp = (q_2) a1;
                int n = r0.h_2.N(1);
                BrowserPanelsKt.LabelText(name, block, cmp, n);
                return C_2.a;
            }

            default: {
                q_2 cmp = (q_2) a1;
                int n = r0.h_2.N(1);
                BrowserPanelsKt.HintText(name, block, cmp, n);
                return C_2.a;
            }
        }
    }
}

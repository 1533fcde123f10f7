/*
 * Calls BrowserPanelsKt.FloatingChatPanel again with a stored F0.s_2 value, a
 * FloatingChatViewModel and flag bits. Both mode values take identical paths.
 */
package app.browser;

import app.chat2.FloatingChatViewModel;

public final class RecomposeBlock implements s9.n {
    public final FloatingChatViewModel controller;
    public final F0.s_2 content;
    public final int flags;
    public final int mode;

    public RecomposeBlock(F0.s_2 modifier, FloatingChatViewModel floatingChatViewModel, int i2, int i3) {
        this.mode = i3;
        this.content = modifier;
        this.controller = floatingChatViewModel;
        this.flags = i2;
    }

    @Override // s9.n
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                r0.q_2 composer = (r0.q_2) obj;
                ((Integer) obj2).getClass();
                // The Integer argument is only cast, never used, so a null or non-Integer second
                // argument throws. flags | 1 sets the low bit before r0.h_2.N: flags 6 becomes 7,
                // and 7 stays 7.
                int recompositionCount = r0.h_2.N(this.flags | 1);
                FloatingChatViewModel floatingChatViewModel = this.controller;
                BrowserPanelsKt.FloatingChatPanel(this.content, floatingChatViewModel, composer, recompositionCount);
                return e9.C_2.a;
            default:
                r0.q_2 composer2 = (r0.q_2) obj;
                ((Integer) obj2).getClass();
                // Same steps as mode 0, for every other mode value.
                int recompositionCount2 = r0.h_2.N(this.flags | 1);
                BrowserPanelsKt.FloatingChatPanel(this.content, this.controller, composer2, recompositionCount2);
                return e9.C_2.a;
        }
    }
}

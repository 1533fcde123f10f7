/*
 * Forwards a user, a title and a click callback to one of three functions chosen by kind, passing
 * the stored flags with bit 0 forced on.
 */
package app.chat2;

import app.browser.BrowserPanelsKt;

import com.m3u.data.repository.playlist.AdminUser;

import app.chat.ui.ChatComposablesKt;

public final class AdminUserActionContent implements s9.n {
    public final int kind;
    public final AdminUser user;
    public final String title;
    public final s9.a_2 onClick;
    public final int flags;

    public AdminUserActionContent(AdminUser user, String title, s9.a_2 onClick, int flags, int kind) {
        this.kind = kind;
        this.user = user;
        this.title = title;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        int kind = this.kind;
        // Casts composer to r0.q_2; the second argument is only unboxed as Integer and its value
        // is ignored, so a null there throws NullPointerException.
        r0.q_2 composer2 = (r0.q_2) composer;
        ((Integer) i).intValue();
        // Kind 0 and 1 have their own cases; every other value, negative ones included, reaches
        // AdminUserPanel.
        switch (kind) {
            case 0: {
                // flags | 1 turns the lowest bit on before N: flags 6 passes N(7), and an odd
                // flags value stays as it is.
                int key = r0.h_2.N(flags | 1);
                ChatScreensKt.ShowUserCallDialog(user, title, onClick, composer2, key);
                return e9.C_2.a;
            }
            case 1: {
                int key = r0.h_2.N(flags | 1);
                ChatComposablesKt.VoiceCallPermissionDialog(user, title, onClick, composer2, key);
                return e9.C_2.a;
            }
            default: {
                int key = r0.h_2.N(flags | 1);
                BrowserPanelsKt.AdminUserPanel(user, title, onClick, composer2, key);
                return e9.C_2.a;
            }
        }
    }
}

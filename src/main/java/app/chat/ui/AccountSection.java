/*
 * Supplies the two pieces of an account dialog, chosen by which constructor built the object. The
 * constructor taking the boolean first sets kind 0, which draws a heading. The one taking the user
 * first sets kind 1, which draws the profile photo or a fallback icon. invoke casts its arguments
 * to a composer and an int of change bits, then draws from the stored user and isRegister.
 */
package app.chat.ui;

import com.m3u.data.repository.playlist.AdminUser;

import app.functions.R5_2;

public final class AccountSection implements s9.n {
    /**
     * Set only by the constructors, to 0 for the heading or 1 for the image; invoke sends any
     * value other than 0 to the image branch.
     */
    public final int kind;
    public final AdminUser user;
    public final boolean isRegister;

    /**
     * Only the argument order tells the constructors apart; this one sets kind 1, so invoke draws
     * the photo or icon.
     */
    public AccountSection(AdminUser adminUser, boolean z) {
        this.kind = 1;
        this.user = adminUser;
        this.isRegister = z;
    }

    /**
     * Sets kind 0, so invoke draws the heading text.
     */
    public AccountSection(boolean z, AdminUser adminUser) {
        this.kind = 0;
        this.isRegister = z;
        this.user = adminUser;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    // Dialog title
                    r0.q_2 composer = (r0.q_2) obj;
                    int changed = (Integer) obj2;
                    // The body runs only when V returns true. V gets the low bit of changed and
                    // whether the two low bits differ from 2: changed = 2 passes 0 and false,
                    // while changed = 3 passes 1 and true. Otherwise Y is called and nothing is
                    // drawn.
                    if (composer.V(changed & 1, (changed & 3) != 2)) {
                        // A new user gets a fixed heading; otherwise the prefix and the user's
                        // email go to O8.m0_2.n, so user must be non-null whenever isRegister is
                        // false.
                        R5_2.b(isRegister ? "Register New User" : O8.m0_2.n("Edit Account: ", this.user.getEmail()), null, 0L, 0L,
                                null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                    } else {
                        composer.Y();
                    }
                    return e9.C_2.a;
                }
            default:
                {
                    // Profile photo, or a placeholder icon when the user has none
                    r0.q_2 composer = (r0.q_2) obj;
                    int changed = (Integer) obj2;
                    if (composer.V(changed & 1, (changed & 3) != 2)) {
                        // This branch reads the user unconditionally, so a null user fails here in
                        // either mode.
                        AdminUser user = this.user;
                        String profile_photo = user.getProfile_photo();
                        // A null path, or one for which E9.q_2.q0 returns true, takes the icon
                        // branch instead of loading an image.
                        if (profile_photo != null && !E9.q_2.q0(profile_photo)) {
                            composer.f0(-692391260);
                            I5.r_2.b(O8.m0_2.n("https://media.example/images/profiles/", user.getProfile_photo()), null,
                                    E.C0_2.c, d1.h_2.a, 0.0F, composer, 1573296, 4024);
                            composer.q(false);
                        } else {
                            composer.f0(-691993654);
                            S0.f_2 icon = f0.a_2.o();
                            F0.s_2 modifier = E.e_2.u(F0.p_2.a, 8);
                            long tint;
                            // Registration keeps the color read through composer.j unchanged,
                            // while editing passes that same color to M0.u_2.b with 0.38F. Both
                            // branches end in the q(false) call below.
                            if (isRegister) {
                                composer.f0(-22312997);
                                tint = ((M0.u_2) composer.j(h0.n0_2.a)).a;
                            } else {
                                // Dimmed tint when editing an existing account
                                composer.f0(-22311737);
                                tint = M0.u_2.b(((M0.u_2) composer.j(h0.n0_2.a)).a, 0.38F, 0.0F, 0.0F, 0.0F, 14);
                            }
                            composer.q(false);
                            app.functions.Z0_2.a(icon, null, modifier, tint, composer, 432, 0);
                            composer.q(false);
                        }
                    } else {
                        composer.Y();
                    }
                    return e9.C_2.a;
                }
        }
    }
}

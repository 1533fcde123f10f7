/*
 * Builds per-user composable content as a Function2 that takes a composer and change flags, with
 * index choosing the body. Indexes 0, 2 and any other value make a profile-photo URL from the
 * user's profile_photo when it is non-blank and pass it to I5.r_2.b; otherwise they call Z0_2.a as
 * a fallback. Index 1 builds a delete-confirmation sentence around the user's email and hands it
 * to R5_2.b. Each photo branch sits between an f0 call with its own key and a q(false) call, and
 * when V returns false the branch calls Y instead of emitting anything.
 */
package app.chat2;

import E.C0_2;
import app.ui.DebugLogger;
import com.m3u.data.repository.playlist.AdminUser;
import config.Helpers;
import app.functions.R5_2;
import app.functions.Z0_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

/**
 * One class serves several call sites: index picks which body invoke runs, and user supplies both
 * the photo name and the email.
 */
public final class AdminUserContent implements Function2 {

    /**
     * 0 and 2 show the photo or fallback, 1 shows the delete prompt, and any value outside 0 to 2
     * falls to the default photo body.
     */
    public final int index;
    public final AdminUser user;

    public AdminUserContent(AdminUser user, int index) {
        this.index = index;
        this.user = user;
    }

    @Override
    public final Object invoke(Object composerRef, Object changed) {
        switch (index) {
            case 0: {
                r0.q_2 composer = (r0.q_2) composerRef;
                // V gets bit 0 of the flags and whether the low two bits differ from 2; e.g. flags
                // 2 give false as the second argument, flags 3 give true.
                int changedFlags = ((Integer) changed).intValue();
                // Skip the content when the inputs are unchanged
                if (composer.V(changedFlags & 1, (changedFlags & 3) != 2)) {
                    String photo = user.getProfile_photo();
                    // A null or whitespace-only name such as "  " takes the else branch, so no URL
                    // is built from an empty photo name.
                    if (photo != null && !StringsKt.isBlank(photo)) {
                        // Each branch opens with f0 using a key unique to that branch and closes
                        // with q(false); dropping either call leaves the pair unbalanced.
                        composer.f0(-2129249800);
                        I5.r_2.b(
                                Helpers.concatStrings("https://api.sample-host.example/images/profiles/", user.getProfile_photo()),
                                null,
                                C0_2.c,
                                d1.h_2.a,
                                0.0f,
                                composer,
                                1573296,
                                4024
                        );
                        composer.q(false);
                    } else {
                        composer.f0(-2128826557);
                        // Fallback when there is no usable photo name; the third argument is built
                        // with 4 here, while case 2 uses 8.
                        Z0_2.a(
                                f0.a_2.o(),
                                null,
                                E.e_2.u(F0.p_2.a, 4),
                                0L,
                                composer,
                                432,
                                8
                        );
                        composer.q(false);
                    }
                } else {
                    composer.Y();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                r0.q_2 composer1 = (r0.q_2) composerRef;
                int changedFlags1 = ((Integer) changed).intValue();
                if (composer1.V(changedFlags1 & 1, (changedFlags1 & 3) != 2)) {
                    // The email goes between the two fixed phrases passed to DebugLogger.message,
                    // and its result is the only content handed to R5_2.b.
                    String message = DebugLogger.message("Are you sure you want to delete ", user.getEmail(), "? This action cannot be undone.");
                    // Only the message and the composer are supplied; every other position takes
                    // null, 0 or false, followed by the fixed flag values.
                    R5_2.b(
                            message,
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            null,
                            composer1,
                            0,
                            0,
                            262142
                    );
                } else {
                    composer1.Y();
                }
                return Unit.INSTANCE;
            }
            // Same as case 0 except for its own group keys and the argument 8 instead of 4 in the
            // fallback.
            case 2: {
                r0.q_2 composer2 = (r0.q_2) composerRef;
                int changedFlags2 = ((Integer) changed).intValue();
                if (composer2.V(changedFlags2 & 1, (changedFlags2 & 3) != 2)) {
                    String photo = user.getProfile_photo();
                    if (photo != null && !StringsKt.isBlank(photo)) {
                        composer2.f0(2117959775);
                        I5.r_2.b(
                                Helpers.concatStrings("https://api.sample-host.example/images/profiles/", user.getProfile_photo()),
                                null,
                                C0_2.c,
                                d1.h_2.a,
                                0.0f,
                                composer2,
                                1573296,
                                4024
                        );
                        composer2.q(false);
                    } else {
                        composer2.f0(2118331279);
                        Z0_2.a(
                                f0.a_2.o(),
                                null,
                                E.e_2.u(F0.p_2.a, 8),
                                0L,
                                composer2,
                                432,
                                8
                        );
                        composer2.q(false);
                    }
                } else {
                    composer2.Y();
                }
                return Unit.INSTANCE;
            }
            // Covers index 3 and any other value, repeating case 0 with different group keys.
            default: {
                r0.q_2 composer3 = (r0.q_2) composerRef;
                int changedFlags3 = ((Integer) changed).intValue();
                if (composer3.V(changedFlags3 & 1, (changedFlags3 & 3) != 2)) {
                    String photo = user.getProfile_photo();
                    if (photo != null && !StringsKt.isBlank(photo)) {
                        composer3.f0(-1083620139);
                        I5.r_2.b(
                                Helpers.concatStrings("https://api.sample-host.example/images/profiles/", user.getProfile_photo()),
                                null,
                                C0_2.c,
                                d1.h_2.a,
                                0.0f,
                                composer3,
                                1573296,
                                4024
                        );
                        composer3.q(false);
                    } else {
                        composer3.f0(-1083196896);
                        Z0_2.a(
                                f0.a_2.o(),
                                null,
                                E.e_2.u(F0.p_2.a, 4),
                                0L,
                                composer3,
                                432,
                                8
                        );
                        composer3.q(false);
                    }
                } else {
                    composer3.Y();
                }
                return Unit.INSTANCE;
            }
        }
    }
}

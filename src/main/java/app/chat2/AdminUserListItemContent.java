/*
 * Builds one row of a user list for a given index. It reads the AdminUser at that index, reuses or
 * creates a click action tied to the callback and that user, and lays out an avatar, a status dot,
 * a column with name and role, an optional VIP mark and a divider. The kind field selects one of
 * two branches that are alike except for their numeric keys, the selector passed to
 * AdminUserAction and the one passed to ProfileAvatarContent. The row, the box and the column each
 * emit their node setters in the same fixed order.
 */
package app.chat2;

import E.C0_2;
import E.v0_2;
import E.x0_2;

import com.m3u.data.repository.playlist.AdminUser;

import app.functions.R5_2;
import app.functions.Z0_2;
import app.functions.a5_2;
import app.functions.e3_2;
import app.functions.m6_2;
import app.functions.n6_2;

import java.util.ArrayList;

import app.host.f1_2;

/**
 * One instance serves every row; the list and the callback are shared, and only the index changes
 * from call to call.
 */
public final class AdminUserListItemContent implements s9.p_2 {
    /**
     * 0 selects the first branch; any other value, negative ones included, runs the default
     * branch.
     */
    public final int kind;
    /**
     * Read by index on every call and never modified here; an index at or past its size makes get
     * throw IndexOutOfBoundsException.
     */
    public final ArrayList users;
    /**
     * Wrapped into each row's AdminUserAction together with that row's user.
     */
    public final s9.k_2 onUserClick;

    public AdminUserListItemContent(ArrayList list, s9.k_2 onUserClick, int kind) {
        this.kind = kind;
        this.users = list;
        this.onUserClick = onUserClick;
    }

    @Override
    public final Object invoke(Object lazyItemScope, Object indexArg, Object composer, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    G.c_2 items = (G.c_2) lazyItemScope;
                    int index = ((Number) indexArg).intValue();
                    r0.q_2 composer2 = (r0.q_2) composer;
                    int changed = ((Number) changedArg).intValue();
                    int mask;
                    // When both bits selected by 6 are clear in changed, f(items) decides whether
                    // 4 or 2 is OR-ed in; otherwise changed is used as it is. Example: with
                    // changed 0 and f(items) true, mask becomes 4.
                    if ((changed & 6) == 0) {
                        mask = (composer2.f(items) ? 4 : 2) | changed;
                    } else {
                        mask = changed;
                    }
                    // Likewise, when the bits under 48 are clear, 32 or 16 is added from d(index);
                    // continuing the example, d false gives 4 | 16 = 20.
                    if ((changed & 48) == 0) {
                        mask |= composer2.d(index) ? 32 : 16;
                    }
                    // skips the row when the inputs are unchanged and skipping is allowed
                    if (composer2.V(mask & 1, (mask & 147) != 146)) {
                        // With mask 20, 20 & 147 is 16, not 146, so V gets true as its second
                        // argument; it gets false only when the bits under 147 are exactly 146.
                        AdminUser user = (AdminUser) this.users.get(index);
                        composer2.f0(-501439112);
                        F0.p_2 modifier = F0.p_2.a;
                        F0.s_2 fillWidth = C0_2.c(modifier, 1.0F);
                        s9.k_2 onClick = this.onUserClick;
                        // The non-short-circuit | makes both f(onClick) and h(user) run on every
                        // pass; with || the h call would be skipped whenever f returned true.
                        boolean inputsChanged = composer2.f(onClick) | composer2.h(user);
                        Object action = composer2.Q();
                        // A new AdminUserAction with selector 0 is built and handed to q0 only if
                        // either input changed or Q returned the r0.m.a marker; otherwise the
                        // object from Q is reused, so the click target stays the same across
                        // passes.
                        if (inputsChanged || action == r0.m.a) {
                            action = new AdminUserAction(onClick, user, 0);
                            composer2.q0(action);
                        }
                        F0.s_2 clickable = y.y_2.l(fillWidth, false, null, null, (s9.a_2) action, 15);
                        F0.s_2 padding = E.e_2.v(clickable, 16.0F, 10.0F);
                        F0.i_2 alignment = F0.c_2.B;
                        x0_2 rowPolicy = v0_2.a(E.l_2.a, alignment, composer2, 48);
                        // Long.hashCode folds the long T into an int as (int)(T ^ (T >>> 32)); for
                        // example T = 0x1_0000_0002 gives 1 ^ 2 = 3.
                        int compositeKey = Long.hashCode(composer2.T);
                        r0.m0_2 localMap = composer2.l();
                        F0.s_2 rowModifier = F0.a_2.c(padding, composer2);
                        // getClass() is called only for its null check: it throws
                        // NullPointerException if f1.h_2.h is null, and its result is discarded.
                        f1.h_2.h.getClass();
                        f1.f_2 nodeFactory = f1.g_2.b;
                        composer2.j0();
                        // The S flag picks between passing nodeFactory to k and calling t0; the
                        // box and the column below repeat the same two-way choice.
                        if (composer2.S) {
                            composer2.k(nodeFactory);
                        } else {
                            composer2.t0();
                        }
                        f1.e_2 setPolicy = f1.g_2.f;
                        // The row setters run in a fixed order: policy, then local map, then
                        // composite key through y and G, then modifier. The box and the column
                        // keep this order, with v.V_2.j taking the place of the y and G pair.
                        r0.h_2.K(rowPolicy, composer2, setPolicy);
                        f1.e_2 setLocalMap = f1.g_2.e;
                        r0.h_2.K(localMap, composer2, setLocalMap);
                        Integer keyValue = compositeKey;
                        f1.e_2 setCompositeKey = f1.g_2.g;
                        r0.h_2.y(composer2, keyValue, setCompositeKey);
                        f1.d_2 applyKey = f1.g_2.h;
                        r0.h_2.G(composer2, applyKey);
                        f1.e_2 setModifier = f1.g_2.d;
                        r0.h_2.K(rowModifier, composer2, setModifier);
                        // The avatar gets size 36, the circle shape and colorScheme's r value; its
                        // content is ProfileAvatarContent with selector 0, wrapped by z0.d_2.e
                        // under a fixed key.
                        F0.s_2 avatarSize = C0_2.m(modifier, 36);
                        N.g_2 circle = N.h_2.a;
                        f1_2 colorScheme = h0.d0.a;
                        a5_2.a(avatarSize, circle, ((h0.c0_2) composer2.j(colorScheme)).r, 0L, 0.0F, 0.0F, null,
                                z0.d_2.e(1740376244, new ProfileAvatarContent(user, 0), composer2), composer2, 12582918, 120);
                        // This box holds only the status dot and is followed by q(true) right
                        // after it.
                        d1.W_2 boxPolicy = E.t_2.d(F0.c_2.z, false);
                        int boxKey = Long.hashCode(composer2.T);
                        r0.m0_2 boxLocalMap = composer2.l();
                        F0.s_2 boxModifier = F0.a_2.c(modifier, composer2);
                        composer2.j0();
                        if (composer2.S) {
                            composer2.k(nodeFactory);
                        } else {
                            composer2.t0();
                        }
                        r0.h_2.K(boxPolicy, composer2, setPolicy);
                        r0.h_2.K(boxLocalMap, composer2, setLocalMap);
                        v.V_2.j(boxKey, composer2, setCompositeKey, composer2, applyKey);
                        r0.h_2.K(boxModifier, composer2, setModifier);
                        // online status dot
                        E.t_2.a(y.y_2.h(y.y_2.e(C0_2.m(modifier, 10.0F), user.is_online() ? M0.u_2.h : M0.u_2.d, circle), (float) 1.5,
                                ((h0.c0_2) composer2.j(colorScheme)).p, circle), composer2, 0);
                        composer2.q(true);
                        // Of the padding values only the first, 12, is non-zero.
                        F0.s_2 startPadding = E.e_2.y(modifier, 12, 0.0F, 0.0F, 0.0F, 14);
                        if (!(1.0F > 0.0)) {
                            F.a_2.a("invalid weight; must be greater than zero");
                        }
                        // The column's modifier is the 12 padding followed by the weight element
                        // E.f0_2(1.0F, true).
                        F0.s_2 weighted = startPadding.e(new E.f0_2(1.0F, true));
                        E.C_2 columnPolicy = E.B_2.a(E.l_2.c, F0.c_2.D, composer2, 0);
                        int columnKey = Long.hashCode(composer2.T);
                        r0.m0_2 columnLocalMap = composer2.l();
                        F0.s_2 columnModifier = F0.a_2.c(weighted, composer2);
                        composer2.j0();
                        if (composer2.S) {
                            composer2.k(nodeFactory);
                        } else {
                            composer2.t0();
                        }
                        r0.h_2.K(columnPolicy, composer2, setPolicy);
                        r0.h_2.K(columnLocalMap, composer2, setLocalMap);
                        v.V_2.j(columnKey, composer2, setCompositeKey, composer2, applyKey);
                        r0.h_2.K(columnModifier, composer2, setModifier);
                        String displayName = E9.q_2.R0(user.getEmail(), "@");
                        f1_2 typography = n6_2.a;
                        // The name uses typography's j style, while the role below uses style o
                        // with colorScheme's s value.
                        R5_2.b(displayName, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((m6_2) composer2.j(typography)).j, composer2,
                                0, 0, 131070);
                        // The label depends only on isAdmin, so every non-admin user, VIP or not,
                        // is shown as "VIP Member".
                        String role = user.isAdmin() ? "Administrator" : "VIP Member";
                        q1.W_2 roleStyle = ((m6_2) composer2.j(typography)).o;
                        R5_2.b(role, null, ((h0.c0_2) composer2.j(colorScheme)).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, roleStyle,
                                composer2, 0, 0, 131066);
                        composer2.q(true);
                        // The VIP mark is drawn only when getVip() is true; each branch calls f0
                        // with its own key, and the single q(false) after the if follows whichever
                        // branch ran.
                        if (user.getVip()) {
                            composer2.f0(1716162130);
                            Z0_2.a(f0.f_2.m(), null, C0_2.m(modifier, 16.0F), M0.A_2.d(4294956800L), composer2, 3504, 0);
                        } else {
                            composer2.f0(1661504009);
                        }
                        composer2.q(false);
                        composer2.q(true);
                        // The divider gets padding 16, thickness 0.5 and colorScheme's B value.
                        F0.s_2 dividerPadding = E.e_2.w(modifier, 16.0F, 0.0F, 2);
                        e3_2.i((float) 0.5, 54, 0, ((h0.c0_2) composer2.j(colorScheme)).B, dividerPadding, composer2);
                        composer2.q(false);
                    } else {
                        // When V returns false, Y is called and no row is built.
                        composer2.Y();
                    }
                    return e9.C_2.a;
                }
            // Same layout as case 0; only the group keys, selector 2 for AdminUserAction and
            // selector 1 for ProfileAvatarContent differ, so a layout change has to be made in
            // both branches for them to stay alike.
            default:
                {
                    G.c_2 items = (G.c_2) lazyItemScope;
                    int index = ((Number) indexArg).intValue();
                    r0.q_2 composer2 = (r0.q_2) composer;
                    int changed = ((Number) changedArg).intValue();
                    int mask;
                    if ((changed & 6) == 0) {
                        mask = (composer2.f(items) ? 4 : 2) | changed;
                    } else {
                        mask = changed;
                    }
                    if ((changed & 48) == 0) {
                        mask |= composer2.d(index) ? 32 : 16;
                    }
                    // skips the row when the inputs are unchanged and skipping is allowed
                    if (composer2.V(mask & 1, (mask & 147) != 146)) {
                        AdminUser user = (AdminUser) this.users.get(index);
                        composer2.f0(231953174);
                        F0.p_2 modifier = F0.p_2.a;
                        F0.s_2 fillWidth = C0_2.c(modifier, 1.0F);
                        s9.k_2 onClick = this.onUserClick;
                        boolean inputsChanged = composer2.f(onClick) | composer2.h(user);
                        Object action = composer2.Q();
                        if (inputsChanged || action == r0.m.a) {
                            // Selector 2 here, against 0 in case 0, is the only difference in the
                            // click action.
                            action = new AdminUserAction(onClick, user, 2);
                            composer2.q0(action);
                        }
                        F0.s_2 clickable = y.y_2.l(fillWidth, false, null, null, (s9.a_2) action, 15);
                        F0.s_2 padding = E.e_2.v(clickable, 16.0F, 10.0F);
                        F0.i_2 alignment = F0.c_2.B;
                        x0_2 rowPolicy = v0_2.a(E.l_2.a, alignment, composer2, 48);
                        int compositeKey = Long.hashCode(composer2.T);
                        r0.m0_2 localMap = composer2.l();
                        F0.s_2 rowModifier = F0.a_2.c(padding, composer2);
                        f1.h_2.h.getClass();
                        f1.f_2 nodeFactory = f1.g_2.b;
                        composer2.j0();
                        if (composer2.S) {
                            composer2.k(nodeFactory);
                        } else {
                            composer2.t0();
                        }
                        f1.e_2 setPolicy = f1.g_2.f;
                        r0.h_2.K(rowPolicy, composer2, setPolicy);
                        f1.e_2 setLocalMap = f1.g_2.e;
                        r0.h_2.K(localMap, composer2, setLocalMap);
                        Integer keyValue = compositeKey;
                        f1.e_2 setCompositeKey = f1.g_2.g;
                        r0.h_2.y(composer2, keyValue, setCompositeKey);
                        f1.d_2 applyKey = f1.g_2.h;
                        r0.h_2.G(composer2, applyKey);
                        f1.e_2 setModifier = f1.g_2.d;
                        r0.h_2.K(rowModifier, composer2, setModifier);
                        F0.s_2 avatarSize = C0_2.m(modifier, 36);
                        N.g_2 circle = N.h_2.a;
                        f1_2 colorScheme = h0.d0.a;
                        // The avatar content uses selector 1 under its own key.
                        a5_2.a(avatarSize, circle, ((h0.c0_2) composer2.j(colorScheme)).r, 0L, 0.0F, 0.0F, null,
                                z0.d_2.e(-775215097, new ProfileAvatarContent(user, 1), composer2), composer2, 12582918, 120);
                        d1.W_2 boxPolicy = E.t_2.d(F0.c_2.z, false);
                        int boxKey = Long.hashCode(composer2.T);
                        r0.m0_2 boxLocalMap = composer2.l();
                        F0.s_2 boxModifier = F0.a_2.c(modifier, composer2);
                        composer2.j0();
                        if (composer2.S) {
                            composer2.k(nodeFactory);
                        } else {
                            composer2.t0();
                        }
                        r0.h_2.K(boxPolicy, composer2, setPolicy);
                        r0.h_2.K(boxLocalMap, composer2, setLocalMap);
                        v.V_2.j(boxKey, composer2, setCompositeKey, composer2, applyKey);
                        r0.h_2.K(boxModifier, composer2, setModifier);
                        // online status dot
                        E.t_2.a(y.y_2.h(y.y_2.e(C0_2.m(modifier, 10.0F), user.is_online() ? M0.u_2.h : M0.u_2.d, circle), (float) 1.5,
                                ((h0.c0_2) composer2.j(colorScheme)).p, circle), composer2, 0);
                        composer2.q(true);
                        F0.s_2 startPadding = E.e_2.y(modifier, 12, 0.0F, 0.0F, 0.0F, 14);
                        if (!(1.0F > 0.0)) {
                            F.a_2.a("invalid weight; must be greater than zero");
                        }
                        F0.s_2 weighted = startPadding.e(new E.f0_2(1.0F, true));
                        E.C_2 columnPolicy = E.B_2.a(E.l_2.c, F0.c_2.D, composer2, 0);
                        int columnKey = Long.hashCode(composer2.T);
                        r0.m0_2 columnLocalMap = composer2.l();
                        F0.s_2 columnModifier = F0.a_2.c(weighted, composer2);
                        composer2.j0();
                        if (composer2.S) {
                            composer2.k(nodeFactory);
                        } else {
                            composer2.t0();
                        }
                        r0.h_2.K(columnPolicy, composer2, setPolicy);
                        r0.h_2.K(columnLocalMap, composer2, setLocalMap);
                        v.V_2.j(columnKey, composer2, setCompositeKey, composer2, applyKey);
                        r0.h_2.K(columnModifier, composer2, setModifier);
                        String displayName = E9.q_2.R0(user.getEmail(), "@");
                        f1_2 typography = n6_2.a;
                        R5_2.b(displayName, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((m6_2) composer2.j(typography)).j, composer2,
                                0, 0, 131070);
                        String role = user.isAdmin() ? "Administrator" : "VIP Member";
                        q1.W_2 roleStyle = ((m6_2) composer2.j(typography)).o;
                        R5_2.b(role, null, ((h0.c0_2) composer2.j(colorScheme)).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, roleStyle,
                                composer2, 0, 0, 131066);
                        composer2.q(true);
                        if (user.getVip()) {
                            composer2.f0(-23634405);
                            Z0_2.a(f0.f_2.m(), null, C0_2.m(modifier, 16.0F), M0.A_2.d(4294956800L), composer2, 3504, 0);
                        } else {
                            composer2.f0(-732581024);
                        }
                        composer2.q(false);
                        composer2.q(true);
                        F0.s_2 dividerPadding = E.e_2.w(modifier, 16.0F, 0.0F, 2);
                        e3_2.i((float) 0.5, 54, 0, ((h0.c0_2) composer2.j(colorScheme)).B, dividerPadding, composer2);
                        composer2.q(false);
                    } else {
                        composer2.Y();
                    }
                    return e9.C_2.a;
                }
        }
    }
}

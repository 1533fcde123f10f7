/*
 * Holds one of twenty rendering bodies plus up to three captured arguments, and runs the body
 * chosen by branch each time invoke is called with a composer and a changed-flags value. Eleven
 * branches only cast the captured values and pass them to a screen function in DialogsKt,
 * ComposeScreensKt, ChatComposablesKt, AccountScreens, BrowserScreensKt or BrowserPanelsKt. The
 * other nine (5, 7, 13, 14, 15, 18 and the default) build rows, columns, radio-style lists, text
 * and icon buttons inline through the composer. Every branch returns the shared unit value C_2.a,
 * so callers get nothing back but the side effects on the composer.
 */
package app.floating;

import E.B_2;
import E.C0_2;
import E.K_2;
import E.f0_2;
import E.p0_2;
import E.v0_2;
import E.x0_2;

import F0.p_2;
import F0.s_2;

import M0.T_2;
import M0.u_2;

import android.content.SharedPreferences;
import android.webkit.WebView;

import app.browser.BrowserPanelsKt;
import browser.BrowserState;
import app.browser.UserAgent;
import app.browser.UserAgentSelectAction;

import browserscreens.BrowserScreensKt;

import app.chat2.CallToggleAction;

import channels.ChannelEntity;
import channels.ChannelSelector;

import com.m3u.data.repository.playlist.VIPChatMessage;

import e9.C_2;

import app.functions.R5_2;
import app.functions.Z0_2;
import app.functions.c0_2;
import app.functions.c3_2;
import app.functions.e3_2;
import app.functions.m6_2;
import app.functions.n6_2;
import app.functions.p5_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import links.AnnotatedTextContent;

import app.playlist.AdminMediaResponse;

import preferences.PreferenceLambda;

import q1.W_2;

import app.host.Y_2;
import app.host.e0;
import app.host.e1_2;
import app.host.f1_2;
import app.host.h0_2;
import app.host.m;
import app.host.m0_2;
import app.host.q_2;

import s9.n;

import app.chat.ui.AccountViewModel;
import app.chat.ui.ChatComposablesKt;
import screens.ColorSchemeOption;
import app.chat.ui.ComposeScreensKt;
import app.chat.ui.PlaylistViewModel;
import app.chat.ui.ToggleStateAction;

import selection.ChannelSelectAction;

import sync.SyncTarget;

import app.media.ui.StyledTextContent;

import app.ui.theme.Spacing;

import typography.TextStyles;

import v.V_2;

import app.webdav.ui.AccountScreens;
import app.webdav.ui.WebdavViewModel;

import y.y_2;

/**
 * Composable lambdas of several screens, selected by {@link #branch}.
 */
public final class ComposeLambda implements n {
    /**
     * Chooses the switch case in invoke: 0 to 19 pick their own case, and any other value,
     * negative ones included, runs the default user-agent list.
     */
    public final int branch;
    /**
     * First captured argument; its expected type depends on branch, for example a Spacing for 5,
     * 14, 15 and 18, a SharedPreferences for 13 and a BrowserState for the default.
     */
    public final Object first;
    /**
     * Second captured argument, cast in invoke to whatever the chosen branch needs, such as a List
     * for 0, 7 and 11 or a VIPChatMessage for 14.
     */
    public final Object second;
    /**
     * Third captured argument, often the modifier, view model or click action handed on by the
     * delegating branches, and a state holder for 13, 14 and 15.
     */
    public final Object third;

    /**
     * Stores branch and the three arguments exactly as given; a caller must pass objects whose
     * types match the casts that branch performs, or invoke fails with a ClassCastException.
     */
    public ComposeLambda(int arity, int branch, Object first, Object second, Object third) {
        this.branch = branch;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Same storage as the five-argument constructor, with branch taken as the last parameter
     * instead of the second.
     */
    public ComposeLambda(Object first, Object second, Object third, int branch) {
        this.branch = branch;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Fixes branch to 7, so invoke renders one selectable item per string in second, comparing
     * each index with first.h() and building ChannelSelectAction with third.
     */
    public ComposeLambda(List second, e0 first, SyncTarget third) {
        this.branch = 7;
        this.second = second;
        this.first = first;
        this.third = third;
    }

    /**
     * Fixes branch to 11, so invoke hands second, first and third to
     * ChatComposablesKt.ChatUserSection; flags is accepted but not stored.
     */
    public ComposeLambda(List second, n first, p_2 third, int flags) {
        this.branch = 11;
        this.second = second;
        this.first = first;
        this.third = third;
    }

    /**
     * Casts composerArg to q_2 in every branch; only the inline-layout branches read changedArg as
     * an Integer, while delegating branches ignore it and pass a fixed r0.h_2.N value instead.
     * Example: changedArg 2 gives composer.V the arguments 0 and false, while 3 gives 1 and true.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The marker compared against composer.Q() results; a stored slot equal to it means no
        // action object has been stored there yet.
        r0.e_2 empty = m.a;
        p_2 modifierCompanion = p_2.a;
        C_2 unit = C_2.a;
        // Fields are copied into locals once so each case reads them without repeated field
        // access; their meaning varies per branch.
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (this.branch) {
            case 0:
                {
                    // Passes first as the state, second as the list and third as the modifier; the
                    // changed value comes from r0.h_2.N(49) rather than from changedArg.
                    q_2 composer = (q_2) composerArg;
                    int changedFlags = r0.h_2.N(49);
                    List list = (List) second;
                    p_2 modifier = (p_2) third;
                    DialogsKt.showSelectionPanel((h0_2) first, list, modifier, composer, changedFlags);
                    return unit;
                }
            case 1:
                {
                    q_2 composer = (q_2) composerArg;
                    // The channel selector in first and the action in second go to
                    // showEpgPlaylistOptions together with the modifier in third.
                    DialogsKt.showEpgPlaylistOptions((ChannelSelector) first, (s9.a_2) second, (p_2) third, composer, r0.h_2.N(1));
                    return unit;
                }
            case 2:
                {
                    q_2 composer = (q_2) composerArg;
                    DialogsKt.showChannelSheet((ChannelEntity) first, (s9.a_2) second, (p_2) third, composer, r0.h_2.N(1));
                    return unit;
                }
            case 3:
                {
                    q_2 composer = (q_2) composerArg;
                    // Both first and second are cast to h0_2 here, so the caller must supply two
                    // holders of that type in that order.
                    DialogsKt.showTitleUriInput((h0_2) first, (h0_2) second, (p_2) third, composer, r0.h_2.N(1));
                    return unit;
                }
            case 4:
                {
                    q_2 composer = (q_2) composerArg;
                    // Here first and second are both Strings and third is the action, unlike most
                    // delegating branches where third is a modifier.
                    ComposeScreensKt.MediaItemCard((String) first, (String) second, (s9.a_2) third, composer, r0.h_2.N(1));
                    return unit;
                }
            case 5:
                {
                    q_2 composer = (q_2) composerArg;
                    int flags = (Integer) changedArg;
                    // When composer.V returns false the whole row is left out and the else branch
                    // calls composer.Y instead.
                    if (composer.V(flags & 1, (flags & 3) != 2)) {
                        // Row padding comes from first's extraSmall spacing, applied through
                        // E.e_2.v with 2 as its last argument.
                        s_2 paddedModifier = E.e_2.v(modifierCompanion, ((Spacing) first).extraSmall, 2);
                        F0.i_2 verticalAlignment = F0.c_2.B;
                        x0_2 rowPolicy = v0_2.a(E.l_2.a, verticalAlignment, composer, 48);
                        int hashCode = Long.hashCode(composer.T);
                        m0_2 localMap = composer.l();
                        s_2 materialized = F0.a_2.c(paddedModifier, composer);
                        f1.h_2.h.getClass();
                        f1.f_2 constructor = f1.g_2.b;
                        // Each j0 opens a node that a later composer.q(true) closes; composer.S
                        // decides whether the node is made with constructor through k or reused
                        // through t0.
                        composer.j0();
                        if (composer.S) {
                            composer.k(constructor);
                        } else {
                            composer.t0();
                        }
                        // The five calls attach, in order, the row policy, the local map, the hash
                        // code of composer.T, the update hook and the materialized modifier to the
                        // node just opened.
                        r0.h_2.K(rowPolicy, composer, f1.g_2.f);
                        r0.h_2.K(localMap, composer, f1.g_2.e);
                        r0.h_2.y(composer, hashCode, f1.g_2.g);
                        r0.h_2.G(composer, f1.g_2.h);
                        r0.h_2.K(materialized, composer, f1.g_2.d);
                        W_2 textStyle = ((m6_2) composer.j(n6_2.a)).o;
                        long textColor = u_2.f;
                        // The literal weight 1.0 is greater than zero, so this check never reaches
                        // F.a_2.a here.
                        if (!(1.0F > 0.0)) {
                            F.a_2.a("invalid weight; must be greater than zero");
                        }
                        f0_2 weight = new f0_2(1.0F, true);
                        // The title text in second takes the weight modifier, so it sits beside
                        // the icon button added next; 2 and 1 are passed in the same argument
                        // positions used for the two-line message text of branch 14.
                        R5_2.b((String) second, weight, textColor, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null, textStyle,
                                composer, 384, 24960, 110584);
                        s_2 iconModifier = C0_2.m(modifierCompanion, 24);
                        z0.c_2 composableLambda = ComposeScreensKt.cachedLambda33;
                        // The action in third becomes the button's handler and cachedLambda33 its
                        // content, with iconModifier built from 24.
                        e3_2.j((s9.a_2) third, iconModifier, false, null, null, composableLambda, composer, 1572912, 60);
                        // Closes the row opened by j0 above.
                        composer.q(true);
                    } else {
                        composer.Y();
                    }
                    return unit;
                }
            case 6:
                {
                    q_2 composer = (q_2) composerArg;
                    ComposeScreensKt.GameCategorySection((String) first, (ArrayList) second, (n) third, composer, r0.h_2.N(1));
                    return unit;
                }
            case 7:
                {
                    q_2 composer = (q_2) composerArg;
                    int flags = (Integer) changedArg;
                    if (composer.V(flags & 1, (flags & 3) != 2)) {
                        // i is the running index and i2 the next one; i can become negative only
                        // after wrapping past Integer.MAX_VALUE items, and that path ends by
                        // throwing.
                        int i = 0;
                        for (Object item : (List) second) {
                            int i2 = i + 1;
                            if (i < 0) {
                                f0.d_2.X();
                                throw null;
                            }
                            String str = (String) item;
                            e0 selectedIndex = (e0) first;
                            // Marks as chosen only the item whose index equals selectedIndex.h();
                            // if h() matches no index, every item gets false.
                            boolean z = selectedIndex.h() == i;
                            // Uses the non-short-circuit | so every change check runs on each
                            // pass, even after an earlier one returns true.
                            boolean zChanged = composer.f(selectedIndex) | composer.d(i) | composer.f(str);
                            SyncTarget syncTarget = (SyncTarget) third;
                            boolean zChanged2 = zChanged | composer.h(syncTarget);
                            Object objRememberedValue = composer.Q();
                            // A new ChannelSelectAction is stored when any of the four checks
                            // reports a change or the slot still holds the empty marker, so the
                            // stored action always carries the current index, string, target and
                            // selection holder.
                            if (zChanged2 || objRememberedValue == empty) {
                                objRememberedValue = new ChannelSelectAction(i, str, syncTarget, selectedIndex);
                                composer.q0(objRememberedValue);
                            }
                            // The StyledTextContent built with the item string and 13 is wrapped
                            // by z0.d_2.e under the key 1672876188 and passed as the item's
                            // content along with the chosen flag.
                            p5_2.b(z, (s9.a_2) objRememberedValue, null, false, z0.d_2.e(1672876188, new StyledTextContent(str, 13, (byte) 0), composer),
                                    0L, 0L, composer, 24576);
                            i = i2;
                        }
                    } else {
                        composer.Y();
                    }
                    return unit;
                }
            case 8:
                {
                    q_2 composer = (q_2) composerArg;
                    ComposeScreensKt.MediaManager((AdminMediaResponse) first, (n) second, (n) third, composer, r0.h_2.N(1));
                    return unit;
                }
            case 9:
                {
                    q_2 composer = (q_2) composerArg;
                    // ProfileScreen gets first, second and the PlaylistViewModel in third, with
                    // r0.h_2.N(49) as its changed value.
                    ChatComposablesKt.ProfileScreen((p0_2) first, (s_2) second, (PlaylistViewModel) third, composer, r0.h_2.N(49));
                    return unit;
                }
            case 10:
                {
                    q_2 composer = (q_2) composerArg;
                    ChatComposablesKt.CredentialFields((h0_2) first, (h0_2) second, (s_2) third, composer, r0.h_2.N(1));
                    return unit;
                }
            case 11:
                {
                    q_2 composer = (q_2) composerArg;
                    // Casts are done before the call so a wrong argument type fails here, with
                    // second required to be a List and first an n callback.
                    int changedFlags = r0.h_2.N(1);
                    n onUserSelected = (n) first;
                    p_2 modifier = (p_2) third;
                    ChatComposablesKt.ChatUserSection((List) second, onUserSelected, modifier, composer, changedFlags);
                    return unit;
                }
            case 12:
                {
                    q_2 composer = (q_2) composerArg;
                    // Same argument pattern as branch 9, but with an AccountViewModel in third for
                    // SupportScreen.
                    ChatComposablesKt.SupportScreen((p0_2) first, (s_2) second, (AccountViewModel) third, composer, r0.h_2.N(49));
                    return unit;
                }
            case 13:
                {
                    q_2 composer = (q_2) composerArg;
                    int flags = (Integer) changedArg;
                    if (composer.V(flags & 1, (flags & 3) != 2)) {
                        // Opens an outer column; each color scheme option then adds one row inside
                        // it.
                        E.C_2 columnPolicy = B_2.a(E.l_2.c, F0.c_2.D, composer, 0);
                        int hashCode = Long.hashCode(composer.T);
                        m0_2 localMap = composer.l();
                        s_2 materialized = F0.a_2.c(modifierCompanion, composer);
                        f1.h_2.h.getClass();
                        f1.f_2 constructor = f1.g_2.b;
                        composer.j0();
                        if (composer.S) {
                            composer.k(constructor);
                        } else {
                            composer.t0();
                        }
                        r0.h_2.K(columnPolicy, composer, f1.g_2.f);
                        r0.h_2.K(localMap, composer, f1.g_2.e);
                        r0.h_2.y(composer, hashCode, f1.g_2.g);
                        r0.h_2.G(composer, f1.g_2.h);
                        r0.h_2.K(materialized, composer, f1.g_2.d);
                        // This group, opened before the loop, is closed by composer.q(false) after
                        // the loop, and the column itself by the final q(true).
                        composer.f0(1013951531);
                        for (ColorSchemeOption colorSchemeOption : (Iterable<ColorSchemeOption>) ColorSchemeOption.entries) {
                            s_2 fillWidth = C0_2.c(modifierCompanion, 1.0F);
                            // The cached click action depends on the option's ordinal and the
                            // preferences object; if either check reports a change, a new
                            // PreferenceLambda replaces the stored one.
                            boolean ordinalChanged = composer.d(colorSchemeOption.ordinal());
                            SharedPreferences preferences = (SharedPreferences) first;
                            boolean z = ordinalChanged | composer.h(preferences);
                            Object objRememberedValue = composer.Q();
                            e1_2 selectedScheme = (Y_2) second;
                            if (z || objRememberedValue == empty) {
                                // The action gets the option, the preferences, the Y_2 holder in
                                // second for the current scheme and the holder in third, with 13
                                // as its last argument.
                                objRememberedValue = new PreferenceLambda(colorSchemeOption, preferences, selectedScheme, (Y_2) third, 13);
                                composer.q0(objRememberedValue);
                            }
                            // The click handler wraps a full-width modifier, and padding of 8 and
                            // 12 is added after it, so the padded row area is what takes clicks.
                            s_2 rowModifier = E.e_2.v(y_2.l(fillWidth, false, null, null, (s9.a_2) objRememberedValue, 15), 8, 12);
                            F0.i_2 verticalAlignment = F0.c_2.B;
                            x0_2 rowPolicy = v0_2.a(E.l_2.a, verticalAlignment, composer, 48);
                            int rowHashCode = Long.hashCode(composer.T);
                            m0_2 rowLocalMap = composer.l();
                            s_2 rowMaterialized = F0.a_2.c(rowModifier, composer);
                            f1.h_2.h.getClass();
                            f1.f_2 rowConstructor = f1.g_2.b;
                            composer.j0();
                            if (composer.S) {
                                composer.k(rowConstructor);
                            } else {
                                composer.t0();
                            }
                            r0.h_2.K(rowPolicy, composer, f1.g_2.f);
                            r0.h_2.K(rowLocalMap, composer, f1.g_2.e);
                            r0.h_2.y(composer, rowHashCode, f1.g_2.g);
                            r0.h_2.G(composer, f1.g_2.h);
                            r0.h_2.K(rowMaterialized, composer, f1.g_2.d);
                            // Marks only the option equal to the current value of second as
                            // selected; for example, with three entries and the second one stored,
                            // only the middle row gets true.
                            c3_2.a((ColorSchemeOption) selectedScheme.getValue() == colorSchemeOption, null, null, false, null, composer, 48);
                            // A 16 spacer separates the selection control from the option label.
                            E.e_2.e(C0_2.q(modifierCompanion, 16), composer);
                            R5_2.b(colorSchemeOption.label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                                    262142);
                            // Closes this option's row so the next loop pass opens a sibling, not
                            // a child.
                            composer.q(true);
                        }
                        composer.q(false);
                        composer.q(true);
                    } else {
                        composer.Y();
                    }
                    return unit;
                }
            case 14:
                {
                    q_2 composer = (q_2) composerArg;
                    int flags = (Integer) changedArg;
                    if (composer.V(flags & 1, (flags & 3) != 2)) {
                        s_2 fillWidth = C0_2.c(modifierCompanion, 1.0F);
                        Spacing spacing = (Spacing) first;
                        // medium becomes the horizontal and small the vertical padding of the
                        // full-width row, and small is reused as the spacer after the icon.
                        float medium = spacing.medium;
                        float small = spacing.small;
                        s_2 paddedModifier = E.e_2.v(fillWidth, medium, small);
                        F0.i_2 verticalAlignment = F0.c_2.B;
                        x0_2 rowPolicy = v0_2.a(E.l_2.a, verticalAlignment, composer, 48);
                        int hashCode = Long.hashCode(composer.T);
                        m0_2 localMap = composer.l();
                        s_2 materialized = F0.a_2.c(paddedModifier, composer);
                        f1.h_2.h.getClass();
                        f1.f_2 constructor = f1.g_2.b;
                        composer.j0();
                        if (composer.S) {
                            composer.k(constructor);
                        } else {
                            composer.t0();
                        }
                        f1.e_2 setMeasurePolicy = f1.g_2.f;
                        r0.h_2.K(rowPolicy, composer, setMeasurePolicy);
                        f1.e_2 setLocalMap = f1.g_2.e;
                        r0.h_2.K(localMap, composer, setLocalMap);
                        Integer boxedHashCode = hashCode;
                        f1.e_2 setHashCode = f1.g_2.g;
                        r0.h_2.y(composer, boxedHashCode, setHashCode);
                        f1.d_2 update = f1.g_2.h;
                        r0.h_2.G(composer, update);
                        f1.e_2 setModifier = f1.g_2.d;
                        r0.h_2.K(materialized, composer, setModifier);
                        // The reply icon is built once and cached
                        S0.f_2 replyIcon = f0.k_2.d;
                        // The builder is named Rounded.Reply with 24 for its size and viewport
                        // values; the path commands below form its single filled shape.
                        if (replyIcon == null) {
                            S0.e_2 iconBuilder = new S0.e_2("Rounded.Reply", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                            int fillType = S0.H_2.a;
                            T_2 fill = new T_2(u_2.b);
                            K3.d_2 path = new K3.d_2(1, false);
                            // These coordinates define the shape stored in f0.k_2.d, so editing
                            // them changes the icon for every later use.
                            path.v(10.0F, 9.0F);
                            path.z(7.41F);
                            path.p(0.0F, -0.89F, -1.08F, -1.34F, -1.71F, -0.71F);
                            path.t(3.7F, 11.29F);
                            path.p(-0.39F, 0.39F, -0.39F, 1.02F, 0.0F, 1.41F);
                            path.u(4.59F, 4.59F);
                            path.p(0.63F, 0.63F, 1.71F, 0.19F, 1.71F, -0.7F);
                            path.z(14.9F);
                            path.p(5.0F, 0.0F, 8.5F, 1.6F, 11.0F, 5.1F);
                            path.p(-1.0F, -5.0F, -4.0F, -10.0F, -11.0F, -11.0F);
                            path.n();
                            S0.e_2.a(iconBuilder, path.a, 0, fill);
                            replyIcon = iconBuilder.b();
                            f0.k_2.d = replyIcon;
                        }
                        f1_2 localColorScheme = h0.d0.a;
                        // The icon is tinted with the a color read from h0.d0.a through the
                        // composer.
                        Z0_2.a(replyIcon, null, null, ((c0_2) composer.j(localColorScheme)).a, composer, 48, 4);
                        E.e_2.e(C0_2.q(modifierCompanion, small), composer);
                        if (!(1.0F > 0.0)) {
                            F.a_2.a("invalid weight; must be greater than zero");
                        }
                        f0_2 weight = new f0_2(1.0F, true);
                        // A column with weight 1.0 takes the space between the icon and the close
                        // button and stacks the label above the message.
                        E.C_2 columnPolicy = B_2.a(E.l_2.c, F0.c_2.D, composer, 0);
                        int columnHashCode = Long.hashCode(composer.T);
                        m0_2 columnLocalMap = composer.l();
                        s_2 columnMaterialized = F0.a_2.c(weight, composer);
                        composer.j0();
                        if (composer.S) {
                            composer.k(constructor);
                        } else {
                            composer.t0();
                        }
                        r0.h_2.K(columnPolicy, composer, setMeasurePolicy);
                        r0.h_2.K(columnLocalMap, composer, setLocalMap);
                        // V_2.j receives the column hash code with the composer, setHashCode and
                        // update, standing in for the separate y and G calls used for the row
                        // above.
                        V_2.j(columnHashCode, composer, setHashCode, composer, update);
                        r0.h_2.K(columnMaterialized, composer, setModifier);
                        f1_2 localTypography = n6_2.a;
                        W_2 labelStyle = ((m6_2) composer.j(localTypography)).o;
                        // The fixed label uses the same color as the icon and style o from the
                        // typography read through n6_2.a.
                        R5_2.b("Replying to", null, ((c0_2) composer.j(localColorScheme)).a, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                null, labelStyle, composer, 6, 0, 131066);
                        // The quoted message text from second uses style l and the same 2 and 1
                        // arguments as branch 5's title.
                        R5_2.b(((VIPChatMessage) second).getMessage(), null, 0L, 0L, null, null, 0L, null, 0L, 2, false, 1,
                                0, null, ((m6_2) composer.j(localTypography)).l, composer, 0, 24960, 110590);
                        // Closes the column so the button below becomes a row child beside it.
                        composer.q(true);
                        Object objRememberedValue = composer.Q();
                        // Created only while the slot holds the empty marker, with no change
                        // checks, so the stored ToggleStateAction keeps the holder in third from
                        // its first run even if third later differs.
                        if (objRememberedValue == empty) {
                            objRememberedValue = new ToggleStateAction((Y_2) third, 28);
                            composer.q0(objRememberedValue);
                        }
                        // The close button uses the stored action and cachedLambda129 as its
                        // content.
                        e3_2.j((s9.a_2) objRememberedValue, null, false, null, null, ComposeScreensKt.cachedLambda129, composer, 1572870, 62);
                        composer.q(true);
                    } else {
                        composer.Y();
                    }
                    return unit;
                }
            case 15:
                {
                    q_2 composer = (q_2) composerArg;
                    int flags = (Integer) changedArg;
                    if (composer.V(flags & 1, (flags & 3) != 2)) {
                        // small is used both as padding on all sides of the row and as the spacer
                        // width after the icon.
                        float small = ((Spacing) first).small;
                        s_2 paddedModifier = E.e_2.u(modifierCompanion, small);
                        F0.i_2 verticalAlignment = F0.c_2.B;
                        x0_2 rowPolicy = v0_2.a(E.l_2.a, verticalAlignment, composer, 48);
                        int hashCode = Long.hashCode(composer.T);
                        m0_2 localMap = composer.l();
                        s_2 materialized = F0.a_2.c(paddedModifier, composer);
                        f1.h_2.h.getClass();
                        f1.f_2 constructor = f1.g_2.b;
                        composer.j0();
                        if (composer.S) {
                            composer.k(constructor);
                        } else {
                            composer.t0();
                        }
                        r0.h_2.K(rowPolicy, composer, f1.g_2.f);
                        r0.h_2.K(localMap, composer, f1.g_2.e);
                        r0.h_2.y(composer, hashCode, f1.g_2.g);
                        r0.h_2.G(composer, f1.g_2.h);
                        r0.h_2.K(materialized, composer, f1.g_2.d);
                        // The icon from Ta.l_2.Q() is drawn with a 16 modifier and the color a
                        // read from h0.d0.a.
                        Z0_2.a(Ta.l_2.Q(), null, C0_2.m(modifierCompanion, 16), ((c0_2) composer.j(h0.d0.a)).a, composer, 432, 0);
                        E.e_2.e(C0_2.q(modifierCompanion, small), composer);
                        W_2 textStyle = ((m6_2) composer.j(n6_2.a)).o;
                        if (!(1.0F > 0.0)) {
                            F.a_2.a("invalid weight; must be greater than zero");
                        }
                        // The fixed label takes weight 1.0, pushing the button after it to the
                        // row's end.
                        R5_2.b("Editing Message", new f0_2(1.0F, true), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0,
                                0, null, textStyle, composer, 6, 0, 131068);
                        Object objRememberedValue = composer.Q();
                        // As in branch 14, the CallToggleAction is created once and keeps the
                        // holders in second and third from the first run.
                        if (objRememberedValue == empty) {
                            objRememberedValue = new CallToggleAction((Y_2) second, (Y_2) third, 5);
                            composer.q0(objRememberedValue);
                        }
                        // The button gets a 24 modifier and cachedLambda130 as content.
                        e3_2.j((s9.a_2) objRememberedValue, C0_2.m(modifierCompanion, 24), false, null, null, ComposeScreensKt.cachedLambda130, composer,
                                1572918, 60);
                        composer.q(true);
                    } else {
                        composer.Y();
                    }
                    return unit;
                }
            case 16:
                {
                    q_2 composer = (q_2) composerArg;
                    // Same argument layout as branches 9 and 12, here for the WebDAV screen and
                    // its view model in third.
                    AccountScreens.webdavScreen((p0_2) first, (s_2) second, (WebdavViewModel) third, composer, r0.h_2.N(49));
                    return unit;
                }
            case 17:
                {
                    q_2 composer = (q_2) composerArg;
                    // Unlike the other delegating branches, second is an action and third a z0.c_2
                    // content lambda, passed with r0.h_2.N(385).
                    int changedFlags = r0.h_2.N(385);
                    K_2 scope = (K_2) first;
                    z0.c_2 content = (z0.c_2) third;
                    BrowserScreensKt.browserScreen(scope, (s9.a_2) second, content, composer, changedFlags);
                    return unit;
                }
            case 18:
                {
                    q_2 composer = (q_2) composerArg;
                    int flags = (Integer) changedArg;
                    if (composer.V(flags & 1, (flags & 3) != 2)) {
                        E.d_2 spaceBetween = E.l_2.b;
                        F0.i_2 verticalAlignment = F0.c_2.B;
                        p_2 modifierCompanion2 = p_2.a;
                        // The row is built with 56 as its height argument and the spaceBetween
                        // arrangement, so its two children are pushed to opposite ends.
                        s_2 heightModifier = C0_2.b(modifierCompanion2, 0.0F, 56, 1);
                        x0_2 rowPolicy = v0_2.a(spaceBetween, verticalAlignment, composer, 54);
                        int hashCode = Long.hashCode(composer.T);
                        m0_2 localMap = composer.l();
                        s_2 materialized = F0.a_2.c(heightModifier, composer);
                        f1.h_2.h.getClass();
                        f1.f_2 constructor = f1.g_2.b;
                        composer.j0();
                        if (composer.S) {
                            composer.k(constructor);
                        } else {
                            composer.t0();
                        }
                        f1.e_2 setMeasurePolicy = f1.g_2.f;
                        r0.h_2.K(rowPolicy, composer, setMeasurePolicy);
                        f1.e_2 setLocalMap = f1.g_2.e;
                        r0.h_2.K(localMap, composer, setLocalMap);
                        Integer boxedHashCode = hashCode;
                        f1.e_2 setHashCode = f1.g_2.g;
                        r0.h_2.y(composer, boxedHashCode, setHashCode);
                        f1.d_2 update = f1.g_2.h;
                        r0.h_2.G(composer, update);
                        f1.e_2 setModifier = f1.g_2.d;
                        r0.h_2.K(materialized, composer, setModifier);
                        // Only the start side gets first's medium padding; the mask 14 leaves the
                        // other three sides at their default.
                        s_2 startPadded = E.e_2.y(modifierCompanion2, ((Spacing) first).medium, 0.0F, 0.0F, 0.0F, 14);
                        if (!(1.0F > 0.0)) {
                            F.a_2.a("invalid weight; must be greater than zero");
                        }
                        // The weight is appended after the start padding, so the padded column
                        // takes the free width.
                        s_2 weightedModifier = startPadded.e(new f0_2(1.0F, true));
                        E.C_2 columnPolicy = B_2.a(E.l_2.c, F0.c_2.D, composer, 0);
                        int columnHashCode = Long.hashCode(composer.T);
                        m0_2 columnLocalMap = composer.l();
                        s_2 columnMaterialized = F0.a_2.c(weightedModifier, composer);
                        composer.j0();
                        if (composer.S) {
                            composer.k(constructor);
                        } else {
                            composer.t0();
                        }
                        r0.h_2.K(columnPolicy, composer, setMeasurePolicy);
                        r0.h_2.K(columnLocalMap, composer, setLocalMap);
                        V_2.j(columnHashCode, composer, setHashCode, composer, update);
                        r0.h_2.K(columnMaterialized, composer, setModifier);
                        u1.l_2 accent = TextStyles.accent;
                        // The rich text in second is shown with the accent style, using the same 2
                        // and 1 arguments as the other two-line texts.
                        R5_2.c((q1.g_2) second, null, 0L, 0L, accent, 0L, 0L, 2, false, 1, 0, null, null, null, composer, 12582912,
                                24960, 503678);
                        q1.g_2 annotatedText = (q1.g_2) third;
                        // The boolean passed to v.w_2.d is true only when third's text f has at
                        // least one character; an empty string gives false, and the content built
                        // from AnnotatedTextContent is the same either way.
                        v.w_2.d(annotatedText.f.length() > 0, null, null, null, null, z0.d_2.e(1045446617, new AnnotatedTextContent(annotatedText, 12), composer),
                                composer, 1572870, 30);
                        // Two closes in a row: the first ends the column, the second the outer
                        // row.
                        composer.q(true);
                        composer.q(true);
                    } else {
                        composer.Y();
                    }
                    return unit;
                }
            case 19:
                {
                    q_2 composer = (q_2) composerArg;
                    // Both strings and the modifier go to browserPanel with r0.h_2.N(1) as its
                    // changed value.
                    BrowserPanelsKt.browserPanel((String) first, (String) second, (s_2) third, composer, r0.h_2.N(1));
                    return unit;
                }
            default:
                {
                    q_2 composer = (q_2) composerArg;
                    int flags = (Integer) changedArg;
                    if (composer.V(flags & 1, (flags & 3) != 2)) {
                        E.C_2 columnPolicy = B_2.a(E.l_2.c, F0.c_2.D, composer, 0);
                        int hashCode = Long.hashCode(composer.T);
                        m0_2 localMap = composer.l();
                        s_2 materialized = F0.a_2.c(modifierCompanion, composer);
                        f1.h_2.h.getClass();
                        f1.f_2 constructor = f1.g_2.b;
                        composer.j0();
                        if (composer.S) {
                            composer.k(constructor);
                        } else {
                            composer.t0();
                        }
                        r0.h_2.K(columnPolicy, composer, f1.g_2.f);
                        r0.h_2.K(localMap, composer, f1.g_2.e);
                        r0.h_2.y(composer, hashCode, f1.g_2.g);
                        r0.h_2.G(composer, f1.g_2.h);
                        r0.h_2.K(materialized, composer, f1.g_2.d);
                        // This group wraps the user-agent loop and is closed by composer.q(false)
                        // after it, before the column's q(true).
                        composer.f0(1645837883);
                        BrowserState browserState = (BrowserState) first;
                        Iterator iterator = browserState.userAgents.iterator();
                        int i = 0;
                        while (iterator.hasNext()) {
                            Object item = iterator.next();
                            int i2 = i + 1;
                            if (i < 0) {
                                f0.d_2.X();
                                throw null;
                            }
                            UserAgent userAgent = (UserAgent) item;
                            s_2 fillWidth = C0_2.c(modifierCompanion, 1.0F);
                            // The change checks cover the state, index, web view, agent and
                            // callback, so any of them differing on a later pass rebuilds
                            // UserAgentSelectAction with current values.
                            boolean z = composer.f(browserState) | composer.d(i);
                            WebView view = (WebView) second;
                            boolean zChanged = z | composer.h(view) | composer.f(userAgent);
                            s9.a_2 onSelected = (s9.a_2) third;
                            boolean zChanged2 = zChanged | composer.f(onSelected);
                            Object objRememberedValue = composer.Q();
                            if (zChanged2 || objRememberedValue == empty) {
                                // The action is given the state, the row index, the WebView, the
                                // agent and the callback in third, so a click can act on this
                                // exact entry.
                                objRememberedValue = new UserAgentSelectAction(browserState, i, view, userAgent, onSelected);
                                composer.q0(objRememberedValue);
                            }
                            // The clickable full-width area is padded by 16 on every side inside
                            // the same modifier chain.
                            s_2 rowModifier = E.e_2.u(y_2.l(fillWidth, false, null, null, (s9.a_2) objRememberedValue, 15), 16);
                            F0.i_2 verticalAlignment = F0.c_2.B;
                            x0_2 rowPolicy = v0_2.a(E.l_2.a, verticalAlignment, composer, 48);
                            int rowHashCode = Long.hashCode(composer.T);
                            m0_2 rowLocalMap = composer.l();
                            s_2 rowMaterialized = F0.a_2.c(rowModifier, composer);
                            f1.h_2.h.getClass();
                            f1.f_2 rowConstructor = f1.g_2.b;
                            composer.j0();
                            if (composer.S) {
                                composer.k(rowConstructor);
                            } else {
                                composer.t0();
                            }
                            r0.h_2.K(rowPolicy, composer, f1.g_2.f);
                            r0.h_2.K(rowLocalMap, composer, f1.g_2.e);
                            r0.h_2.y(composer, rowHashCode, f1.g_2.g);
                            r0.h_2.G(composer, f1.g_2.h);
                            r0.h_2.K(rowMaterialized, composer, f1.g_2.d);
                            // Only the row whose index equals browserState.selectedIndex.h() is
                            // marked; with agents A, B and C and h() returning 2, only C gets
                            // true.
                            c3_2.a(browserState.selectedIndex.h() == i, null, null, false, null, composer, 48);
                            E.e_2.e(C0_2.q(modifierCompanion, 8), composer);
                            R5_2.b(userAgent.name, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                                    262142);
                            // Closes this agent's row before the index advances, keeping rows as
                            // siblings in the column.
                            composer.q(true);
                            i = i2;
                        }
                        composer.q(false);
                        composer.q(true);
                    } else {
                        composer.Y();
                    }
                    return unit;
                }
        }
    }
}

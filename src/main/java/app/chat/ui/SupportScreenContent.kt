/*
 * Builds the support screen UI as a callable that takes a target, an r0.q_2 value and a change
 * mask, and takes one of two roles chosen by the mode field that each constructor sets. In mode 1
 * it draws a column with a tab row, then the body for the selected tab index, then a dimmed box on
 * top while the overlay flag is true. In mode 0 it draws the list for one SupportTab, picked by
 * its ordinal, with callbacks bound to a SupportViewModel. The two modes store different things in
 * the same fields, so every read casts to the type its own constructor stored. A field read under
 * the wrong mode fails at that cast.
 */
@file:Suppress("UNCHECKED_CAST")

package app.chat.ui

import com.m3u.data.repository.playlist.AdminUser
import com.m3u.data.repository.playlist.SupportTicket
import app.functions.P4_2
import app.functions.Z2_2
import app.functions.e3_2

/**
 * Composable body with two uses: [mode] 0 draws the content of one [SupportTab],
 * [mode] 1 draws the screen body with its tab row.
 */
class SupportScreenContent : s9.o_2<Any?, Any?, Any?, Any?> {
    /**
     * Set to 1 or 0 by the constructor that runs. invoke treats any value other than 0 as the
     * tab-row body.
     */
    @JvmField val mode: Int
    /**
     * Mode 1 stores the outer E.p0_2 here, and its d() value becomes an extra offset on the
     * column. Mode 0 stores the editing-user state, which goes to the users tab content.
     */
    @JvmField val paddingOrEditingState: Any?
    @JvmField val dimens: J8.e_2
    /**
     * Mode 1 stores the e.l_2 launcher given to the overview content. Mode 0 stores the user
     * dialog state for the users tab.
     */
    @JvmField val launcherOrDialogState: Any?
    @JvmField val adminUserState: app.host.Y_2<*>
    /**
     * Mode 1 stores the H9.C_2 scope given to the overview and admin-user content. Mode 0 stores
     * the state whose value is the SupportTicket list for ordinal 4.
     */
    @JvmField val scopeOrTicketListState: Any?
    @JvmField val controllerOrSelectedTicketState: Any?
    @JvmField val tabOrMediaState: app.host.Y_2<*>
    /**
     * Mode 1 stores the tabs list given to the tab row content. Mode 0 stores the SupportViewModel
     * that backs every tab's callbacks.
     */
    @JvmField val tabsOrViewModel: Any?
    @JvmField val mediaState: app.host.Y_2<*>
    /**
     * Both modes use this. In mode 0 its value is cast to a List of AdminUser for ordinal 5 and
     * passed to the users tab content for ordinal 3.
     */
    @JvmField val usersState: app.host.Y_2<*>
    /**
     * In mode 0 its value is cast to a List for the entry list. In mode 1 it is passed unchanged
     * into OverviewListContent.
     */
    @JvmField val entriesState: app.host.Y_2<*>
    /**
     * Mode 1 stores the P4_2 host given to the overview and admin-user content. Mode 0 stores the
     * user callback passed straight to AdminUserList.
     */
    @JvmField val hostOrUserCallback: Any?
    @JvmField val overlayOrQueryState: app.host.Y_2<*>
    /**
     * In mode 1, a true value together with a null admin user replaces the tab 1 list with a
     * centred box. In mode 0 it goes into the users tab content.
     */
    @JvmField val loadingState: app.host.Y_2<*>

    /**
     * Sets up the tab-row body (mode 1). Launcher, scope, controller, tab state and tabs are
     * stored in the shared fields.
     */
    constructor(
        outerPadding: E.p0_2,
        dimens: J8.e_2,
        launcher: e.l_2,
        adminUserState: app.host.Y_2<*>,
        scope: H9.C_2,
        controller: SupportController,
        tabState: r0.e0,
        tabs: List<*>,
        mediaState: app.host.Y_2<*>,
        usersState: app.host.Y_2<*>,
        entriesState: app.host.Y_2<*>,
        host: P4_2,
        overlayState: app.host.Y_2<*>,
        loadingState: app.host.Y_2<*>
    ) {
        this.mode = 1
        this.paddingOrEditingState = outerPadding
        this.dimens = dimens
        this.launcherOrDialogState = launcher
        this.adminUserState = adminUserState
        this.scopeOrTicketListState = scope
        this.controllerOrSelectedTicketState = controller
        this.tabOrMediaState = tabState
        this.tabsOrViewModel = tabs
        this.mediaState = mediaState
        this.usersState = usersState
        this.entriesState = entriesState
        this.hostOrUserCallback = host
        this.overlayOrQueryState = overlayState
        this.loadingState = loadingState
    }

    /**
     * Sets up the per-tab body (mode 0). The view model and the editing, dialog, ticket, selection
     * and media states are stored in the shared fields.
     */
    constructor(
        dimens: J8.e_2,
        adminUserState: app.host.Y_2<*>,
        viewModel: SupportViewModel,
        mediaState: app.host.Y_2<*>,
        usersState: app.host.Y_2<*>,
        onUserAction: s9.k_2<*, *>,
        entriesState: app.host.Y_2<*>,
        queryState: app.host.Y_2<*>,
        loadingState: app.host.Y_2<*>,
        editingUserState: app.host.Y_2<*>,
        userDialogState: app.host.Y_2<*>,
        ticketListState: app.host.Y_2<*>,
        selectedTicketState: app.host.Y_2<*>,
        mediaLibraryState: app.host.Y_2<*>
    ) {
        this.mode = 0
        this.dimens = dimens
        this.adminUserState = adminUserState
        this.tabsOrViewModel = viewModel
        this.mediaState = mediaState
        this.usersState = usersState
        this.hostOrUserCallback = onUserAction
        this.entriesState = entriesState
        this.overlayOrQueryState = queryState
        this.loadingState = loadingState
        this.paddingOrEditingState = editingUserState
        this.launcherOrDialogState = userDialogState
        this.scopeOrTicketListState = ticketListState
        this.controllerOrSelectedTicketState = selectedTicketState
        this.tabOrMediaState = mediaLibraryState
    }

    /**
     * Both modes follow the same path: fill in the change mask from target if needed, run the body
     * only when current.V returns true, and otherwise call current.Y(). Every path returns
     * e9.C_2.a except an unknown tab ordinal, which throws.
     */
    override fun invoke(target: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Compared by identity with what current.Q() returns. A match means no stored lambda
        // exists yet, so one is built and handed to current.q0.
        val empty = r0.m.a
        when (mode) {
            0 -> {
                val tab = target as SupportTab
                val current = composerArg as r0.q_2
                var changed = changedArg as Int
                // When neither bit of mask 6 is set, bit 4 or bit 2 is added depending on
                // current.d(tab.ordinal). For example, a changedArg of 0 becomes 4 or 2.
                if ((changed and 6) == 0) {
                    changed = changed or (if (current.d(tab.ordinal)) 4 else 2)
                }
                // The second argument is false only when the masked bits are exactly 18. A changed
                // of 2 gives 2 and 0x13 = 2, so it passes true, while a changed of 18 passes
                // false.
                if (current.V(changed and 1, (changed and 0x13) != 18)) {
                    val viewModel = tabsOrViewModel as SupportViewModel
                    val dimens = dimens
                    val usersState = usersState
                    val queryState = overlayOrQueryState
                    // Branches on the enum ordinal, so reordering SupportTab constants changes
                    // which content each tab draws.
                    when (tab.ordinal) {
                        0 -> {
                            // Each branch opens with current.f0 and its own constant, and closes
                            // with current.q(false). These pairs stay balanced in every branch,
                            // including the else branch before it throws.
                            current.f0(-838614679)
                            val fillModifier = E.C0_2.c
                            // The fourth value, dimens.e, is the only non-zero padding argument.
                            // Ordinals 1 and 3 repeat the same padding and dimens.d spacing.
                            val contentPadding = E.e_2.d(0.0f, 0.0f, 0.0f, dimens.e, 7)
                            val arrangement = E.l_2.g(dimens.d)
                            val state = adminUserState
                            // Kotlin's non-short-circuit or makes both checks run every time. A
                            // change in either value rebuilds the stored TabListContent.
                            val invalid = current.f(state) or current.h(viewModel)
                            var content = current.Q()
                            if (invalid || content === empty) {
                                // Selector 3 is used here and 4 in the media branch. Only the
                                // state and this number differ between the two lists.
                                content = TabListContent(viewModel, state, 3)
                                current.q0(content)
                            }
                            a2.d_2.a(fillModifier, null, contentPadding, arrangement, null, null, false, null, content as s9.k_2<Any?, Any?>, current, 6, 490)
                            current.q(false)
                        }
                        1 -> {
                            current.f0(-837839307)
                            val fillModifier = E.C0_2.c
                            val contentPadding = E.e_2.d(0.0f, 0.0f, 0.0f, dimens.e, 7)
                            val arrangement = E.l_2.g(dimens.d)
                            val state = mediaState
                            val invalid = current.f(state) or current.h(viewModel)
                            var content = current.Q()
                            if (invalid || content === empty) {
                                content = TabListContent(viewModel, state, 4)
                                current.q0(content)
                            }
                            a2.d_2.a(fillModifier, null, contentPadding, arrangement, null, null, false, null, content as s9.k_2<Any?, Any?>, current, 6, 490)
                            current.q(false)
                        }
                        2 -> {
                            current.f0(-837061920)
                            // The entry list is read fresh each time this branch runs, so it is
                            // never part of the stored handler.
                            val entries = entriesState.value as List<*>
                            val invalid = current.h(viewModel)
                            var onEntry = current.Q()
                            if (invalid || onEntry === empty) {
                                // The handler captures only viewModel, so viewModel is the only
                                // input checked.
                                onEntry = EntryClickHandler(viewModel, 0)
                                current.q0(onEntry)
                            }
                            SupportComposables.EntryList(entries, onEntry as s9.k_2<Any?, Any?>, current, 0)
                            current.q(false)
                        }
                        3 -> {
                            current.f0(-836658300)
                            val fillModifier = E.C0_2.c
                            val contentPadding = E.e_2.d(0.0f, 0.0f, 0.0f, dimens.e, 7)
                            val arrangement = E.l_2.g(dimens.d)
                            // Only usersState, dimens and viewModel are checked. The stored G4.r_2
                            // keeps the query, loading, editing and dialog states it was built
                            // with until one of the checked values changes.
                            val invalid = current.f(usersState) or current.f(dimens) or current.h(viewModel)
                            var content = current.Q()
                            if (invalid || content === empty) {
                                val editingUserState = paddingOrEditingState as app.host.Y_2<*>
                                val userDialogState = launcherOrDialogState as app.host.Y_2<*>
                                content = G4.r_2(usersState, queryState, dimens, loadingState, viewModel, editingUserState, userDialogState)
                                current.q0(content)
                            }
                            a2.d_2.a(fillModifier, null, contentPadding, arrangement, null, null, false, null, content as s9.k_2<Any?, Any?>, current, 6, 490)
                            current.q(false)
                        }
                        4 -> {
                            current.f0(-833308719)
                            // Both the ticket list and the query text are read anew on each run
                            // and passed directly, not stored.
                            val tickets = (scopeOrTicketListState as app.host.Y_2<*>).value as List<SupportTicket>
                            val query = queryState.value as String
                            var onTicket = current.Q()
                            // Built once, because no input is checked. The handler stays bound to
                            // the first selectedTicketState it was given.
                            if (onTicket === empty) {
                                val selectedTicketState = controllerOrSelectedTicketState as app.host.Y_2<*>
                                onTicket = t8.b_2(selectedTicketState, 6)
                                current.q0(onTicket)
                            }
                            // Flag argument is SupportTicket.$stable with 0x180 set.
                            TicketComposables.TicketList(tickets, query, onTicket as s9.k_2<Any?, Any?>, current, SupportTicket.`$stable` or 0x180)
                            current.q(false)
                        }
                        5 -> {
                            current.f0(-832954017)
                            val users = usersState.value as List<AdminUser>
                            val query = queryState.value as String
                            val flags = AdminUser.`$stable`
                            // The user callback comes straight from the constructor field with no
                            // stored-value lookup.
                            SupportComposables.AdminUserList(users, query, hostOrUserCallback as s9.k_2<Any?, Any?>, current, flags)
                            current.q(false)
                        }
                        6 -> {
                            current.f0(-832615466)
                            val media = tabOrMediaState.value as L7.e_2
                            val uploadChanged = current.h(viewModel)
                            var onUpload = current.Q()
                            if (uploadChanged || onUpload === empty) {
                                // Callable bound to viewModel's uploadMedia. It takes two
                                // arguments, with the JVM signature (String, Uri) returning void.
                                onUpload = G1.A_2(2, viewModel, SupportViewModel::class.java, "uploadMedia",
                                    "uploadMedia(Ljava/lang/String;Landroid/net/Uri;)V", 0, 7)
                                current.q0(onUpload)
                            }
                            val uploadMedia = onUpload as s9.n<Any?, Any?, Any?>
                            // viewModel is checked again for the delete callable. The upload
                            // lookup and the delete lookup run in this fixed order on every pass.
                            val deleteChanged = current.h(viewModel)
                            var onDelete = current.Q()
                            if (deleteChanged || onDelete === empty) {
                                // Bound to viewModel's deleteMedia, which takes two Strings.
                                onDelete = G1.A_2(2, viewModel, SupportViewModel::class.java, "deleteMedia",
                                    "deleteMedia(Ljava/lang/String;Ljava/lang/String;)V", 0, 8)
                                current.q0(onDelete)
                            }
                            val deleteMedia = onDelete as s9.n<Any?, Any?, Any?>
                            SupportComposables.MediaSection(media, uploadMedia, deleteMedia, current, 0)
                            current.q(false)
                        }
                        else -> {
                            // An ordinal outside 0 to 6 still opens and closes its group, then
                            // throws F2.r_2.
                            current.f0(-581237586)
                            current.q(false)
                            throw F2.r_2()
                        }
                    }
                } else {
                    current.Y()
                }
            }
            else -> {
                // Mode 1 path. Here target is the padding given by the caller rather than a tab.
                val paddingValues = target as E.p0_2
                val current = composerArg as r0.q_2
                var changed = changedArg as Int
                if ((changed and 6) == 0) {
                    // Here the added bit depends on current.f(paddingValues) instead of an
                    // ordinal.
                    changed = changed or (if (current.f(paddingValues)) 4 else 2)
                }
                if (current.V(changed and 1, (changed and 0x13) != 18)) {
                    val fillModifier = E.C0_2.c
                    // The column fills its space, takes the caller's paddingValues, and then gets
                    // the constructor's outer padding d() as its second numeric argument.
                    val columnModifier = E.e_2.y(E.e_2.t(fillModifier, paddingValues), 0.0f, (paddingOrEditingState as E.p0_2).d(), 0.0f, 0.0f, 13)
                    val columnPolicy = E.B_2.a(E.l_2.c, F0.c_2.D, current, 0)
                    val compoundKey = java.lang.Long.hashCode(current.T)
                    val localMap = current.l()
                    val materialized = F0.a_2.c(columnModifier, current)
                    val nodeFactory = f1.g_2.b
                    // Node sequence: after j0, current.S decides between creating with nodeFactory
                    // and calling t0(). The same steps repeat for the loading box and the overlay
                    // box.
                    current.j0()
                    if (current.S) {
                        current.k(nodeFactory)
                    } else {
                        current.t0()
                    }
                    val setMeasurePolicy = f1.g_2.f
                    // Measure policy, local map, compound key, update and modifier are applied in
                    // this order, and each later box keeps the same order.
                    r0.h_2.K(columnPolicy, current, setMeasurePolicy)
                    val setLocalMap = f1.g_2.e
                    r0.h_2.K(localMap, current, setLocalMap)
                    val setCompoundKey = f1.g_2.g
                    r0.h_2.y(current, compoundKey, setCompoundKey)
                    val nodeUpdate = f1.g_2.h
                    r0.h_2.G(current, nodeUpdate)
                    val setModifier = f1.g_2.d
                    r0.h_2.K(materialized, current, setModifier)
                    val tabState = tabOrMediaState as r0.e0
                    val selectedIndex = tabState.h()
                    val colorSchemeLocal = h0.d0.a
                    // Container and content colors are two fields of the one h0.c0_2 value read
                    // through colorSchemeLocal.
                    val containerColor = (current.j(colorSchemeLocal) as h0.c0_2).p
                    val contentColor = (current.j(colorSchemeLocal) as h0.c0_2).a
                    val divider = SupportComposables.tabDivider
                    val tabs = tabsOrViewModel as List<*>
                    // The tab row gets the selected index, the divider, and a content lambda built
                    // from tabs and tabState with selector 17.
                    e3_2.p(selectedIndex, null, containerColor, contentColor, null, divider, z0.d_2.e(1190630484, h0.p0_2(17, tabs, tabState), current), current,
                        1769472)
                    // tabState.h() is read again here to choose which body to draw under the tab
                    // row.
                    val currentTab = tabState.h()
                    val center = F0.c_2.v
                    val controller = controllerOrSelectedTicketState as SupportController
                    val dimens = dimens
                    val adminUserState = adminUserState
                    val scope = scopeOrTicketListState as H9.C_2
                    val host = hostOrUserCallback as P4_2
                    val overlayState = overlayOrQueryState
                    // Index 0 draws the overview list. Index 1 draws the admin-user list or a
                    // loading box. Any other index only opens and closes an empty group.
                    if (currentTab != 0) {
                        if (currentTab != 1) {
                            current.f0(-1795266600)
                            current.q(false)
                        } else {
                            current.f0(-1799996115)
                            // The box shows only while loading is true and no AdminUser is set.
                            // Once adminUserState holds a user, the list is drawn even if loading
                            // is still true.
                            if (loadingState.value as Boolean && adminUserState.value as AdminUser? == null) {
                                current.f0(-1800029068)
                                val boxPolicy = E.t_2.d(center, false)
                                val boxKey = java.lang.Long.hashCode(current.T)
                                val boxLocalMap = current.l()
                                val boxModifier = F0.a_2.c(fillModifier, current)
                                current.j0()
                                if (current.S) {
                                    current.k(nodeFactory)
                                } else {
                                    current.t0()
                                }
                                r0.h_2.K(boxPolicy, current, setMeasurePolicy)
                                r0.h_2.K(boxLocalMap, current, setLocalMap)
                                v.V_2.j(boxKey, current, setCompoundKey, current, nodeUpdate)
                                r0.h_2.K(boxModifier, current, setModifier)
                                Z2_2.a(null, 0L, 0.0f, 0L, 0, 0.0f, current, 0, 63)
                                // q(true) matches the j0 node start above, and q(false) matches
                                // the f0 group.
                                current.q(true)
                                current.q(false)
                            } else {
                                current.f0(-1799692997)
                                val spacing = dimens.d
                                val contentPadding = E.r0_2(spacing, spacing, spacing, spacing)
                                val arrangement = E.l_2.g(dimens.d)
                                // Rebuilt on changes to dimens, adminUserState, scope or
                                // controller. host is captured but not checked.
                                val invalid = current.f(dimens) or current.f(adminUserState) or current.h(scope) or current.h(controller)
                                var content = current.Q()
                                if (invalid || content === empty) {
                                    // The admin-user list content captures dimens, the admin user
                                    // state, scope, controller and host, with selector 9.
                                    content = A.C1_2(dimens, adminUserState, scope, controller, host, 9)
                                    current.q0(content)
                                }
                                a2.d_2.a(fillModifier, null, contentPadding, arrangement, null, null, false, null, content as s9.k_2<Any?, Any?>, current, 6, 490)
                                current.q(false)
                            }
                            current.q(false)
                        }
                    } else {
                        current.f0(-1806442503)
                        val spacing = dimens.d
                        val contentPadding = E.r0_2(spacing, spacing, spacing, spacing)
                        val arrangement = E.l_2.g(dimens.d)
                        val horizontalAlignment = F0.c_2.E
                        val dimensChanged = current.f(dimens)
                        val launcher = launcherOrDialogState as e.l_2
                        // mediaState, usersState, entriesState, host and overlayState are captured
                        // but not checked. The stored content keeps the instances it was first
                        // built with until a checked value changes.
                        val invalid = dimensChanged or current.h(launcher) or current.f(adminUserState) or current.h(scope) or current.h(controller)
                        var content = current.Q()
                        if (invalid || content === empty) {
                            content = OverviewListContent(dimens, launcher, adminUserState, mediaState, usersState, entriesState, scope, controller, host, overlayState)
                            current.q0(content)
                        }
                        // Unlike the other lists, this one passes horizontalAlignment along with
                        // its own trailing flags.
                        a2.d_2.a(fillModifier, null, contentPadding, arrangement, horizontalAlignment, null, false, null, content as s9.k_2<Any?, Any?>, current, 196614, 458)
                        current.q(false)
                    }
                    // Matches the j0 call made before the tab row, so the column ends before the
                    // overlay is emitted.
                    current.q(true)
                    // The overlay box is emitted after the column, and only while overlayState's
                    // value is true.
                    if (overlayState.value as Boolean) {
                        // Dimmed full-size box drawn above the content
                        current.f0(-94203681)
                        // The background color is M0.u_2.b copied with 0.3f as its first value,
                        // drawn with shape M0.A_2.b over the full size.
                        val scrimModifier = y.y_2.e(fillModifier, M0.u_2.b(M0.u_2.b, 0.3f, 0.0f, 0.0f, 0.0f, 14), M0.A_2.b)
                        val boxPolicy = E.t_2.d(center, false)
                        val boxKey = java.lang.Long.hashCode(current.T)
                        val boxLocalMap = current.l()
                        val boxModifier = F0.a_2.c(scrimModifier, current)
                        current.j0()
                        if (current.S) {
                            current.k(nodeFactory)
                        } else {
                            current.t0()
                        }
                        r0.h_2.K(boxPolicy, current, setMeasurePolicy)
                        r0.h_2.K(boxLocalMap, current, setLocalMap)
                        v.V_2.j(boxKey, current, setCompoundKey, current, nodeUpdate)
                        r0.h_2.K(boxModifier, current, setModifier)
                        // The overlay's inner content comes from F8.o_2 built with dimens and
                        // selector 6.
                        e3_2.c(null, null, null, null, null, z0.d_2.e(1190992333, F8.o_2(dimens, 6), current), current,
                            196608, 31)
                        current.q(true)
                        current.q(false)
                    } else {
                        current.f0(-93708766)
                        current.q(false)
                    }
                } else {
                    current.Y()
                }
            }
        }
        // Both modes end here unless the unknown-ordinal branch has thrown.
        return e9.C_2.a
    }
}

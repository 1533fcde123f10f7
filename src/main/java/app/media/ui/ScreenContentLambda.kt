/*
 * Renders one of seven interface fragments from a single invoke method, chosen by the integer
 * kind: a sheet page, a details panel, a catalog section sheet, an admin credentials card, an
 * attachment preview, a support ticket thread, and, for any kind outside 0 to 5, a WebDAV screen.
 * The five untyped slots hold whatever that fragment needs, and each branch casts them back to
 * concrete types, so the slot order set by the constructor must match the reads in invoke.
 * Callbacks are cached in composer slots and rebuilt only when their inputs change. invoke always
 * returns the shared unit value.
 */
package app.media.ui

import E.C0_2
import E.f0_2
import E.v0_2
import app.actions.ScopedAction
import app.admin.AdminComposables
import app.admin.AdminViewModel
import app.admin.StateUpdateAction
import app.admin.TicketMessagesContent
import app.attachments.AttachmentFooter
import app.buttons.LoadingButtonContent
import app.catalog.CatalogInfo
import app.chat.SendMessageAction
import app.content.ContentItem
import app.details.DetailsPanel
import app.forms.FieldUpdateAction
import app.model.CategoryEntry
import app.model.ConnectionState
import app.navigation.LaunchAction
import app.navigation.Navigator
import app.overlay.OverlayController
import app.panel.PanelStyle
import app.panel.StateAction
import app.picker.SectionClickAction
import app.sheet.SectionComparator
import app.sheet.SectionSlotContent
import app.sheet.SectionText
import app.state.PanelState
import app.ui.theme.Spacing
import app.webdav.WebdavScreens
import app.webdav.ui.WebdavViewModel
import com.m3u.data.repository.playlist.SupportTicket
import app.functions.N2_2
import app.functions.R5_2
import app.functions.Z0_2
import app.functions.a5_2
import app.functions.c0_2
import app.functions.d0
import app.functions.e3_2
import app.functions.h4_2
import app.functions.m6_2
import app.functions.n6_2
import app.functions.o1_2
import app.functions.p0_2
import java.util.Locale
import kotlin.jvm.internal.F_2
import app.host.Y_2
import app.host.t0_2
import v.V_2

/**
 * Lambda body dispatched on [kind]. Each branch corresponds to one of the
 * composable lambdas that were merged into this class.
 */
class ScreenContentLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
) : s9.o_2 {

    /**
     * Builds kind 0. The slot order differs from the parameter order: inputAction goes to second,
     * listAction to third, inputChange to fourth and listSelect to fifth, which matches the casts
     * in branch 0.
     */
    constructor(
        page: SheetPage,
        inputAction: s9.a_2,
        inputChange: s9.k_2,
        listSelect: s9.k_2,
        listAction: s9.a_2,
    ) : this(0, page, inputAction, listAction, inputChange, listSelect)

    /**
     * Takes the kind last and passes every slot through unchanged. It is the only public way to
     * build kinds 1, 3 and 5 or the WebDAV fallback, so callers must place each argument where the
     * matching branch reads it.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        kind: Int,
    ) : this(kind, first, second, third, fourth, fifth)

    /**
     * Builds kind 4 with first = type, second = onAction, third = baseUrl, fourth = fileName and
     * fifth = spacing, which is the order branch 4 reads them in.
     */
    constructor(
        type: String,
        baseUrl: String,
        fileName: String,
        spacing: Spacing,
        onAction: s9.a_2,
    ) : this(4, type, onAction, baseUrl, fileName, spacing)

    /**
     * Builds kind 2 with first = catalogState, second = scope, third = sheetState, fourth =
     * onTrailingClick and fifth = navigator.
     */
    constructor(
        catalogState: Y_2,
        scope: H9.C_2,
        sheetState: h4_2,
        navigator: Navigator,
        onTrailingClick: s9.k_2,
    ) : this(2, catalogState, scope, sheetState, onTrailingClick, navigator)

    /**
     * receiver is read only by the fallback branch, where it is the padding. Every j0 call is
     * closed later by q(true), and every f0 group is closed by q(false). Keep these pairs balanced
     * when adding or moving calls, or the later grouping calls in the branch will no longer line
     * up.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val modifier = F0.p_2.a
        val empty = r0.m.a
        val unit = e9.C_2.a
        // Any kind value that is not 0 to 5, including a negative one, falls through to the WebDAV
        // branch.
        when (kind) {
            0 -> {
                // Bottom sheet body: shows the content for the current page.
                val composer = composerArg as r0.q_2
                val changed = changedArg as Int
                // The second argument is true unless the masked bits equal exactly 16. For
                // example, changed = 16 gives 16 and 0x11 = 16, so the argument is false and
                // control goes to composer.Y(). changed = 17 gives 17, so the argument is true.
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    val columnPolicy = E.B_2.a(E.l_2.c, F0.c_2.D, composer, 0)
                    val compositeKey = composer.T.hashCode()
                    val locals = composer.l()
                    val materialized = F0.a_2.c(modifier, composer)
                    val nodeFactory = f1.g_2.b
                    composer.j0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.t0()
                    }
                    r0.h_2.K(columnPolicy, composer, f1.g_2.f)
                    r0.h_2.K(locals, composer, f1.g_2.e)
                    r0.h_2.y(composer, compositeKey, f1.g_2.g)
                    r0.h_2.G(composer, f1.g_2.h)
                    r0.h_2.K(materialized, composer, f1.g_2.d)
                    // A page that is neither an InputSheetPage nor a ListSheetPage still opens and
                    // closes its own empty keyed group, so every path records one group.
                    val page = first as SheetPage
                    if (page is InputSheetPage) {
                        composer.f0(1475683069)
                        val label = page.label
                        val inputChange = fourth as s9.k_2
                        // The input sheet takes the second slot as its action and the fourth as
                        // its change callback, as placed by the kind 0 constructor.
                        SheetPages.inputSheet(label, page.value, second as s9.a_2, inputChange, null, composer, 0)
                        composer.q(false)
                    } else if (page is ListSheetPage) {
                        composer.f0(1476075188)
                        // The list sheet takes the fifth slot as its select callback and the third
                        // as its action.
                        SheetPages.listSheet(page.items, fifth as s9.k_2, third as s9.a_2, null, composer, 0)
                        composer.q(false)
                    } else {
                        composer.f0(1476378895)
                        composer.q(false)
                    }
                    composer.q(true)
                } else {
                    composer.Y()
                }
            }
            1 -> {
                // Animated panel with three remembered callbacks.
                val composer = composerArg as r0.q_2
                // Branch 1 runs without the changed-bit check that the other branches use, so it
                // builds its callbacks and the panel on every invocation.
                val panelState = third as PanelState
                val stateChanged = composer.f(panelState)
                // Each callback follows the same caching rule: it reads the stored slot value, and
                // only if the key object reports a change or the slot still holds the empty marker
                // does it build a new action and store it with q0. Otherwise the stored instance
                // is reused.
                var onFirst = composer.Q()
                if (stateChanged || onFirst === empty) {
                    // The two StateAction instances differ only by their integer argument (1 and
                    // 2). Each is cached in its own slot, keyed on the same panelState.
                    onFirst = StateAction(panelState, 1)
                    composer.q0(onFirst)
                }
                val firstAction = onFirst as s9.a_2
                val stateChangedAgain = composer.f(panelState)
                var onSecond = composer.Q()
                if (stateChangedAgain || onSecond === empty) {
                    onSecond = StateAction(panelState, 2)
                    composer.q0(onSecond)
                }
                val secondAction = onSecond as s9.a_2
                val scope = fourth as H9.C_2
                val scopeChanged = composer.h(scope)
                val overlay = fifth as OverlayController
                // The launch action is rebuilt when either the scope or the overlay reports a
                // change. Because or is used here rather than ||, both checks always run.
                val anyChanged = scopeChanged or composer.f(overlay)
                var onLaunch = composer.Q()
                if (anyChanged || onLaunch === empty) {
                    onLaunch = ScopedAction(2, scope, overlay)
                    composer.q0(onLaunch)
                }
                val launchAction = onLaunch as s9.a_2
                DetailsPanel.show(
                    first as ContentItem,
                    second as PanelStyle,
                    null,
                    firstAction,
                    secondAction,
                    launchAction,
                    composer,
                    0
                )
            }
            2 -> {
                // Bottom sheet listing the catalog sections.
                val composer = composerArg as r0.q_2
                val changed = changedArg as Int
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    // The column modifier is built from the base modifier with 24f as one of its
                    // padding values. The inner row built later repeats the same open-node
                    // sequence with its own policy.
                    val sheetModifier = E.e_2.y(modifier, 0.0f, 0.0f, 0.0f, 24f, 7)
                    val columnPolicy = E.B_2.a(E.l_2.c, F0.c_2.D, composer, 0)
                    val compositeKey = composer.T.hashCode()
                    val locals = composer.l()
                    val materialized = F0.a_2.c(sheetModifier, composer)
                    val nodeFactory = f1.g_2.b
                    composer.j0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.t0()
                    }
                    val setPolicy = f1.g_2.f
                    r0.h_2.K(columnPolicy, composer, setPolicy)
                    val setLocals = f1.g_2.e
                    r0.h_2.K(locals, composer, setLocals)
                    val setCompositeKey = f1.g_2.g
                    r0.h_2.y(composer, compositeKey, setCompositeKey)
                    val applyDefaults = f1.g_2.h
                    r0.h_2.G(composer, applyDefaults)
                    val setModifier = f1.g_2.d
                    r0.h_2.K(materialized, composer, setModifier)
                    val rowModifier = E.e_2.v(C0_2.c(modifier, 1.0f), 16f, 8f)
                    val rowPolicy = v0_2.a(E.l_2.g, F0.c_2.B, composer, 54)
                    val rowKey = composer.T.hashCode()
                    val rowLocals = composer.l()
                    val rowMaterialized = F0.a_2.c(rowModifier, composer)
                    composer.j0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.t0()
                    }
                    r0.h_2.K(rowPolicy, composer, setPolicy)
                    r0.h_2.K(rowLocals, composer, setLocals)
                    // This single V_2.j call takes the place of the separate y and G calls used
                    // for the outer column. It receives the same composite key and default
                    // setters.
                    V_2.j(rowKey, composer, setCompositeKey, composer, applyDefaults)
                    r0.h_2.K(rowMaterialized, composer, setModifier)
                    val catalogState = first as Y_2
                    val info = catalogState.value as CatalogInfo?
                    val title = info?.title
                    // With no catalog info or a null title, the header text falls back to an empty
                    // string instead of failing.
                    val text = title ?: ""
                    R5_2.b(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        (composer.j(n6_2.a) as m6_2).f, composer, 0, 0, 131070)
                    // This q(true) closes only the header row. The outer column stays open for the
                    // section items and is closed by the q(true) near the end of the branch.
                    composer.q(true)
                    val currentInfo = catalogState.value as CatalogInfo?
                    val sections = currentInfo?.sections
                    val sortedSections = if (sections != null) {
                        // The sections are passed through W0 with a SectionComparator before the
                        // loop runs. When the sections are null, the result is null and the branch
                        // only records an empty keyed group.
                        f9.n.W0(sections, SectionComparator())
                    } else {
                        null
                    }
                    if (sortedSections == null) {
                        composer.f0(1650406257)
                        composer.q(false)
                    } else {
                        composer.f0(1650406258)
                        val iterator = sortedSections.iterator()
                        var index = 0
                        while (iterator.hasNext()) {
                            val next = iterator.next()
                            val nextIndex = index + 1
                            // index starts at 0 and rises by one per item, so this branch can only
                            // be reached after the counter wraps past Int.MAX_VALUE.
                            if (index < 0) {
                                f0.d_2.X()
                                throw NullPointerException()
                            }
                            val entry = next as CategoryEntry
                            val category = entry.category
                            // The name is lowercased with Locale.ROOT, so the matching against the
                            // lowercase keywords below does not depend on the device locale.
                            val categoryName = category.name.lowercase(Locale.ROOT)
                            // Pick the label and icon from the category name.
                            val label = F_2<Any?>()
                            label.c = "Live"
                            val icon = F_2<Any?>()
                            icon.c = f0.k_2.h()
                            // The series and show checks run first. If neither passes, the vod,
                            // movie and film checks decide between Vod and Live. So a name that
                            // passes a series check is labelled Series even when it would also
                            // pass a film check.
                            if (!E9.q_2.b0(categoryName, "series", false) && !E9.q_2.b0(categoryName, "show", false)) {
                                if (!E9.q_2.b0(categoryName, "vod", false) && !E9.q_2.b0(categoryName, "movie", false)
                                    && !E9.q_2.b0(categoryName, "film", false)
                                ) {
                                    label.c = "Live"
                                    icon.c = f0.k_2.h()
                                } else {
                                    label.c = "Vod"
                                    icon.c = f0.e_2.i()
                                }
                            } else {
                                label.c = "Series"
                                icon.c = f0.l_2.p()
                            }
                            // With exactly three sections the order decides the label.
                            if (sortedSections.size == 3) {
                                if (index == 0) {
                                    label.c = "Live"
                                    icon.c = f0.k_2.h()
                                }
                                if (index == 1) {
                                    label.c = "Series"
                                    icon.c = f0.l_2.p()
                                }
                                if (index == 2) {
                                    label.c = "Vod"
                                    icon.c = f0.e_2.i()
                                }
                            }
                            val scope = second as H9.C_2
                            val scopeChanged = composer.h(scope)
                            val sheetState = third as h4_2
                            val sheetChanged = scopeChanged or composer.f(sheetState)
                            val navigator = fifth as Navigator
                            // Each section's click action is keyed on the scope, the sheet state,
                            // the navigator and that section's entry, so a changed entry rebuilds
                            // its own action.
                            val anyChanged = sheetChanged or composer.f(navigator) or composer.f(entry)
                            var onClick = composer.Q()
                            if (anyChanged || onClick === empty) {
                                // The catalogState holder itself is passed to the action rather
                                // than a value read from it.
                                onClick = SectionClickAction(scope, sheetState, navigator, entry, catalogState, 1)
                                composer.q0(onClick)
                            }
                            val itemModifier = y.y_2.l(modifier, false, null, null, onClick as s9.a_2, 15)
                            // The four slot contents each get a fixed integer key and wrap the
                            // label holder, the entry text, the icon holder and a trailing piece
                            // built from the fourth slot callback and the entry.
                            o1_2.a(
                                z0.d_2.e(-1622029652, SectionSlotContent(label, 0), composer), itemModifier,
                                z0.d_2.e(-1908674641, SectionText(entry, 0), composer),
                                z0.d_2.e(859088560, SectionSlotContent(icon, 1), composer),
                                z0.d_2.e(-668115535, p0_2(7, fourth as s9.k_2, entry), composer), null, 0.0f, 0.0f,
                                composer, 224262, 452
                            )
                            index = nextIndex
                        }
                        composer.q(false)
                    }
                    composer.q(true)
                } else {
                    composer.Y()
                }
            }
            3 -> {
                // Admin credentials card.
                val composer = composerArg as r0.q_2
                val changed = changedArg as Int
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    // The medium spacing is used twice: as the card padding and as the gap between
                    // the column's children.
                    val spacing = (first as Spacing).medium
                    val cardModifier = E.e_2.u(modifier, spacing)
                    val horizontal = F0.c_2.E
                    val columnPolicy = E.B_2.a(E.l_2.g(spacing), horizontal, composer, 48)
                    val compositeKey = composer.T.hashCode()
                    val locals = composer.l()
                    val materialized = F0.a_2.c(cardModifier, composer)
                    val nodeFactory = f1.g_2.b
                    composer.j0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.t0()
                    }
                    r0.h_2.K(columnPolicy, composer, f1.g_2.f)
                    r0.h_2.K(locals, composer, f1.g_2.e)
                    r0.h_2.y(composer, compositeKey, f1.g_2.g)
                    r0.h_2.G(composer, f1.g_2.h)
                    r0.h_2.K(materialized, composer, f1.g_2.d)
                    Z0_2.a(f0.e_2.k(), null, C0_2.m(modifier, 64f), (composer.j(d0.a) as c0_2).a, composer, 432, 0)
                    val typography = n6_2.a
                    R5_2.b("Admin Access Required", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        (composer.j(typography) as m6_2).f, composer, 6, 0, 131070)
                    R5_2.b("Please enter your administrative credentials to manage the platform.", null, 0L, 0L,
                        null, null, 0L, null, 0L, 0, false, 0, 0, null, (composer.j(typography) as m6_2).k, composer, 6, 0, 131070)
                    // The username and password fields display whatever the state holders contain
                    // at this call and write edits back through FieldUpdateAction.
                    val usernameState = third as Y_2
                    val username = usernameState.value as String
                    val usernameModifier = C0_2.c(modifier, 1.0f)
                    val usernameOptions = v1.p_2()
                    var onUsernameChange = composer.Q()
                    // These change callbacks are keyed only on the empty marker, so each is built
                    // once and then reused, even if a different state holder is passed in later.
                    if (onUsernameChange === empty) {
                        onUsernameChange = FieldUpdateAction(usernameState, 4)
                        composer.q0(onUsernameChange)
                    }
                    N2_2.a(username, onUsernameChange as s9.k_2, usernameModifier, false, false, null,
                        AdminComposables.usernameLabel, null, null, null, usernameOptions, null, null,
                        true, 0, 0, null, null, composer, 1573296, 12582912, 8241080)
                    val passwordState = fourth as Y_2
                    val password = passwordState.value as String
                    val passwordModifier = C0_2.c(modifier, 1.0f)
                    val passwordOptions = v1.p_2()
                    var onPasswordChange = composer.Q()
                    if (onPasswordChange === empty) {
                        onPasswordChange = FieldUpdateAction(passwordState, 5)
                        composer.q0(onPasswordChange)
                    }
                    N2_2.a(password, onPasswordChange as s9.k_2, passwordModifier, false, false, null,
                        AdminComposables.passwordLabel, null, null, null, passwordOptions, null, null,
                        true, 0, 0, null, null, composer, 1573296, 12582912, 8241080)
                    val viewModel = second as AdminViewModel
                    val viewModelChanged = composer.h(viewModel)
                    var onSubmit = composer.Q()
                    // The submit action captures the view model together with both state holders,
                    // and is rebuilt only when the view model reports a change.
                    if (viewModelChanged || onSubmit === empty) {
                        onSubmit = A.Q_2(viewModel, usernameState, passwordState, 25)
                        composer.q0(onSubmit)
                    }
                    val submitAction = onSubmit as s9.a_2
                    val buttonModifier = C0_2.c(modifier, 1.0f)
                    val loadingState = fifth as Y_2
                    // Enabled only when idle and both fields are filled in.
                    e3_2.b(submitAction, buttonModifier,
                        !(loadingState.value as Boolean) && !E9.q_2.q0(usernameState.value as String)
                            && !E9.q_2.q0(passwordState.value as String), null, null, null, null, null,
                        z0.d_2.e(33883561, LoadingButtonContent(loadingState, 4), composer), composer, 805306416, 504)
                    composer.q(true)
                } else {
                    composer.Y()
                }
            }
            4 -> {
                // Attachment preview: image or file icon with a footer bar.
                val composer = composerArg as r0.q_2
                val changed = changedArg as Int
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    // Here fillMaxSize holds the member C0_2.c itself and is used directly as the
                    // modifier for the box, the image and the centered box.
                    val fillMaxSize = C0_2.c
                    val boxPolicy = E.t_2.d(F0.c_2.c, false)
                    val compositeKey = composer.T.hashCode()
                    val locals = composer.l()
                    val materialized = F0.a_2.c(fillMaxSize, composer)
                    val nodeFactory = f1.g_2.b
                    composer.j0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.t0()
                    }
                    val setPolicy = f1.g_2.f
                    r0.h_2.K(boxPolicy, composer, setPolicy)
                    val setLocals = f1.g_2.e
                    r0.h_2.K(locals, composer, setLocals)
                    val setCompositeKey = f1.g_2.g
                    r0.h_2.y(composer, compositeKey, setCompositeKey)
                    val applyDefaults = f1.g_2.h
                    r0.h_2.G(composer, applyDefaults)
                    val setModifier = f1.g_2.d
                    r0.h_2.K(materialized, composer, setModifier)
                    val boxScope = E.y_2.a
                    // Only the exact string "image" selects the image path. A null type or any
                    // other value shows the centered file icon instead.
                    val isImage = (first as String?) == "image"
                    val fileName = fourth as String
                    if (isImage) {
                        composer.f0(2028477987)
                        // The third slot (baseUrl) and the file name are passed together with a
                        // fresh StringBuilder to build the image source, and the file name is
                        // passed again as the second argument.
                        I5.r_2.b(c0.a_2.o(StringBuilder(), third as String, fileName), fileName, fillMaxSize,
                            d1.h_2.a, 0.0f, composer, 1573248, 4024)
                        composer.q(false)
                    } else {
                        composer.f0(2028742014)
                        val centerPolicy = E.t_2.d(F0.c_2.v, false)
                        val centerKey = composer.T.hashCode()
                        val centerLocals = composer.l()
                        val centerMaterialized = F0.a_2.c(fillMaxSize, composer)
                        composer.j0()
                        if (composer.S) {
                            composer.k(nodeFactory)
                        } else {
                            composer.t0()
                        }
                        r0.h_2.K(centerPolicy, composer, setPolicy)
                        r0.h_2.K(centerLocals, composer, setLocals)
                        V_2.j(centerKey, composer, setCompositeKey, composer, applyDefaults)
                        r0.h_2.K(centerMaterialized, composer, setModifier)
                        // The fallback icon is 48f in size and is tinted with a color derived from
                        // M0.u_2.f at 0.7f, inside its own centered box.
                        Z0_2.a(f0.e_2.j(), null, C0_2.m(modifier, 48f),
                            M0.u_2.b(M0.u_2.f, 0.7f, 0.0f, 0.0f, 0.0f, 14), composer, 3504, 0)
                        composer.q(true)
                        // The centered box closes with q(true) before its keyed group closes with
                        // q(false). The image path needs only the group close.
                        composer.q(false)
                    }
                    // The footer is drawn on both paths, after the image or icon. Its background
                    // is derived from M0.u_2.b at 0.6f.
                    val footerColor = M0.u_2.b(M0.u_2.b, 0.6f, 0.0f, 0.0f, 0.0f, 14)
                    // The footer fills the width and is placed inside the outer box with F0.c_2.y
                    // as its alignment. It receives the spacing, the file name and the second slot
                    // action.
                    a5_2.a(C0_2.c(boxScope.a(modifier, F0.c_2.y), 1.0f), null, footerColor, 0L, 0.0f, 0.0f, null,
                        z0.d_2.e(1994228255, AttachmentFooter(fifth as Spacing, fileName, second as s9.a_2, 5), composer),
                        composer, 12583296, 122)
                    composer.q(true)
                } else {
                    composer.Y()
                }
            }
            5 -> {
                // Support ticket sheet with messages and a reply row.
                val composer = composerArg as r0.q_2
                val changed = changedArg as Int
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    val fillMaxSize = C0_2.c
                    val spacing = first as Spacing
                    // The whole sheet fills the available size and uses the medium spacing as its
                    // padding.
                    val sheetModifier = E.e_2.w(fillMaxSize, spacing.medium, 0.0f, 2)
                    val columnPolicy = E.B_2.a(E.l_2.c, F0.c_2.D, composer, 0)
                    val compositeKey = composer.T.hashCode()
                    val locals = composer.l()
                    val materialized = F0.a_2.c(sheetModifier, composer)
                    val nodeFactory = f1.g_2.b
                    composer.j0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.t0()
                    }
                    val setPolicy = f1.g_2.f
                    r0.h_2.K(columnPolicy, composer, setPolicy)
                    val setLocals = f1.g_2.e
                    r0.h_2.K(locals, composer, setLocals)
                    val setCompositeKey = f1.g_2.g
                    r0.h_2.y(composer, compositeKey, setCompositeKey)
                    val applyDefaults = f1.g_2.h
                    r0.h_2.G(composer, applyDefaults)
                    val setModifier = f1.g_2.d
                    r0.h_2.K(materialized, composer, setModifier)
                    val ticket = second as SupportTicket
                    val subject = ticket.subject
                    val typography = n6_2.a
                    val titleStyle = (composer.j(typography) as m6_2).f
                    R5_2.b(subject, null, 0L, 0L, u1.t_2.y, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer,
                        1572864, 0, 131006)
                    // The status is uppercased with Locale.ROOT for display. For example, a status
                    // of "open" is shown as "Status: OPEN".
                    val status = ticket.status.uppercase(Locale.ROOT)
                    val statusText = "Status: " + status
                    val statusStyle = (composer.j(typography) as m6_2).l
                    R5_2.b(statusText, null, (composer.j(d0.a) as c0_2).a, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        statusStyle, composer, 0, 0, 131066)
                    val weight = 1.0
                    // weight is the constant 1.0, so this check and the one in the reply row both
                    // compare 1.0 against zero before the weight modifier is built.
                    if (!(weight > 0.0)) {
                        F.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The message list takes weight 1.0f through f0_2 with its second argument
                    // true, so it takes the space left between the header and the reply row.
                    val listModifier = E.e_2.w(f0_2(1.0f, true), 0.0f, spacing.medium, 1)
                    // The list content is rebuilt when either the spacing or the ticket reports a
                    // change, and is otherwise taken from the cached slot.
                    val listChanged = composer.f(spacing) or composer.h(ticket)
                    var listContent = composer.Q()
                    if (listChanged || listContent === empty) {
                        listContent = TicketMessagesContent(0, spacing, ticket)
                        composer.q0(listContent)
                    }
                    a2.d_2.a(listModifier, null, null, null, null, null, false, null, listContent as s9.k_2, composer, 0, 510)
                    // Closed tickets get no reply row.
                    if (ticket.status != "closed") {
                        composer.f0(-576460090)
                        // The reply row fills the width and takes the large spacing as one of its
                        // padding values.
                        val rowModifier = E.e_2.y(C0_2.c(modifier, 1.0f), 0.0f, 0.0f, 0.0f, spacing.large, 7)
                        val vertical = F0.c_2.B
                        val rowPolicy = v0_2.a(E.l_2.a, vertical, composer, 48)
                        val rowKey = composer.T.hashCode()
                        val rowLocals = composer.l()
                        val rowMaterialized = F0.a_2.c(rowModifier, composer)
                        composer.j0()
                        if (composer.S) {
                            composer.k(nodeFactory)
                        } else {
                            composer.t0()
                        }
                        r0.h_2.K(rowPolicy, composer, setPolicy)
                        r0.h_2.K(rowLocals, composer, setLocals)
                        V_2.j(rowKey, composer, setCompositeKey, composer, applyDefaults)
                        r0.h_2.K(rowMaterialized, composer, setModifier)
                        val launcher = third as e.l_2
                        val launcherChanged = composer.h(launcher)
                        var onAttach = composer.Q()
                        if (launcherChanged || onAttach === empty) {
                            // The attach button action wraps the launcher from the third slot and
                            // is rebuilt when that launcher reports a change.
                            onAttach = LaunchAction(launcher, 5)
                            composer.q0(onAttach)
                        }
                        e3_2.j(onAttach as s9.a_2, null, false, null, null, AdminComposables.attachIcon, composer, 1572864, 62)
                        val messageState = fifth as Y_2
                        val message = messageState.value as String
                        if (!(weight > 0.0)) {
                            F.a_2.a("invalid weight; must be greater than zero")
                        }
                        // The message field takes the same weight 1.0f, so it fills the row width
                        // left over between the attach and send buttons.
                        val fieldWeight = f0_2(1.0f, true)
                        var onMessageChange = composer.Q()
                        // The message change callback is keyed only on the empty marker, so it is
                        // created once and keeps writing to the first messageState it was given.
                        if (onMessageChange === empty) {
                            onMessageChange = StateUpdateAction(messageState, 1)
                            composer.q0(onMessageChange)
                        }
                        N2_2.a(message, onMessageChange as s9.k_2, fieldWeight, false, false, null, null,
                            AdminComposables.messagePlaceholder, null, null, null, null,
                            null, false, 0, 0, null, null, composer, 12582960, 0, 8388472)
                        val onSend = fourth as s9.k_2
                        val sendChanged = composer.f(onSend)
                        var sendAction = composer.Q()
                        if (sendChanged || sendAction === empty) {
                            // The send action holds both the send callback from the fourth slot
                            // and the message holder, and is rebuilt only when the send callback
                            // reports a change.
                            sendAction = SendMessageAction(onSend, messageState, 4)
                            composer.q0(sendAction)
                        }
                        e3_2.j(sendAction as s9.a_2, null, false, null, null, AdminComposables.sendIcon, composer, 1572864, 62)
                        composer.q(true)
                        composer.q(false)
                    } else {
                        composer.f0(-575605761)
                        composer.q(false)
                    }
                    composer.q(true)
                } else {
                    composer.Y()
                }
            }
            else -> {
                // WebDAV screen content inside the scaffold padding.
                val padding = receiver as E.p0_2
                val composer = composerArg as r0.q_2
                // The padding receiver adds its own change bits before the skip check, so this
                // branch uses mask 0x13 and compares against 18 instead of 16.
                var changed = changedArg as Int
                if ((changed and 6) == 0) {
                    // When neither of bits 2 and 4 is set, one is added: 4 if composer.f reports
                    // the padding changed, 2 otherwise. For example, changed = 16 with an
                    // unchanged padding becomes 18, and 18 and 0x13 = 18, so control goes to
                    // composer.Y(). With changed = 0 it becomes 2, and the screen is drawn.
                    changed = changed or (if (composer.f(padding)) 4 else 2)
                }
                if (composer.V(changed and 1, (changed and 0x13) != 18)) {
                    // All four holders are read and cast before any callback is built. The
                    // accounts and files are cast only to List<*>, so the element types are not
                    // checked here.
                    val accounts = (second as Y_2).value as List<*>
                    val connection = (third as Y_2).value as ConnectionState
                    val files = (fourth as Y_2).value as List<*>
                    val loading = (fifth as Y_2).value as Boolean
                    val viewModel = first as WebdavViewModel
                    val connectChanged = composer.h(viewModel)
                    var onConnect = composer.Q()
                    if (connectChanged || onConnect === empty) {
                        // The connect and delete callbacks are built from the view model, the
                        // class, a method name and its JVM signature, each taking a WebdavAccount.
                        // They differ only in the name, signature and final integer.
                        onConnect = H9.o0_2(1, viewModel, WebdavViewModel::class.java, "connect",
                            "connect(Lcom/m3u/data/database/model/WebdavAccount;)V", 0, 25)
                        composer.q0(onConnect)
                    }
                    val connectAction = onConnect as s9.k_2
                    val deleteChanged = composer.h(viewModel)
                    var onDelete = composer.Q()
                    if (deleteChanged || onDelete === empty) {
                        onDelete = H9.o0_2(1, viewModel, WebdavViewModel::class.java, "deleteAccount",
                            "deleteAccount(Lcom/m3u/data/database/model/WebdavAccount;)V", 0, 26)
                        composer.q0(onDelete)
                    }
                    val deleteAction = onDelete as s9.k_2
                    val actionChanged = composer.h(viewModel)
                    var onAction = composer.Q()
                    if (actionChanged || onAction === empty) {
                        // All three callbacks are keyed on the same view model, so a new view
                        // model rebuilds each of them.
                        onAction = t0_2(viewModel, 8)
                        composer.q0(onAction)
                    }
                    WebdavScreens.screen(accounts, connection, files, loading, connectAction, deleteAction,
                        onAction as s9.k_2, E.e_2.t(modifier, padding), composer, 0)
                } else {
                    composer.Y()
                }
            }
        }
        // Every branch, including the ones that end at composer.Y(), returns this same unit value.
        return unit
    }
}

/*
 * Holds the bodies of several settings, dialog, search, canvas and browser screens in one
 * two-argument lambda class, ContentLambda, whose invoke switches on the integer kind and reads
 * its inputs from five untyped slots filled by the matching constructor. Most branches take a
 * composer and an Int flag word and check that word through composer.V. They then either emit a
 * tree of nested nodes opened with j0 and closed with q(true), or call composer.Y and emit
 * nothing. Kind 1 differs: it receives a measure scope and constraints, keeps a LayoutSnapshot and
 * a PanState in step with the viewport, and places only the canvas items that overlap it.
 * Callbacks handed to child widgets are cached through composer.Q and composer.q0 and rebuilt only
 * when their tracked inputs report a change, so each slot must hold the exact type its branch
 * casts it to.
 */
package app.ui.sync

import E.B_2
import E.C0_2
import E.f0_2
import E.v0_2
import F0.s_2
import H9.C_2
import I.E_2
import K9.B0_2
import K9.M_2
import actions.StateLambda
import android.net.Uri
import android.webkit.WebView
import androidx.lifecycle.w_2
import browser.AddressLambda
import browser.BadgeContent
import browser.BrowserAction
import browser.BrowserContent
import browser.BrowserSingletons
import browser.BrowserState
import browser.WebViewLambda
import canvas.CanvasScreen
import chips.ChipLabel
import d1.z_2
import dialog.ButtonContent
import dialog.DialogSingletons
import dialog.StateContent
import editor.FieldLambda
import effects.SearchEffect
import forms.FormFields
import forms.FormLambda
import app.functions.G5_2
import app.functions.L5_2
import app.functions.N2_2
import app.functions.R5_2
import app.functions.Y3_2
import app.functions.Z2_2
import app.functions.Z3_2
import app.functions.Z_2
import app.functions.c0_2
import app.functions.c3_2
import app.functions.e3_2
import app.functions.h4_2
import app.functions.m6_2
import app.functions.n0_2
import app.functions.n6_2
import app.functions.o1_2
import app.functions.p0_2
import handlers.BackLambda
import items.Item
import j0.H_2
import j0.h0_2
import navigation.PageLambda
import pickers.LaunchLambda
import pickers.PickerState
import placement.PlaceLambda
import app.host.Y_2
import screens.ScreenViews
import search.SearchState
import search.SearchStatus
import settings.ClearLambda
import settings.PriorityLambda
import settings.SettingsSingletons
import settings.TextLambda
import settings.TypeLambda
import settings.ViewLambda
import submit.SubmitLambda
import theme.Dimensions
import v.V_2
import app.lambda.z0_2
import y.y_2
import zoom.CanvasItem
import zoom.CanvasLayout
import zoom.HorizontalScroller
import zoom.ItemRenderer
import zoom.LayoutSnapshot
import zoom.PanState
import zoom.SnapshotLambda
import zoom.VerticalScroller

/**
 * Composable lambda bodies of several screens, selected by [kind].
 */
class ContentLambda : (Any?, Any?) -> Any? {
    /**
     * Selects the branch of invoke. The typed constructors fix 1, 5, 6, 7 and 9. The WebView
     * constructor fixes 15, which has no case of its own and reaches the else branch. Every other
     * value comes from the generic constructors' kind argument, and any value without a case also
     * ends in the browser toolbar.
     */
    @JvmField
    val kind: Int
    /**
     * The slots first to fifth carry a different input for each kind, and the typed constructors
     * do not fill them in parameter order. The WebView constructor puts the action in fifth and
     * the URL in third, and the kind 6 constructor puts the modifier in first. Anyone adding or
     * changing a kind must keep a constructor's assignments in line with the casts in the matching
     * invoke branch, since a wrong type only fails when the cast runs.
     */
    @JvmField
    val first: Any?
    @JvmField
    val third: Any?
    @JvmField
    val fourth: Any?
    @JvmField
    val fifth: Any?
    @JvmField
    val second: Any?

    constructor(panState: PanState, layout: CanvasLayout, padding: L0.c_2, scope: C_2, snapshot: Y_2<*>) {
        // Fills the slots read by the kind 1 measure branch. first is the PanState whose offsets
        // and bounds it drives, third the CanvasLayout supplying items and size, and fourth the
        // padding. fifth is the coroutine scope the scroll collectors are launched in, and second
        // is the state that carries the LayoutSnapshot from one measure pass to the next.
        kind = 1
        first = panState
        third = layout
        fourth = padding
        fifth = scope
        second = snapshot
    }

    constructor(view: WebView, action: () -> Any?, state: BrowserState, url: String, focusManager: K0.m) {
        // Kind 15 reaches the else branch of invoke, which builds the browser toolbar from the
        // view, the state, the URL and the focus manager. The action kept in fifth is paired with
        // the view inside the back button's callback.
        kind = 15
        first = view
        fifth = action
        second = state
        third = url
        fourth = focusManager
    }

    constructor(
        windowState: h4_2,
        item: Item,
        content: (Any?, Any?) -> Any?,
        onClick: () -> Any?,
        modifier: F0.p_2,
        flags: Int
    ) {
        // Kind 9 forwards these slots to ScreenViews.screen in the order window state, item,
        // content, click action, modifier. The branch supplies its own flag word rather than
        // reading one from a slot.
        kind = 9
        first = windowState
        second = item
        third = content
        fifth = onClick
        fourth = modifier
    }

    constructor(
        panelState: H_2,
        panelValue: h0_2,
        firstContent: z0.c_2,
        secondContent: z0.c_2,
        modifier: s_2,
        flags: Int
    ) {
        // Kind 6 hands second and fourth to j0.b_2.b as its first two arguments. The two content
        // lambdas from third and fifth follow, then the modifier held in first.
        kind = 6
        second = panelState
        fourth = panelValue
        third = firstContent
        fifth = secondContent
        first = modifier
    }

    /**
     * Generic form for kinds that have no typed constructor. Each argument lands in the slot of
     * the same name, so the caller must order the arguments exactly as the chosen branch casts
     * them.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    /**
     * Same slot mapping as the generic form, except that fifth is typed as a one-argument
     * callback. That is the type the kind 2 and kind 4 branches cast fifth to.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, callback: (Any?) -> Any?, flags: Int, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        fifth = callback
    }

    constructor(
        options: List<*>,
        onSelect: (Any?) -> Any?,
        pickerState: PickerState,
        onChange: (Any?) -> Any?,
        modifier: s_2,
        flags: Int
    ) {
        // Kind 7 passes to f9.m.d the options from second, onSelect from third, the picker state
        // from fourth, onChange from fifth and the modifier from first.
        kind = 7
        second = options
        third = onSelect
        fourth = pickerState
        fifth = onChange
        first = modifier
    }

    /**
     * The first parameter fills second and the second parameter fills first, so callers must pass
     * them in that crossed order. prioritySection, for example, reads its title from second and
     * its description from first.
     */
    constructor(secondState: Y_2<*>, firstState: Y_2<*>, thirdState: Y_2<*>, fourth: Any?, fifthState: Y_2<*>, kind: Int) {
        this.kind = kind
        second = secondState
        first = firstState
        third = thirdState
        this.fourth = fourth
        fifth = fifthState
    }

    /**
     * Kind 5 keeps five content lambdas. invoke passes them to o1_2.b starting with third, then
     * first, second, fourth and fifth, which is why the first parameter is stored in third.
     */
    constructor(third: z0.c_2, first: z0.c_2, second: z0.c_2, fourth: z0.c_2, fifth: z0.c_2, flags: Int) {
        kind = 5
        this.third = third
        this.first = first
        this.second = second
        this.fourth = fourth
        this.fifth = fifth
    }

    /**
     * Kind 10 body. It builds a column spaced by the itemSpacing of the Dimensions in first,
     * holding three text fields bound to the string states in second, third and fourth and an
     * "Engine" heading. Below them is a tab row over six engine ids, whose selected tab is the
     * position of fifth's value in that list.
     */
    private fun engineSection(o1: Any?, o2: Any?): Any? {
        val composer = o1 as r0.q_2
        val changed = o2 as Int
        // composer.V receives the low bit of changed and whether its low two bits equal 2. For
        // changed = 2 the second argument is false, and for changed = 3 it is true. When V returns
        // false, the section only calls composer.Y and adds no content.
        if (composer.V(changed and 1, (changed and 3) != 2)) {
            val arrangement = E.l_2.g((first as Dimensions).itemSpacing)
            val plainModifier = F0.p_2.a
            val columnPolicy = B_2.a(arrangement, F0.c_2.D, composer, 0)
            val keyHash = composer.T.hashCode()
            val localMap = composer.l()
            val materialized = F0.a_2.c(plainModifier, composer)
            val nodeFactory = f1.g_2.b
            // j0 opens the column node. When composer.S is set, the node is created from
            // nodeFactory; otherwise t0 is called. This j0 is closed by the q(true) after the tab
            // row, so every child emitted in between lands inside the column.
            composer.j0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.t0()
            }
            // The five setters apply the measure policy, local map, key hash and modifier to the
            // node just opened. They must follow j0 and come before any child.
            r0.h_2.K(columnPolicy, composer, f1.g_2.f)
            r0.h_2.K(localMap, composer, f1.g_2.e)
            r0.h_2.y(composer, keyHash, f1.g_2.g)
            r0.h_2.G(composer, f1.g_2.h)
            r0.h_2.K(materialized, composer, f1.g_2.d)
            val firstState = second as Y_2<String>
            val firstValue = firstState.value
            // Each field's callback is read with composer.Q and built only when Q returns the
            // marker empty, then stored with q0, so passes after the first reuse the same
            // FieldLambda. The tags 7, 8 and 9 are passed to FieldLambda together with the state
            // each field edits.
            var onFirstChange = composer.Q()
            val empty = r0.m.a
            if (onFirstChange === empty) {
                onFirstChange = FieldLambda(firstState, 7)
                composer.q0(onFirstChange)
            }
            // The field shows the current value from the state and reports edits through the
            // cached callback; its label is a SettingsSingletons lambda.
            N2_2.a(firstValue, onFirstChange as (Any?) -> Any?, null, false, false, null, SettingsSingletons.firstEngineLabel, null, null, null, null, null, null, false, 0, 0,
                    null, null, composer, 1572912, 0, 8388540)
            val secondState = third as Y_2<String>
            val secondValue = secondState.value
            var onSecondChange = composer.Q()
            if (onSecondChange === empty) {
                onSecondChange = FieldLambda(secondState, 8)
                composer.q0(onSecondChange)
            }
            N2_2.a(secondValue, onSecondChange as (Any?) -> Any?, null, false, false, null, SettingsSingletons.secondEngineLabel, null, null, null, null, null, null, false, 0, 0,
                    null, null, composer, 1572912, 0, 8388540)
            val thirdState = fourth as Y_2<String>
            val thirdValue = thirdState.value
            var onThirdChange = composer.Q()
            if (onThirdChange === empty) {
                onThirdChange = FieldLambda(thirdState, 9)
                composer.q0(onThirdChange)
            }
            N2_2.a(thirdValue, onThirdChange as (Any?) -> Any?, null, false, false, null, SettingsSingletons.thirdEngineLabel, null, null, null, null, null, null, false, 0, 0,
                    null, null, composer, 1572912, 0, 8388540)
            // The heading text uses the n field of the style object that composer.j(n6_2.a)
            // returns.
            R5_2.b("Engine", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, (composer.j(n6_2.a) as m6_2).n, composer,
                    6, 0, 131070)
            // Six engine ids in a fixed order. The tab index comes from indexOf, so "unity" gives
            // 2 and a value missing from the list gives -1.
            val engines = f0.d_2.P(arrayOf("standard", "3d", "unity", "retro", "cloud", "xr"))
            val engineState = fifth as Y_2<String>
            // p0_2 receives this same list and the state, so the tabs it draws stay aligned with
            // the index computed here.
            e3_2.q(engines.indexOf(engineState.value), null, 0L, 0L, 0, null, SettingsSingletons.engineTabsIndicator,
                    z0.d_2.e(-20591829, p0_2(15, engines, engineState), composer), composer, 14180352, 46)
            // Closes the column opened by j0 above.
            composer.q(true)
        } else {
            composer.Y()
        }
        return Unit
    }

    /**
     * Kind 12 body. It builds a column spaced 8 with title and description fields, a "Priority"
     * heading and a row of four priority chips. An attachment row follows, whose text and buttons
     * depend on whether the Uri state in fifth is null.
     */
    private fun prioritySection(o1: Any?, o2: Any?): Any? {
        val composer = o1 as r0.q_2
        val changed = o2 as Int
        // Same flag check as the other sections: a false result from V skips straight to
        // composer.Y.
        if (composer.V(changed and 1, (changed and 3) != 2)) {
            val spacing = 8f
            val arrangement = E.l_2.g(spacing)
            val plainModifier = F0.p_2.a
            val columnPolicy = B_2.a(arrangement, F0.c_2.D, composer, 6)
            val keyHash = composer.T.hashCode()
            val localMap = composer.l()
            val materialized = F0.a_2.c(plainModifier, composer)
            val nodeFactory = f1.g_2.b
            composer.j0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.t0()
            }
            // The setters are kept in locals because the chip row and attachment row below apply
            // the same ones to their own nodes.
            val setMeasurePolicy = f1.g_2.f
            r0.h_2.K(columnPolicy, composer, setMeasurePolicy)
            val setLocalMap = f1.g_2.e
            r0.h_2.K(localMap, composer, setLocalMap)
            val setKeyHash = f1.g_2.g
            r0.h_2.y(composer, keyHash, setKeyHash)
            val applyKeyHash = f1.g_2.h
            r0.h_2.G(composer, applyKeyHash)
            val setModifier = f1.g_2.d
            r0.h_2.K(materialized, composer, setModifier)
            // The title comes from second and the description from first; third holds the
            // priority, fourth the launcher and fifth the attachment Uri.
            val titleState = second as Y_2<String>
            val title = titleState.value
            val titleModifier = C0_2.c(plainModifier, 1.0f)
            var onTitleChange = composer.Q()
            val empty = r0.m.a
            if (onTitleChange === empty) {
                onTitleChange = TextLambda(titleState, 2)
                composer.q0(onTitleChange)
            }
            N2_2.a(title, onTitleChange as (Any?) -> Any?, titleModifier, false, false, null, SettingsSingletons.titleLabel, null, null, null, null, null, null, false, 0, 0,
                    null, null, composer, 1573296, 0, 8388536)
            val descriptionState = first as Y_2<String>
            val description = descriptionState.value
            val descriptionModifier = C0_2.c(plainModifier, 1.0f)
            var onDescriptionChange = composer.Q()
            if (onDescriptionChange === empty) {
                onDescriptionChange = TextLambda(descriptionState, 3)
                composer.q0(onDescriptionChange)
            }
            // The description field differs from the title field in the value before the two nulls
            // (3 instead of 0) and in its last flag words.
            N2_2.a(description, onDescriptionChange as (Any?) -> Any?, descriptionModifier, false, false, null, SettingsSingletons.descriptionLabel, null, null, null, null, null, null, false, 0, 3,
                    null, null, composer, 1573296, 805306368, 7864248)
            R5_2.b("Priority", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, (composer.j(n6_2.a) as m6_2).m,
                    composer, 6, 0, 131070)
            // Opens the chip row as a second node inside the column; it is closed by the first
            // q(true) after the loop. Here V_2.j takes the key hash and both setters, where the
            // column used r0.h_2.y and r0.h_2.G.
            val chipRowPolicy = v0_2.a(E.l_2.g(spacing), F0.c_2.A, composer, 6)
            val chipRowKeyHash = composer.T.hashCode()
            val chipRowLocalMap = composer.l()
            val chipRowMaterialized = F0.a_2.c(plainModifier, composer)
            composer.j0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.t0()
            }
            r0.h_2.K(chipRowPolicy, composer, setMeasurePolicy)
            r0.h_2.K(chipRowLocalMap, composer, setLocalMap)
            V_2.j(chipRowKeyHash, composer, setKeyHash, composer, applyKeyHash)
            r0.h_2.K(chipRowMaterialized, composer, setModifier)
            // The chips emitted by the loop sit inside the group opened by this f0 and closed by
            // the q(false) right after the loop.
            composer.f0(1626954863)
            // Four levels in display order. A chip is selected when the priority state in third
            // equals its level, so a stored value outside this list leaves every chip unselected.
            for (level in f0.d_2.P(arrayOf("low", "normal", "high", "urgent")) as List<String>) {
                val priorityState = third as Y_2<String>
                val selected = priorityState.value == level
                // Unlike the field callbacks, each chip's PriorityLambda is rebuilt when
                // composer.f reports a change for its level. Each loop pass binds a different
                // level string to the same priority state.
                val levelChanged = composer.f(level)
                var onSelect = composer.Q()
                if (levelChanged || onSelect === empty) {
                    onSelect = PriorityLambda(level, priorityState, 1)
                    composer.q0(onSelect)
                }
                // Each chip's label is a ChipLabel built from its own level.
                Z_2.b(selected, onSelect as () -> Any?, z0.d_2.e(-451904268, ChipLabel(level, 15, 0.toByte()), composer), null, false, null, null,
                        null, null, null, composer, 384, 4088)
            }
            composer.q(false)
            composer.q(true)
            val centerVertically = F0.c_2.B
            // The attachment row is centered vertically and holds the pick button followed by a
            // status text, with a remove button when something is chosen.
            val attachmentRowPolicy = v0_2.a(E.l_2.a, centerVertically, composer, 48)
            val attachmentKeyHash = composer.T.hashCode()
            val attachmentLocalMap = composer.l()
            val attachmentMaterialized = F0.a_2.c(plainModifier, composer)
            val attachmentNodeFactory = f1.g_2.b
            composer.j0()
            if (composer.S) {
                composer.k(attachmentNodeFactory)
            } else {
                composer.t0()
            }
            r0.h_2.K(attachmentRowPolicy, composer, f1.g_2.f)
            r0.h_2.K(attachmentLocalMap, composer, f1.g_2.e)
            r0.h_2.y(composer, attachmentKeyHash, f1.g_2.g)
            r0.h_2.G(composer, f1.g_2.h)
            r0.h_2.K(attachmentMaterialized, composer, f1.g_2.d)
            // fourth holds the launcher. LaunchLambda (tag 6) is rebuilt whenever composer.h
            // reports a different launcher object, so the button always calls the current one.
            val launcher = fourth as e.l_2<*, *>
            val launcherChanged = composer.h(launcher)
            var onAttach = composer.Q()
            if (launcherChanged || onAttach === empty) {
                onAttach = LaunchLambda(launcher, 6)
                composer.q0(onAttach)
            }
            val attachmentState = fifth as Y_2<Uri?>
            // The pick button's inner lambda comes from StateContent over the attachment state, so
            // its look can follow the current Uri.
            e3_2.j(onAttach as () -> Any?, null, false, null, null, z0.d_2.e(-714196836, StateContent(attachmentState, 15), composer),
                    composer, 1572864, 62)
            // A non-null Uri shows "Attachment Selected" in the theme color read as field a, plus
            // a remove button whose ClearLambda (tag 13) acts on the same state. A null Uri shows
            // the optional photo or video hint in color A. Each branch opens and closes its own f0
            // group, so the group structure is balanced either way.
            if (attachmentState.value != null) {
                composer.f0(-1649654978)
                val labelStyle = (composer.j(n6_2.a) as m6_2).o
                R5_2.b("Attachment Selected", null, (composer.j(h0.d0.a) as c0_2).a, 0L, null, null, 0L, null, 0L, 0, false, 0,
                        0, null, labelStyle, composer, 6, 0, 131066)
                var onClear = composer.Q()
                if (onClear === empty) {
                    onClear = ClearLambda(attachmentState, 13)
                    composer.q0(onClear)
                }
                e3_2.j(onClear as () -> Any?, null, false, null, null, SettingsSingletons.removeLabel, composer, 1572870, 62)
                composer.q(false)
            } else {
                composer.f0(-1649271570)
                val labelStyle = (composer.j(n6_2.a) as m6_2).o
                R5_2.b("Add photo/video (Optional)", null, (composer.j(h0.d0.a) as c0_2).A, 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, labelStyle, composer, 6, 0, 131066)
                composer.q(false)
            }
            // The two q(true) calls close the attachment row and then the outer column, in that
            // order.
            composer.q(true)
            composer.q(true)
        } else {
            composer.Y()
        }
        return Unit
    }

    /**
     * Kind 13 body. It builds a column with four form fields for account name, server URL,
     * username and password, read from second, first, third and fourth, and an "Account Type"
     * heading. Below them is a row of three radio buttons with clickable labels bound to the
     * string state in fifth.
     */
    private fun accountSection(o1: Any?, o2: Any?): Any? {
        val composer = o1 as r0.q_2
        val changed = o2 as Int
        if (composer.V(changed and 1, (changed and 3) != 2)) {
            val spacing = 8f
            val arrangement = E.l_2.g(spacing)
            val plainModifier = F0.p_2.a
            val columnPolicy = B_2.a(arrangement, F0.c_2.D, composer, 6)
            val keyHash = composer.T.hashCode()
            val localMap = composer.l()
            val materialized = F0.a_2.c(plainModifier, composer)
            val nodeFactory = f1.g_2.b
            composer.j0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.t0()
            }
            val setMeasurePolicy = f1.g_2.f
            r0.h_2.K(columnPolicy, composer, setMeasurePolicy)
            val setLocalMap = f1.g_2.e
            r0.h_2.K(localMap, composer, setLocalMap)
            val setKeyHash = f1.g_2.g
            r0.h_2.y(composer, keyHash, setKeyHash)
            val applyKeyHash = f1.g_2.h
            r0.h_2.G(composer, applyKeyHash)
            val setModifier = f1.g_2.d
            r0.h_2.K(materialized, composer, setModifier)
            val accountNameState = second as Y_2<String>
            val accountName = accountNameState.value
            var onAccountNameChange = composer.Q()
            val empty = r0.m.a
            if (onAccountNameChange === empty) {
                onAccountNameChange = TextLambda(accountNameState, 18)
                composer.q0(onAccountNameChange)
            }
            // FormFields.field takes the value first, the label text sixth and the change callback
            // twelfth. The seventh argument is 0 here and for the username, 5 for the URL and 7
            // for the password.
            FormFields.field(accountName, null, 0L, 0L, null, "Account Name", 0, false, false, 0L, null, onAccountNameChange as (Any?) -> Any?, composer, 196608,
                    196608, 32734)
            val serverUrlState = first as Y_2<String>
            val serverUrl = serverUrlState.value
            var onServerUrlChange = composer.Q()
            if (onServerUrlChange === empty) {
                onServerUrlChange = TextLambda(serverUrlState, 19)
                composer.q0(onServerUrlChange)
            }
            FormFields.field(serverUrl, null, 0L, 0L, null, "Server URL (e.g. https://...)", 5, false, false, 0L, null,
                    onServerUrlChange as (Any?) -> Any?, composer, 1769472, 196608, 32670)
            val usernameState = third as Y_2<String>
            val username = usernameState.value
            var onUsernameChange = composer.Q()
            if (onUsernameChange === empty) {
                onUsernameChange = TextLambda(usernameState, 20)
                composer.q0(onUsernameChange)
            }
            FormFields.field(username, null, 0L, 0L, null, "Username", 0, false, false, 0L, null, onUsernameChange as (Any?) -> Any?, composer, 196608, 196608,
                    32734)
            val passwordState = fourth as Y_2<String>
            val password = passwordState.value
            var onPasswordChange = composer.Q()
            if (onPasswordChange === empty) {
                onPasswordChange = TextLambda(passwordState, 21)
                composer.q0(onPasswordChange)
            }
            FormFields.field(password, null, 0L, 0L, null, "Password", 7, false, false, 0L, null, onPasswordChange as (Any?) -> Any?, composer, 1769472,
                    196608, 32670)
            R5_2.b("Account Type", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    (composer.j(n6_2.a) as m6_2).n, composer, 6, 0, 131070)
            val centerVertically = F0.c_2.B
            // The type row reuses the column's nodeFactory and setters and is closed by the first
            // of the two final q(true) calls.
            val typeRowPolicy = v0_2.a(E.l_2.a, centerVertically, composer, 48)
            val typeRowKeyHash = composer.T.hashCode()
            val typeRowLocalMap = composer.l()
            val typeRowMaterialized = F0.a_2.c(plainModifier, composer)
            composer.j0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.t0()
            }
            r0.h_2.K(typeRowPolicy, composer, setMeasurePolicy)
            r0.h_2.K(typeRowLocalMap, composer, setLocalMap)
            V_2.j(typeRowKeyHash, composer, setKeyHash, composer, applyKeyHash)
            r0.h_2.K(typeRowMaterialized, composer, setModifier)
            val accountTypeState = fifth as Y_2<String>
            // An option is selected only when fifth's value equals "nextcloud", "owncloud" or
            // "webdav" exactly, so any other value leaves all three radios off.
            val nextcloudSelected = accountTypeState.value == "nextcloud"
            // The radio and its label each get their own cached TypeLambda: tags 8 and 9 for
            // Nextcloud, 10 and 11 for OwnCloud, 12 and 13 for WebDAV. Clicking either the circle
            // or the text therefore runs a callback on the same state.
            var onNextcloudRadio = composer.Q()
            if (onNextcloudRadio === empty) {
                onNextcloudRadio = TypeLambda(accountTypeState, 8)
                composer.q0(onNextcloudRadio)
            }
            c3_2.a(nextcloudSelected, onNextcloudRadio as () -> Any?, null, false, null, composer, 48)
            var onNextcloudLabel = composer.Q()
            if (onNextcloudLabel === empty) {
                onNextcloudLabel = TypeLambda(accountTypeState, 9)
                composer.q0(onNextcloudLabel)
            }
            // y_2.l turns the plain modifier into a clickable one carrying the label's callback,
            // and R5_2.b receives it as its second argument.
            R5_2.b("Nextcloud", y_2.l(plainModifier, false, null, null, onNextcloudLabel as () -> Any?, 15), 0L, 0L, null, null, 0L, null, 0L, 0,
                    false, 0, 0, null, null, composer, 6, 0, 262140)
            // An 8-wide spacer separates one option from the next.
            E.e_2.e(C0_2.q(plainModifier, spacing), composer)
            val owncloudSelected = accountTypeState.value == "owncloud"
            var onOwncloudRadio = composer.Q()
            if (onOwncloudRadio === empty) {
                onOwncloudRadio = TypeLambda(accountTypeState, 10)
                composer.q0(onOwncloudRadio)
            }
            c3_2.a(owncloudSelected, onOwncloudRadio as () -> Any?, null, false, null, composer, 48)
            var onOwncloudLabel = composer.Q()
            if (onOwncloudLabel === empty) {
                onOwncloudLabel = TypeLambda(accountTypeState, 11)
                composer.q0(onOwncloudLabel)
            }
            R5_2.b("OwnCloud", y_2.l(plainModifier, false, null, null, onOwncloudLabel as () -> Any?, 15), 0L, 0L, null, null, 0L, null, 0L, 0,
                    false, 0, 0, null, null, composer, 6, 0, 262140)
            E.e_2.e(C0_2.q(plainModifier, spacing), composer)
            val webdavSelected = accountTypeState.value == "webdav"
            var onWebdavRadio = composer.Q()
            if (onWebdavRadio === empty) {
                onWebdavRadio = TypeLambda(accountTypeState, 12)
                composer.q0(onWebdavRadio)
            }
            c3_2.a(webdavSelected, onWebdavRadio as () -> Any?, null, false, null, composer, 48)
            var onWebdavLabel = composer.Q()
            if (onWebdavLabel === empty) {
                onWebdavLabel = TypeLambda(accountTypeState, 13)
                composer.q0(onWebdavLabel)
            }
            R5_2.b("WebDAV", y_2.l(plainModifier, false, null, null, onWebdavLabel as () -> Any?, 15), 0L, 0L, null, null, 0L, null, 0L, 0, false,
                    0, 0, null, null, composer, 6, 0, 262140)
            // Closes the type row and then the column.
            composer.q(true)
            composer.q(true)
        } else {
            composer.Y()
        }
        return Unit
    }

    /**
     * Kind 14 body: a single button labelled by BrowserSingletons.goButtonLabel. Its SubmitLambda
     * (tag 4) receives the states in second, third and fourth, the BrowserState in first, and the
     * state in fifth.
     */
    private fun submitButton(o1: Any?, o2: Any?): Any? {
        val composer = o1 as r0.q_2
        val changed = o2 as Int
        if (composer.V(changed and 1, (changed and 3) != 2)) {
            val state = first as BrowserState
            val stateChanged = composer.f(state)
            var onClick = composer.Q()
            // The click callback is rebuilt only when composer.f reports a changed BrowserState or
            // nothing is cached. The four states are read from the slots only at that moment.
            if (stateChanged || onClick === r0.m.a) {
                val fifthState = fifth as Y_2<*>
                val secondState = second as Y_2<*>
                val thirdState = third as Y_2<*>
                val fourthState = fourth as Y_2<*>
                val submit = SubmitLambda(secondState, thirdState, fourthState, state, fifthState, 4)
                composer.q0(submit)
                onClick = submit
            }
            e3_2.b(onClick as () -> Any?, null, false, null, null, null, null, null, BrowserSingletons.goButtonLabel, composer, 805306368, 510)
        } else {
            composer.Y()
        }
        return Unit
    }

    /**
     * Dispatches on kind. Kinds 10, 12, 13 and 14 go to the private section methods, and kind 1
     * measures and places canvas items. Kinds 2, 4, 5, 6, 7 and 9 forward their slots to another
     * composable together with a fixed flag word from r0.h_2.N. Any unmatched value, including 15,
     * builds the browser toolbar. Branch 1 yields what scope.E0 returns; the others yield Unit.
     */
    override fun invoke(o1: Any?, o2: Any?): Any? {
        // plainModifier and empty are shared by the branches below. empty is the value a cached
        // slot is compared with to decide whether a new callback or object must be created.
        val plainModifier = F0.p_2.a
        val empty = r0.m.a
        return when (kind) {
            // Kind 0 lays out a box from the modifier in first, with StateLambda (tag 9) on the
            // state in second attached through z_2.p. It then emits the content lambda in third
            // and calls b on the object in fourth with the action in fifth.
            0 -> {
                val composer = o1 as r0.q_2
                val changed = o2 as Int
                if (composer.V(changed and 1, (changed and 3) != 2)) {
                    var positionCallback = composer.Q()
                    if (positionCallback === empty) {
                        positionCallback = StateLambda(second as Y_2<*>, 9)
                        composer.q0(positionCallback)
                    }
                    val onPositioned = positionCallback as (Any?) -> Any?
                    val boxModifier = z_2.p(first as s_2, onPositioned)
                    val boxPolicy = E.t_2.d(F0.c_2.c, true)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = F0.a_2.c(boxModifier, composer)
                    val nodeFactory = f1.g_2.b
                    composer.j0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.t0()
                    }
                    r0.h_2.K(boxPolicy, composer, f1.g_2.f)
                    r0.h_2.K(localMap, composer, f1.g_2.e)
                    r0.h_2.y(composer, keyHash, f1.g_2.g)
                    r0.h_2.G(composer, f1.g_2.h)
                    r0.h_2.K(materialized, composer, f1.g_2.d)
                    (third as z0.c_2).invoke(composer, 0)
                    (fourth as V.d_2).b(fifth as () -> Any?, composer, 6)
                    composer.q(true)
                } else {
                    composer.Y()
                }
                Unit
            }
            1 -> {
                // Measures only the items that intersect the visible viewport.
                val scope = o1 as E_2
                val constraints = o2 as D1.a_2
                // The viewport size is built from two values read from constraints.a with D1.a_2.i
                // and D1.a_2.h. The same two values cap the reported layout size at the end of the
                // branch.
                val viewport = y7.j_2.d(D1.a_2.i(constraints.a).toFloat(), D1.a_2.h(constraints.a).toFloat())
                val snapshotState = second as Y_2<LayoutSnapshot?>
                var snapshot = snapshotState.value
                val measureScope = scope.f
                val layoutDirection = measureScope.layoutDirection
                val layout = third as CanvasLayout
                val padding = fourth as L0.c_2
                val panState = first as PanState
                val contentSize = layout.size
                val items = layout.items
                val paddingBottom = padding.d
                val paddingRight = padding.c
                val paddingTop = padding.b
                val paddingLeft = padding.a
                // The snapshot and scroll bounds are rebuilt only in four cases: there is no
                // snapshot yet, the item map differs by equals, the layout direction changed, or
                // L0.e_2.a finds the viewport different. Otherwise the stored snapshot and the
                // bounds already set on the PanState are kept.
                if (snapshot == null || snapshot.items != items || snapshot.layoutDirection != layoutDirection
                        || !L0.e_2.a(snapshot.viewport, viewport)) {
                    snapshot = LayoutSnapshot(items, layoutDirection, viewport)
                    // fullSize is the content size plus the padding on both sides. For example,
                    // content of 1000 by 600 with 16 left, 16 right, 8 top and 8 bottom gives 1032
                    // by 616.
                    val fullSize = y7.j_2.d(L0.e_2.d(contentSize) + paddingLeft + paddingRight, L0.e_2.b(contentSize) + paddingTop + paddingBottom)
                    // The largest scroll offset is full size minus viewport, clamped at zero. A
                    // 1032-wide content in a 400-wide viewport gives 632, while in a 1200-wide
                    // viewport it gives -168, which becomes 0.
                    var maxOffsetX = L0.e_2.d(fullSize) - L0.e_2.d(viewport)
                    if (maxOffsetX < 0.0f) {
                        maxOffsetX = 0.0f
                    }
                    val overflowY = L0.e_2.b(fullSize) - L0.e_2.b(viewport)
                    val maxOffsetY = if (overflowY < 0.0f) 0.0f else overflowY
                    val coroutineScope = fifth as C_2
                    // The snapshot is handed to the PanState before initialOffset is called, so
                    // that call and the collectors see the current items and viewport.
                    panState.snapshot = snapshot
                    // Offsets are created only when both animatables are still null. Later
                    // rebuilds keep the current position and only move the bounds.
                    if (panState.offsetXAnimatable == null && panState.offsetYAnimatable == null) {
                        // initialOffset returns a packed Long whose high 32 bits hold the X
                        // float's bits and low 32 bits hold Y. For example, 0x3F80000040000000
                        // unpacks to x 1.0 and y 2.0.
                        val start = (panState.initialOffset.invoke(snapshot) as L0.b_2).a
                        val startX = Float.fromBits((start shr 32).toInt())
                        val startY = Float.fromBits((start and 0xffffffffL).toInt())
                        panState.offsetXAnimatable = w.d_2.a(startX)
                        panState.offsetYAnimatable = w.d_2.a(startY)
                        // Two flows built from SnapshotLambda (tags 0 and 1) are paired with
                        // HorizontalScroller and VerticalScroller through M_2, and B0_2.z starts
                        // them in the scope from fifth. Since this sits inside the null check
                        // above, the start only happens on a pass where both animatables are still
                        // unset.
                        val xFlow = r0.h_2.L(SnapshotLambda(panState, 0))
                        val xCollector = HorizontalScroller(panState, viewport, null)
                        B0_2.z(M_2(3, xFlow, xCollector), coroutineScope)
                        val yFlow = r0.h_2.L(SnapshotLambda(panState, 1))
                        val yCollector = VerticalScroller(panState, viewport, null)
                        B0_2.z(M_2(3, yFlow, yCollector), coroutineScope)
                    }
                    // On every rebuild, h receives 0 and the clamped maximum for each axis, and
                    // setViewport stores the new viewport.
                    panState.horizontal().h(0.0f, maxOffsetX)
                    panState.vertical().h(0.0f, maxOffsetY)
                    panState.setViewport(viewport)
                }
                // Written back on every pass, even when unchanged, so the next pass compares
                // against the latest snapshot.
                snapshotState.value = snapshot
                // The current offsets come from e() on each axis object and are read after any
                // bound update above.
                val offsetX = (panState.horizontal().e() as Number).toFloat()
                val offsetY = (panState.vertical().e() as Number).toFloat()
                // The visible window is expressed in content coordinates. With offset 100 and left
                // padding 16, its left edge is 84, and for a 400-wide viewport its right edge is
                // 484.
                val visibleLeft = offsetX - paddingLeft
                val visibleTop = offsetY - paddingTop
                val visibleRight = L0.e_2.d(viewport) + visibleLeft
                val visibleBottom = L0.e_2.b(viewport) + visibleTop
                // An item is kept when it overlaps that window on both axes. With the window
                // above, an item at x 480 and width 50 passes (530 > 84 and 480 < 484), but one at
                // x 484 fails. Because the comparisons are strict, items that only touch an edge
                // are dropped.
                val visible = (items as Map<Any?, CanvasItem>).filter { entry ->
                    val item = entry.value
                    item.width.b + item.x > visibleLeft && item.x < visibleRight &&
                            item.height.b + item.y > visibleTop && item.y < visibleBottom
                }
                // Moves each kept item into viewport coordinates. x 480 with offset 100 and left
                // padding 16 gives a left edge of 396, and a right edge of 446 for width 50.
                val bounds = visible.mapValues { entry ->
                    val item = entry.value
                    val itemLeft = item.x - offsetX + paddingLeft
                    val itemTop = item.y - offsetY + paddingTop
                    L0.c_2(itemLeft, itemTop, item.width.b + itemLeft, item.height.b + itemTop)
                }
                val placeables = bounds.map { entry ->
                    val index = (entry.key as Number).toInt()
                    val rect = entry.value
                    // Sizes are truncated with toInt, so a width of 50.7 gives 50. Both sizes
                    // become the exact minimum and maximum in D1.b_2.h.
                    val itemWidth = (rect.c - rect.a).toInt()
                    val itemHeight = (rect.d - rect.b).toInt()
                    // The check multiplies two 0-or-1 flags, so the message reaches D1.i_2.a
                    // whenever either size is negative.
                    if (((if (itemWidth >= 0) 1 else 0) and (if (itemHeight >= 0) 1 else 0)) == 0) {
                        D1.i_2.a("width and height must be >= 0")
                    }
                    val itemConstraints = D1.b_2.h(itemWidth, itemWidth, itemHeight, itemHeight)
                    // scope.u is looked up by index. On a miss, the key and content type come from
                    // scope.i, and measureScope.c0 produces the measurables. Each measurable is
                    // measured with the exact constraints, and the list is stored with cache.i, so
                    // a later pass that finds it through cache.b skips measuring.
                    val cache = scope.u
                    var measured = cache.b(index) as List<*>?
                    if (measured == null) {
                        val provider = scope.i
                        val key = provider.b(index)
                        val contentType = provider.c(index)
                        val measurables = measureScope.c0(key, scope.c.a(index, key, contentType))
                        val size = measurables.size
                        val itemPlaceables = ArrayList<Any?>(size)
                        for (position in 0 until size) {
                            itemPlaceables.add((measurables[position] as d1.V_2).E(itemConstraints))
                        }
                        cache.i(index, itemPlaceables)
                        measured = itemPlaceables
                    }
                    // Each entry pairs the measured list with the rect's top-left from rect.d(),
                    // wrapped in L0.b_2, ready for the placement lambda.
                    val topLeft = rect.d()
                    Pair(measured, L0.b_2(topLeft))
                }
                // The reported size is the padded content size capped by the constraint values.
                // For example, 1032 by 616 under limits of 400 by 800 gives 400 by 616.
                val totalSize = y7.j_2.d(L0.e_2.d(contentSize) + paddingLeft + paddingRight, L0.e_2.b(contentSize) + paddingTop + paddingBottom)
                val width = minOf(L0.e_2.d(totalSize).toInt(), D1.a_2.i(constraints.a))
                val height = minOf(L0.e_2.b(totalSize).toInt(), D1.a_2.h(constraints.a))
                // PlaceLambda (tag 3) gets the list of measured items and positions and is passed
                // to scope.E0 with the width and height.
                val placement = PlaceLambda(3, placeables)
                scope.E0(width, height, f9.t_2.c, placement)
            }
            // Forwards slots first to fifth to CanvasScreen.content with the flag word
            // r0.h_2.N(3073); the o2 argument is not read here.
            2 -> {
                val composer = o1 as r0.q_2
                val flags = r0.h_2.N(3073)
                val renderer = fourth as ItemRenderer
                val callback = fifth as (Any?) -> Any?
                CanvasScreen.content(first as s_2, second as PanState, third as E.p0_2, renderer, callback, composer, flags)
                Unit
            }
            // Kind 3 builds a dialog form column. It holds an optional heading from first, then
            // name, password and note fields bound to the states in second, third and fourth, then
            // a full-width confirm button tied to the state in fifth.
            3 -> {
                val composer = o1 as r0.q_2
                val changed = o2 as Int
                if (composer.V(changed and 1, (changed and 3) != 2)) {
                    val columnPolicy = B_2.a(E.l_2.c, F0.c_2.D, composer, 0)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = F0.a_2.c(plainModifier, composer)
                    val nodeFactory = f1.g_2.b
                    composer.j0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.t0()
                    }
                    r0.h_2.K(columnPolicy, composer, f1.g_2.f)
                    r0.h_2.K(localMap, composer, f1.g_2.e)
                    r0.h_2.y(composer, keyHash, f1.g_2.g)
                    r0.h_2.G(composer, f1.g_2.h)
                    r0.h_2.K(materialized, composer, f1.g_2.d)
                    val heading = first as String?
                    if (heading != null) {
                        composer.f0(160842209)
                        R5_2.b(heading, null, (composer.j(h0.d0.a) as c0_2).w, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                null, (composer.j(n6_2.a) as m6_2).l, composer, 0, 0, 131066)
                        E.e_2.e(C0_2.e(plainModifier, 8f), composer)
                        composer.q(false)
                    } else {
                        composer.f0(161136275)
                        composer.q(false)
                    }
                    val nameState = second as Y_2<String>
                    val name = nameState.value
                    val nameModifier = C0_2.c(plainModifier, 1.0f)
                    var onNameChange = composer.Q()
                    if (onNameChange === empty) {
                        onNameChange = StateLambda(nameState, 15)
                        composer.q0(onNameChange)
                    }
                    // The three fields pass true where the section fields pass false, and share
                    // the full-width modifier from C0_2.c.
                    N2_2.a(name, onNameChange as (Any?) -> Any?, nameModifier, false, false, null, DialogSingletons.nameLabel, null, null, null, null, null,
                            null, true, 0, 0, null, null, composer, 1573296, 12582912, 8257464)
                    val gap = 8f
                    E.e_2.e(C0_2.e(plainModifier, gap), composer)
                    val passwordState = third as Y_2<String>
                    val password = passwordState.value
                    // The password field gets this v1.p_2 instance in the slot where the name and
                    // note fields pass null.
                    val passwordTransformation = v1.p_2()
                    val passwordModifier = C0_2.c(plainModifier, 1.0f)
                    var onPasswordChange = composer.Q()
                    if (onPasswordChange === empty) {
                        onPasswordChange = StateLambda(passwordState, 16)
                        composer.q0(onPasswordChange)
                    }
                    N2_2.a(password, onPasswordChange as (Any?) -> Any?, passwordModifier, false, false, null, DialogSingletons.passwordLabel, null, null, null, passwordTransformation, null, null,
                            true, 0, 0, null, null, composer, 1573296, 12582912, 8241080)
                    E.e_2.e(C0_2.e(plainModifier, gap), composer)
                    val noteState = fourth as Y_2<String>
                    val note = noteState.value
                    val noteModifier = C0_2.c(plainModifier, 1.0f)
                    var onNoteChange = composer.Q()
                    if (onNoteChange === empty) {
                        onNoteChange = StateLambda(noteState, 17)
                        composer.q0(onNoteChange)
                    }
                    N2_2.a(note, onNoteChange as (Any?) -> Any?, noteModifier, false, false, null, DialogSingletons.noteLabel, DialogSingletons.notePlaceholder, null, null, null, null,
                            null, true, 0, 0, null, null, composer, 14156208, 12582912, 8257336)
                    // A 16 gap comes before the button, twice the 8 used between fields.
                    E.e_2.e(C0_2.e(plainModifier, 16f), composer)
                    var onConfirm = composer.Q()
                    val confirmState = fifth as Y_2<*>
                    // FormLambda (tag 15) and ButtonContent (tag 2) both take the state in fifth.
                    // The first is the click action, and the second goes into the lambda built
                    // with z0.d_2.e.
                    if (onConfirm === empty) {
                        onConfirm = FormLambda(confirmState, 15)
                        composer.q0(onConfirm)
                    }
                    e3_2.u(onConfirm as () -> Any?, C0_2.c(plainModifier, 1.0f), false, null, null, null,
                            z0.d_2.e(-950812238, ButtonContent(confirmState, 2), composer), composer, 805306422, 508)
                    composer.q(true)
                } else {
                    composer.Y()
                }
                Unit
            }
            // Forwards the String in first, the q1.g_2 in second, the c0_2 in third, the owner in
            // fourth and the callback in fifth to android.support.v4.media.session.b_2.e with the
            // flag word from N(1).
            4 -> {
                val composer = o1 as r0.q_2
                val flags = r0.h_2.N(1)
                val owner = fourth as w_2
                val callback = fifth as (Any?) -> Any?
                android.support.v4.media.session.b_2.e(first as String, second as q1.g_2, third as c0_2, owner, callback, composer, flags)
                Unit
            }
            // Passes the five content lambdas in the order described at the kind 5 constructor,
            // with the flag word from N(385).
            5 -> {
                val composer = o1 as r0.q_2
                val flags = r0.h_2.N(385)
                val secondContent = second as z0.c_2
                val fourthContent = fourth as z0.c_2
                val fifthContent = fifth as z0.c_2
                o1_2.b(third as z0.c_2, first as z0.c_2, secondContent, fourthContent, fifthContent, composer, flags)
                Unit
            }
            // Reads the slots in the order set by the kind 6 constructor, with the flag word from
            // N(3457).
            6 -> {
                val composer = o1 as r0.q_2
                val flags = r0.h_2.N(3457)
                val firstContent = third as z0.c_2
                val secondContent = fifth as z0.c_2
                val modifier = first as s_2
                j0.b_2.b(second as H_2, fourth as h0_2, firstContent, secondContent, modifier, composer, flags)
                Unit
            }
            // Reads the slots in the order set by the kind 7 constructor, with the flag word from
            // N(27649).
            7 -> {
                val composer = o1 as r0.q_2
                val flags = r0.h_2.N(27649)
                val pickerState = fourth as PickerState
                val onChange = fifth as (Any?) -> Any?
                val modifier = first as s_2
                f9.m.d(second as List<*>, third as (Any?) -> Any?, pickerState, onChange, modifier, composer, flags)
                Unit
            }
            // Kind 8 builds a search bar. It keeps a coroutine scope and a focus requester in
            // cached slots and runs SearchEffect keyed on the search status. It enables back
            // handling while the search is active or the query has text, and shows a padded,
            // full-width text field for the query.
            8 -> {
                val composer = o1 as r0.q_2
                val changed = o2 as Int
                if (composer.V(changed and 1, (changed and 3) != 2)) {
                    // The coroutine scope from r0.h_2.p and the K0.w_2 requester are created on
                    // the first pass and read back from the cache on every later pass.
                    var scopeValue = composer.Q()
                    if (scopeValue === empty) {
                        scopeValue = r0.h_2.p(composer)
                        composer.q0(scopeValue)
                    }
                    val coroutineScope = scopeValue as C_2
                    var requesterValue = composer.Q()
                    if (requesterValue === empty) {
                        requesterValue = K0.w_2()
                        composer.q0(requesterValue)
                    }
                    val focusRequester = requesterValue as K0.w_2
                    val searchState = first as SearchState
                    val status = searchState.source.status.value as SearchStatus
                    val searchChanged = composer.f(searchState)
                    val focusManager = second as K0.m
                    val effectChanged = searchChanged or composer.h(focusManager)
                    var effect = composer.Q()
                    if (effectChanged || effect === empty) {
                        effect = SearchEffect(searchState, focusManager, focusRequester, null)
                        composer.q0(effect)
                    }
                    // r0.h_2.g receives the current status and the SearchEffect. The effect is
                    // rebuilt when composer.f reports a new SearchState or composer.h a new focus
                    // manager.
                    r0.h_2.g(status, composer, effect as (Any?, Any?) -> Any?)
                    val active = searchState.isActive()
                    val query = third as String
                    // For example, an inactive search with a three-letter query gives true, and an
                    // inactive search whose query has no characters gives false.
                    val backEnabled = active || query.length > 0
                    // BackLambda (tag 6) is rebuilt when the SearchState, scope, query or
                    // onQueryChange changes, so the callback always holds the current query.
                    val backInputsChanged = composer.f(searchState) or composer.h(coroutineScope) or composer.f(query)
                    val onQueryChange = fourth as (Any?) -> Any?
                    val backChanged = backInputsChanged or composer.f(onQueryChange)
                    var onBack = composer.Q()
                    if (backChanged || onBack === empty) {
                        val backLambda = BackLambda(searchState, coroutineScope, query, onQueryChange, 6)
                        composer.q0(backLambda)
                        onBack = backLambda
                    }
                    y7.j_2.a(backEnabled, onBack as () -> Any?, composer, 0)
                    // The box takes the contentPadding from the Dimensions in fifth and the full
                    // width.
                    val boxModifier = C0_2.c(E.e_2.u(plainModifier, (fifth as Dimensions).contentPadding), 1.0f)
                    val boxPolicy = E.t_2.d(F0.c_2.c, false)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = F0.a_2.c(boxModifier, composer)
                    val nodeFactory = f1.g_2.b
                    composer.j0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.t0()
                    }
                    r0.h_2.K(boxPolicy, composer, f1.g_2.f)
                    r0.h_2.K(localMap, composer, f1.g_2.e)
                    r0.h_2.y(composer, keyHash, f1.g_2.g)
                    r0.h_2.G(composer, f1.g_2.h)
                    r0.h_2.K(materialized, composer, f1.g_2.d)
                    val weight = u1.t_2.y
                    // The placeholder is a string resource read through f0.j_2.B and upper-cased
                    // on each pass.
                    val placeholder = f0.j_2.B(2131886276, composer).uppercase()
                    // The field's modifier attaches the cached focus requester through K0.d_2.j
                    // and passes 48 as the second argument of C0_2.g. Edits go straight to
                    // onQueryChange from fourth.
                    FormFields.field(query, C0_2.g(K0.d_2.j(plainModifier, focusRequester), 0.0f, 48f, 1), 0L, 0L, null, placeholder, 0, false, false, 0L, weight, onQueryChange,
                            composer, 0, 3072, 24540)
                    composer.q(true)
                } else {
                    composer.Y()
                }
                Unit
            }
            // Forwards the slots in the order set by the kind 9 constructor, with the flag word
            // from N(3073).
            9 -> {
                val composer = o1 as r0.q_2
                val flags = r0.h_2.N(3073)
                val onClick = fifth as () -> Any?
                val modifier = fourth as F0.p_2
                ScreenViews.screen(first as h4_2, second as Item, third as (Any?, Any?) -> Any?, onClick, modifier, composer, flags)
                Unit
            }
            10 -> engineSection(o1, o2)
            // Kind 11 builds a confirm button whose SubmitLambda (tag 2) takes the action in first
            // and the states in second to fifth. The button is enabled only when E9.q_2.q0 is
            // false for both the title in second and the body in third.
            11 -> {
                val composer = o1 as r0.q_2
                val changed = o2 as Int
                if (composer.V(changed and 1, (changed and 3) != 2)) {
                    val submitAction = first as s9.p_2
                    val submitChanged = composer.f(submitAction)
                    // The callback is rebuilt only when composer.f reports a changed action. The
                    // enabled flag is recomputed from the two state values on every pass.
                    var onClick = composer.Q()
                    val titleState = second as Y_2<String>
                    val bodyState = third as Y_2<String>
                    if (submitChanged || onClick === empty) {
                        onClick = SubmitLambda(submitAction, titleState, bodyState, fourth as Y_2<*>, fifth as Y_2<*>, 2)
                        composer.q0(onClick)
                    }
                    e3_2.b(onClick as () -> Any?, null,
                            !E9.q_2.q0(titleState.value) && !E9.q_2.q0(bodyState.value), null, null,
                            null, null, null, SettingsSingletons.confirmLabel, composer, 805306368, 506)
                } else {
                    composer.Y()
                }
                Unit
            }
            12 -> prioritySection(o1, o2)
            13 -> accountSection(o1, o2)
            14 -> submitButton(o1, o2)
            else -> {
                val composer = o1 as r0.q_2
                val changed = o2 as Int
                if (composer.V(changed and 1, (changed and 3) != 2)) {
                    val columnPolicy = B_2.a(E.l_2.c, F0.c_2.D, composer, 0)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = F0.a_2.c(plainModifier, composer)
                    val nodeFactory = f1.g_2.b
                    composer.j0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.t0()
                    }
                    val setMeasurePolicy = f1.g_2.f
                    r0.h_2.K(columnPolicy, composer, setMeasurePolicy)
                    val setLocalMap = f1.g_2.e
                    r0.h_2.K(localMap, composer, setLocalMap)
                    val setKeyHash = f1.g_2.g
                    r0.h_2.y(composer, keyHash, setKeyHash)
                    val applyKeyHash = f1.g_2.h
                    r0.h_2.G(composer, applyKeyHash)
                    val setModifier = f1.g_2.d
                    r0.h_2.K(materialized, composer, setModifier)
                    val fullWidth = C0_2.c(plainModifier, 1.0f)
                    val smallPadding = 4f
                    val tinyPadding = 2f
                    // The toolbar row spans the full width with paddings of 4 and 2 applied
                    // through E.e_2.v, and it centers its children vertically.
                    val toolbarModifier = E.e_2.v(fullWidth, smallPadding, tinyPadding)
                    val centerVertically = F0.c_2.B
                    val toolbarPolicy = v0_2.a(E.l_2.a, centerVertically, composer, 48)
                    val toolbarKeyHash = composer.T.hashCode()
                    val toolbarLocalMap = composer.l()
                    val toolbarMaterialized = F0.a_2.c(toolbarModifier, composer)
                    composer.j0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.t0()
                    }
                    r0.h_2.K(toolbarPolicy, composer, setMeasurePolicy)
                    r0.h_2.K(toolbarLocalMap, composer, setLocalMap)
                    V_2.j(toolbarKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    r0.h_2.K(toolbarMaterialized, composer, setModifier)
                    // The back button uses ViewLambda(14, view, action), which is rebuilt when the
                    // view or the action changes.
                    val view = first as WebView
                    val viewChanged = composer.h(view)
                    val action = fifth as () -> Any?
                    val backChanged = viewChanged or composer.f(action)
                    var onBack = composer.Q()
                    if (backChanged || onBack === empty) {
                        onBack = ViewLambda(14, view, action)
                        composer.q0(onBack)
                    }
                    val state = second as BrowserState
                    e3_2.j(onBack as () -> Any?, null, false, null, null,
                            z0.d_2.e(473051408, BrowserContent(state, 6), composer), composer, 1572864, 62)
                    val forwardChanged = composer.h(view)
                    var onForward = composer.Q()
                    if (forwardChanged || onForward === empty) {
                        onForward = WebViewLambda(view, 3)
                        composer.q0(onForward)
                    }
                    // Here the third argument is the value of state.canGoForward, while the back
                    // and page buttons pass false in that position.
                    e3_2.j(onForward as () -> Any?, null, state.canGoForward.value as Boolean, null, null,
                            z0.d_2.e(-301697991, BrowserContent(state, 7), composer), composer, 1572864, 58)
                    val pageViewChanged = composer.h(view)
                    val url = third as String
                    val pageChanged = pageViewChanged or composer.f(url) or composer.f(state)
                    var onPage = composer.Q()
                    if (pageChanged || onPage === empty) {
                        // PageLambda (tag 4) captures the view, the URL and the state, so it is
                        // rebuilt when any of them changes.
                        onPage = PageLambda(view, url, state, 4)
                        composer.q0(onPage)
                    }
                    e3_2.j(onPage as () -> Any?, null, false, null, null, z0.d_2.e(-543395304, BrowserContent(state, 8), composer), composer,
                            1572864, 62)
                    val address = state.address.value as String
                    if (!(1.0f > 0.0)) {
                        F.a_2.a("invalid weight; must be greater than zero")
                    }
                    val weight = f0_2(1.0f, true)
                    // keyboardOptions and keyboardActions are built anew each pass. Only their
                    // handler, z0_2(21, state, focusManager), is cached, and it is rebuilt when
                    // the state or focus manager changes.
                    val keyboardOptions = O.W_2(5, 2, 115)
                    val stateChanged = composer.f(state)
                    val focusManager = fourth as K0.m
                    val actionsChanged = stateChanged or composer.h(focusManager)
                    var onKeyboardAction = composer.Q()
                    if (actionsChanged || onKeyboardAction === empty) {
                        onKeyboardAction = z0_2(21, state, focusManager)
                        composer.q0(onKeyboardAction)
                    }
                    val keyboardActionHandler = onKeyboardAction as (Any?) -> Any?
                    val keyboardActions = O.V_2(null, keyboardActionHandler, null, null, 61)
                    val transparent = M0.u_2.m
                    // Each color is picked per pass from state.appearance().dark. Dark mode uses
                    // fixed values and light mode reads fields of theme objects from composer.j.
                    // Every branch opens and closes its own f0 group, so the structure matches in
                    // both modes.
                    val focusedContainer: Long
                    if (state.appearance().dark) {
                        composer.f0(1582905855)
                        composer.q(false)
                        focusedContainer = M0.A_2.d(4282138691L)
                    } else {
                        composer.f0(1582907420)
                        focusedContainer = (composer.j(h0.d0.a) as c0_2).r
                        composer.q(false)
                    }
                    val unfocusedContainer: Long
                    if (state.appearance().dark) {
                        composer.f0(1582910623)
                        composer.q(false)
                        unfocusedContainer = M0.A_2.d(4282138691L)
                    } else {
                        composer.f0(1582912188)
                        unfocusedContainer = (composer.j(h0.d0.a) as c0_2).r
                        composer.q(false)
                    }
                    val focusedText: Long
                    if (state.appearance().dark) {
                        composer.f0(1582915347)
                        composer.q(false)
                        focusedText = M0.u_2.f
                    } else {
                        composer.f0(1582916277)
                        focusedText = (composer.j(n0_2.a) as M0.u_2).a
                        composer.q(false)
                    }
                    val unfocusedText: Long
                    if (state.appearance().dark) {
                        composer.f0(1582919283)
                        composer.q(false)
                        unfocusedText = M0.u_2.f
                    } else {
                        composer.f0(1582920213)
                        unfocusedText = (composer.j(n0_2.a) as M0.u_2).a
                        composer.q(false)
                    }
                    // The transparent color fills three slots of the color set built by G5_2.c,
                    // next to the text and container colors chosen above.
                    val colors = G5_2.c(focusedText, unfocusedText, 0L, focusedContainer, unfocusedContainer, 0L, 0L, null, transparent, transparent, transparent, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                            0L, 0L, 0L, 0L, 0L, 0L, 0L, composer, 2147469260, 4095)
                    // The field's shape is the c field of the object composer.j(Z3_2.a) returns.
                    val shape = (composer.j(Z3_2.a) as Y3_2).c
                    val addressChanged = composer.f(state)
                    var onAddressChange = composer.Q()
                    if (addressChanged || onAddressChange === empty) {
                        onAddressChange = AddressLambda(state, 2)
                        composer.q0(onAddressChange)
                    }
                    // The address field shows state.address and reports edits to AddressLambda
                    // (tag 2). It takes the row's remaining width through the weight from
                    // f0_2(1.0f, true). Its two lambda slots are filled with BrowserContent tags 9
                    // and 10.
                    L5_2.a(address, onAddressChange as (Any?) -> Any?, weight, false, null, BrowserSingletons.addressPlaceholder,
                            z0.d_2.e(75751572, BrowserContent(state, 9), composer), z0.d_2.e(2019723477, BrowserContent(state, 10), composer),
                            null, keyboardOptions, keyboardActions, true, 0, 0, shape, colors, composer, 918552576, 12779520, 1866872)
                    // Tab button: size 32 with a side padding of 4, clipped to N.h_2.a and
                    // bordered 2 wide in the border color, made clickable through BrowserAction
                    // (tag 4).
                    val tabsModifier = C0_2.m(E.e_2.w(plainModifier, smallPadding, 0.0f, 2), 32f)
                    val circle = N.h_2.a
                    val clipped = J0.g_2.b(tabsModifier, circle)
                    val borderColor: Long
                    if (state.appearance().dark) {
                        composer.f0(1582932275)
                        composer.q(false)
                        borderColor = M0.u_2.f
                    } else {
                        composer.f0(1582933461)
                        borderColor = (composer.j(h0.d0.a) as c0_2).a
                        composer.q(false)
                    }
                    val bordered = y_2.h(clipped, tinyPadding, borderColor, circle)
                    val tabsChanged = composer.f(state)
                    var onTabs = composer.Q()
                    if (tabsChanged || onTabs === empty) {
                        onTabs = BrowserAction(state, 4)
                        composer.q0(onTabs)
                    }
                    val tabsButton = y_2.l(bordered, false, null, null, onTabs as () -> Any?, 15)
                    val tabsPolicy = E.t_2.d(F0.c_2.v, false)
                    val tabsKeyHash = composer.T.hashCode()
                    val tabsLocalMap = composer.l()
                    val tabsMaterialized = F0.a_2.c(tabsButton, composer)
                    composer.j0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.t0()
                    }
                    r0.h_2.K(tabsPolicy, composer, setMeasurePolicy)
                    r0.h_2.K(tabsLocalMap, composer, setLocalMap)
                    V_2.j(tabsKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    r0.h_2.K(tabsMaterialized, composer, setModifier)
                    // The count shown is the current size of state.tabs(), as text at size 12 and
                    // in the weight held in bold.
                    val tabCount = state.tabs().size.toString()
                    val bold = u1.t_2.y
                    val fontSize = y7.j_2.x(12)
                    val countColor: Long
                    if (state.appearance().dark) {
                        composer.f0(536386317)
                        composer.q(false)
                        countColor = M0.u_2.f
                    } else {
                        composer.f0(536387503)
                        countColor = (composer.j(h0.d0.a) as c0_2).a
                        composer.q(false)
                    }
                    R5_2.b(tabCount, null, countColor, fontSize, bold, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 1597440, 0,
                            262058)
                    // Closes the tab button box before the menu box opens.
                    composer.q(true)
                    val topStart = F0.c_2.c
                    val menuPolicy = E.t_2.d(topStart, false)
                    val menuKeyHash = composer.T.hashCode()
                    val menuLocalMap = composer.l()
                    val menuMaterialized = F0.a_2.c(plainModifier, composer)
                    composer.j0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.t0()
                    }
                    r0.h_2.K(menuPolicy, composer, setMeasurePolicy)
                    r0.h_2.K(menuLocalMap, composer, setLocalMap)
                    V_2.j(menuKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    r0.h_2.K(menuMaterialized, composer, setModifier)
                    // The menu box holds h0.t_2.b with two BadgeContent lambdas (tags 3 and 4),
                    // followed by BrowserSingletons.tabsMenu for the same state.
                    h0.t_2.b(z0.d_2.e(-932318519, BadgeContent(state, 3), composer), null,
                            z0.d_2.e(640382795, BadgeContent(state, 4), composer), composer, 390)
                    BrowserSingletons.tabsMenu(state, composer, 0)
                    // Closes the menu box and then the toolbar row.
                    composer.q(true)
                    composer.q(true)
                    // The progress box spans the full width, with C0_2.e given 2, and sits under
                    // the toolbar row inside the column.
                    val progressModifier = C0_2.e(C0_2.c(plainModifier, 1.0f), tinyPadding)
                    val progressPolicy = E.t_2.d(topStart, false)
                    val progressKeyHash = composer.T.hashCode()
                    val progressLocalMap = composer.l()
                    val progressMaterialized = F0.a_2.c(progressModifier, composer)
                    composer.j0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.t0()
                    }
                    r0.h_2.K(progressPolicy, composer, setMeasurePolicy)
                    r0.h_2.K(progressLocalMap, composer, setLocalMap)
                    V_2.j(progressKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    r0.h_2.K(progressMaterialized, composer, setModifier)
                    // The indicator is emitted only while state.loading is true, and its progress
                    // comes from BrowserAction (tag 5), rebuilt when the state changes. The else
                    // branch opens and closes an empty group, so the group keys stay balanced.
                    if (state.loading.value as Boolean) {
                        composer.f0(143316876)
                        val progressChanged = composer.f(state)
                        var progressValue = composer.Q()
                        if (progressChanged || progressValue === empty) {
                            progressValue = BrowserAction(state, 5)
                            composer.q0(progressValue)
                        }
                        val progress = progressValue as () -> Any?
                        val indicatorModifier = C0_2.c(plainModifier, 1.0f)
                        val indicatorColor: Long
                        // The indicator and track colors follow the same dark-or-theme choice as
                        // the toolbar colors, each in its own balanced group.
                        if (state.appearance().dark) {
                            composer.f0(1113009041)
                            composer.q(false)
                            indicatorColor = M0.u_2.f
                        } else {
                            composer.f0(1113010227)
                            indicatorColor = (composer.j(h0.d0.a) as c0_2).a
                            composer.q(false)
                        }
                        val trackColor: Long
                        if (state.appearance().dark) {
                            composer.f0(1113012980)
                            composer.q(false)
                            trackColor = M0.u_2.c
                        } else {
                            composer.f0(1113014266)
                            trackColor = (composer.j(h0.d0.a) as c0_2).r
                            composer.q(false)
                        }
                        Z2_2.b(progress, indicatorModifier, indicatorColor, trackColor, 0, 0.0f, null, composer, 48)
                        composer.q(false)
                    } else {
                        composer.f0(143757014)
                        composer.q(false)
                    }
                    // Closes the progress box and then the outer column.
                    composer.q(true)
                    composer.q(true)
                } else {
                    composer.Y()
                }
                Unit
            }
        }
    }
}

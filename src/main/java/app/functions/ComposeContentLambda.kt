/*
 * Acts as one two-argument function whose behaviour is picked by the integer kind, with primary
 * and secondary holding the values that kind casts to its own types. Most kinds treat p1 as
 * r0.q_2. Some forward primary and secondary to a single content call, with a fixed r0.h_2.N value
 * as the last argument. Others read p2 as an Int and run their body only when composer.V agrees,
 * calling composer.Y() otherwise. Kinds 5, 9, 11 and 22 instead treat p1 and p2 as plain data and
 * update a list, slots, view-model state or an animation, and every branch returns Unit.
 */
package app.functions

import app.di.MultiActionLambda
import android.webkit.WebView
import androidx.lifecycle.viewModelScope
import browser.Browser
import browser.BrowserModel
import app.browser.BrowserState
import browser.LoadAction
import browser.WebViewAction
import buttons.ButtonContents
import callbacks.StateUpdate
import com.m3u.data.repository.playlist.SupportTicket
import components.Components
import components.ItemLists
import components.OffsetAnimation
import app.chat.ui.SetStringStateAction
import dialogs.Dialogs
import java.io.File
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import model.Entry
import model.Item
import model.Option
import palette.Palette
import panels.PanelState
import panels.Panels
import picker.Pickers
import sections.SectionModel
import sections.Sections
import selection.SelectIndexAction
import app.media.ui.StyledTextContent
import app.ui.theme.Spacing
import viewmodel.ApplyEntryTask
import viewmodel.EntryViewModel

/** Content and callback bodies, picked by [kind]. */
class ComposeContentLambda(
    val kind: Int,
    val primary: Any?,
    val secondary: Any?
) : (Any?, Any?) -> Any? {

    /**
     * Fixes kind 18, so spacing becomes primary, whose small value feeds E.l_2.g in the row setup,
     * and message becomes secondary, the text drawn after the warning icon.
     */
    constructor(spacing: Spacing, message: String) : this(18, spacing, message)

    /**
     * Reorders the arguments to (kind, primary, secondary); marker is accepted but never stored,
     * so two calls that differ only in marker behave the same.
     */
    constructor(primary: Any?, secondary: Any?, marker: Int, kind: Int) : this(kind, primary, secondary)

    /**
     * Each branch casts p1, p2, primary and secondary to the types that branch needs, so values of
     * the wrong type fail with a ClassCastException when invoked, not when constructed.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val modifier = F0.p_2.a
        // Branches compare the result of composer.Q() with composerKey by identity; a match or a
        // true change check is the only case where a new callback is built and stored with
        // composer.q0, otherwise the earlier object is reused.
        val composerKey = r0.m.a
        val unit = Unit
        val localSecondary = secondary
        val localPrimary = primary
        when (kind) {
            // Kinds 0 to 4 ignore p2 and pass r0.h_2.N(1) as the last argument; they differ only
            // in the receiver and the parameter types.
            0 -> {
                val composer = p1 as r0.q_2
                val changed = r0.h_2.N(1)
                val scope = localSecondary as z2_2
                (localPrimary as q0_2).a(scope, composer, changed)
                return unit
            }
            1 -> {
                val composer = p1 as r0.q_2
                val changed = r0.h_2.N(1)
                val lambda = localSecondary as Ca.l_2
                (localPrimary as r0_2).a(lambda, composer, changed)
                return unit
            }
            2 -> {
                val composer = p1 as r0.q_2
                val changed = r0.h_2.N(1)
                val item = localSecondary as k4_2
                (localPrimary as v0_2).a(item, composer, changed)
                return unit
            }
            3 -> {
                val composer = p1 as r0.q_2
                val changed = r0.h_2.N(1)
                f0.f_2.a(localPrimary as File, localSecondary as F0.s_2, composer, changed)
                return unit
            }
            4 -> {
                val composer = p1 as r0.q_2
                val changed = r0.h_2.N(1)
                val node = localSecondary as f1.b0
                (localPrimary as j0.c_2).a(node, composer, changed)
                return unit
            }
            5 -> {
                // p1 selects the same position in the primary array and the secondary list: code 6
                // stores j0.l_2.o, code 5 stores j0.l_2.p, and any other code leaves the entry
                // unchanged, e.g. codes [5, 7] with index 1 change nothing; an index past either
                // one throws.
                val index = p1 as Int
                val code = (localPrimary as Array<j0.F_2>)[index].a
                val list = localSecondary as ArrayList<Any?>
                if (code == 6) list[index] = j0.l_2.o else if (code == 5) list[index] = j0.l_2.p
                return unit
            }
            6 -> {
                val composer = p1 as r0.q_2
                val changed = r0.h_2.N(1)
                j0.b_2.a(localPrimary as j0.k_2, localSecondary as A.Y2_2, composer, changed)
                return unit
            }
            7 -> {
                val composer = p1 as r0.q_2
                val changed = p2 as Int
                // composer.V gets the lowest bit of p2 and whether its two low bits differ from 2,
                // so p2 = 2 passes false for both; when V returns false the content is skipped and
                // composer.Y() runs instead, and later kinds repeat this gate.
                if (composer.V(changed and 1, (3 and changed) != 2)) {
                    val callback = localPrimary as Function1<*, *>
                    val callbackChanged = composer.f(callback)
                    val item = localSecondary as Item
                    // The non-short-circuit or calls composer.f for both the callback and the item
                    // on every pass; the click action, MultiActionLambda kind 20 over both, is
                    // rebuilt when either check is true or the slot still holds composerKey.
                    val anyChanged = callbackChanged or composer.f(item)
                    var onClick = composer.Q()
                    if (anyChanged || onClick === composerKey) {
                        onClick = MultiActionLambda(20, callback, item)
                        composer.q0(onClick)
                    }
                    e3_2.j(onClick as () -> Unit, null, false, null, null, ButtonContents.label, composer, 1572864, 62)
                } else {
                    composer.Y()
                }
                return unit
            }
            8 -> {
                val composer = p1 as r0.q_2
                val changed = p2 as Int
                if (composer.V(changed and 1, (changed and 3) != 2)) {
                    (localPrimary as app.host.V_2).a.invoke(localSecondary, composer, 0)
                } else {
                    composer.Y()
                }
                return unit
            }
            9 -> {
                val index = p1 as Int
                val event = p2
                // p2 is tested in this order: r0.i_2 goes to target.f.c, app.host.H0_2 is ignored,
                // and app.host.E0_2 or r0.r0_2 is first passed with index to r0.h_2.J, then to
                // target.e or to its own e(); any other value, null included, does nothing.
                val isSetter = event is r0.i_2
                val target = localPrimary as z0.i_2
                if (isSetter) {
                    target.f.c(event as r0.i_2)
                } else if (event !is app.host.H0_2) {
                    val isEntry = event is app.host.E0_2
                    val slots = localSecondary as app.host.O0_2
                    if (isEntry) {
                        r0.h_2.J(slots, index, event)
                        target.e(event as app.host.E0_2)
                    } else if (event is r0.r0_2) {
                        r0.h_2.J(slots, index, event)
                        event.e()
                    }
                }
                return unit
            }
            10 -> {
                val composer = p1 as r0.q_2
                val changed = r0.h_2.N(1)
                val lambda = localSecondary as z0.c_2
                Sections.Section(localPrimary as SectionModel, lambda, composer, changed)
                return unit
            }
            11 -> {
                val integer = p1 as Int
                val intValue = integer
                val flag = p2 as Boolean
                val booleanValue = flag
                // The Entry is read from secondary before any state changes; it may be null and is
                // handed to ApplyEntryTask as it is.
                val value = (localSecondary as app.host.Y_2<*>).value as Entry?
                val viewModel = localPrimary as EntryViewModel
                val entryState = viewModel.state
                // Both fields are written at once, before the launched task runs, e.g. p1 = 3 and
                // p2 = true leave selectedIndex 3 and checked true even if the task has not
                // started.
                entryState.selectedIndex.value = integer
                entryState.checked.value = flag
                // The task runs in viewModelScope, so it is cancelled with the view model, and it
                // gets the same index and flag that were just stored.
                viewModel.viewModelScope.launch(
                    block = ApplyEntryTask(value, viewModel, intValue, booleanValue, null) as suspend CoroutineScope.() -> Unit
                )
                return unit
            }
            12 -> {
                val composer = p1 as r0.q_2
                val changed = p2 as Int
                if (composer.V(changed and 1, (changed and 3) != 2)) {
                    val fillModifier = E.C0_2.c(modifier, 1.0F)
                    // Only the composerKey identity check guards this slot, with no change check
                    // on secondary, so the StateUpdate built on the first pass is kept on later
                    // passes even when secondary is a different object.
                    var onChange = composer.Q()
                    if (onChange === composerKey) {
                        onChange = StateUpdate(localSecondary as app.host.Y_2<*>, 1)
                        composer.q0(onChange)
                    }
                    val callback = onChange as Function1<*, *>
                    Pickers.Picker(fillModifier, localPrimary as Palette, false, callback, composer, 196614)
                } else {
                    composer.Y()
                }
                return unit
            }
            13 -> {
                val composer = p1 as r0.q_2
                val changed = p2 as Int
                if (composer.V(changed and 1, (changed and 3) != 2)) {
                    val option = localSecondary as Option
                    // Each outcome pairs composer.f0 with its own constant and then calls
                    // composer.q(false), so the call pattern stays balanced even when no icon is
                    // drawn.
                    if (Intrinsics.areEqual(localPrimary as r0.h0_2, option)) {
                        composer.f0(1921625608)
                        Z0_2.a(h3.h_2.r(), null, null, 0L, composer, 48, 12)
                        composer.q(false)
                    } else {
                        composer.f0(1921838950)
                        composer.q(false)
                    }
                } else {
                    composer.Y()
                }
                return unit
            }
            14 -> {
                val composer = p1 as r0.q_2
                val changed = r0.h_2.N(1)
                ItemLists.ItemList(localPrimary as List<*>, localSecondary as Function1<*, *>, composer, changed)
                return unit
            }
            15 -> {
                val composer = p1 as r0.q_2
                val changed = p2 as Int
                if (composer.V(changed and 1, (changed and 3) != 2)) {
                    // One item per string in primary, in list order; an item is selected when
                    // secondary's value equals its string, so with ["a", "b"] and value "b" only
                    // the second is selected.
                    for (s in localPrimary as List<String>) {
                        val state = localSecondary as app.host.Y_2<*>
                        val selected = Intrinsics.areEqual(state.value as String?, s)
                        // Only composer.f(s) is checked, not the state; composer.Q() runs once per
                        // string in list order, and SetStringStateAction(s, state, 0) is rebuilt
                        // when that check is true or the slot holds composerKey.
                        val textChanged = composer.f(s)
                        var onClick = composer.Q()
                        if (textChanged || onClick === composerKey) {
                            onClick = SetStringStateAction(s, state, 0)
                            composer.q0(onClick)
                        }
                        p5_2.b(selected, onClick as () -> Unit, null, false, z0.d_2.e(970065493, StyledTextContent(s, 12, 0.toByte()), composer), 0L, 0L, composer, 24576)
                    }
                } else {
                    composer.Y()
                }
                return unit
            }
            16 -> {
                val composer = p1 as r0.q_2
                val changed = p2 as Int
                if (composer.V(changed and 1, (changed and 3) != 2)) {
                    // Of the four float arguments only the fourth is non-zero, taken from
                    // secondary's c(); the padded modifier then goes with primary to e3_2.s.
                    val padded = E.e_2.y(F0.p_2.a, 0.0F, 0.0F, 0.0F, (localSecondary as E.p0_2).c(), 7)
                    e3_2.s(localPrimary as P4_2, padded, null, composer, 6, 4)
                } else {
                    composer.Y()
                }
                return unit
            }
            17 -> {
                val composer = p1 as r0.q_2
                val changed = p2 as Int
                if (composer.V(changed and 1, (changed and 3) != 2)) {
                    // Works like kind 15 but by position: an item is selected when indexState.h()
                    // equals its index, and its action is SelectIndexAction for that index, e.g.
                    // items ["x", "y"] with h() = 0 select only the first.
                    val iterator = (localPrimary as List<*>).iterator()
                    var index = 0
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        val next = index + 1
                        // index overflow guard
                        if (index < 0) {
                            f0.d_2.X()
                            throw NullPointerException()
                        }
                        val s = item as String?
                        val indexState = localSecondary as r0.e0
                        val selected = indexState.h() == index
                        // composer.d(index) is the change check here, so an action is rebuilt by
                        // position, not by text.
                        val indexChanged = composer.d(index)
                        var onClick = composer.Q()
                        if (indexChanged || onClick === composerKey) {
                            onClick = SelectIndexAction(index, indexState)
                            composer.q0(onClick)
                        }
                        p5_2.b(selected, onClick as () -> Unit, null, false, z0.d_2.e(-1316664160, StyledTextContent(s, 14, 0.toByte()), composer), 0L, 0L, composer, 24576)
                        index = next
                    }
                } else {
                    composer.Y()
                }
                return unit
            }
            18 -> {
                val composer = p1 as r0.q_2
                val changed = p2 as Int
                if (composer.V(changed and 1, (changed and 3) != 2)) {
                    // rowPolicy, the hash of composer.T, composer.l() and the modifier are
                    // computed before composer.j0(); composer.S then chooses between
                    // composer.k(factory) and composer.t0(), and the K, y and G calls follow in
                    // this order. The default branch repeats the same sequence, also ending in
                    // composer.q(true).
                    val rowPolicy = E.v0_2.a(E.l_2.g((localPrimary as Spacing).small), F0.c_2.B, composer, 48)
                    val hashCode = java.lang.Long.hashCode(composer.T)
                    val localMap = composer.l()
                    val materialized = F0.a_2.c(modifier, composer)
                    val factory = f1.g_2.b
                    composer.j0()
                    if (composer.S) composer.k(factory) else composer.t0()
                    r0.h_2.K(rowPolicy, composer, f1.g_2.f)
                    r0.h_2.K(localMap, composer, f1.g_2.e)
                    r0.h_2.y(composer, hashCode, f1.g_2.g)
                    r0.h_2.G(composer, f1.g_2.h)
                    r0.h_2.K(materialized, composer, f1.g_2.d)
                    // The cache is the static field f0.j_2.h rather than a member of this object,
                    // so every instance and every later call reuses the icon once it is set.
                    var icon = f0.j_2.h
                    if (icon == null) {
                        // builds the warning icon once and caches it
                        val builder = S0.e_2("Rounded.Warning", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96)
                        val fill = M0.T_2(M0.u_2.b)
                        val path = K3.d_2(1, false)
                        path.v(4.47F, 21.0F)
                        path.s(15.06F)
                        path.p(1.54F, 0.0F, 2.5F, -1.67F, 1.73F, -3.0F)
                        path.t(13.73F, 4.99F)
                        path.p(-0.77F, -1.33F, -2.69F, -1.33F, -3.46F, 0.0F)
                        path.t(2.74F, 18.0F)
                        path.p(-0.77F, 1.33F, 0.19F, 3.0F, 1.73F, 3.0F)
                        path.n()
                        path.v(12.0F, 14.0F)
                        path.p(-0.55F, 0.0F, -1.0F, -0.45F, -1.0F, -1.0F)
                        path.A(-2.0F)
                        path.p(0.0F, -0.55F, 0.45F, -1.0F, 1.0F, -1.0F)
                        path.x(1.0F, 0.45F, 1.0F, 1.0F)
                        path.A(2.0F)
                        path.p(0.0F, 0.55F, -0.45F, 1.0F, -1.0F, 1.0F)
                        path.n()
                        path.v(13.0F, 18.0F)
                        path.s(-2.0F)
                        path.A(-2.0F)
                        path.s(2.0F)
                        path.A(2.0F)
                        path.n()
                        // The path, filled with the colour from M0.u_2.b, is added to the builder
                        // before builder.b() makes the icon that is cached below.
                        S0.e_2.a(builder, path.a, 0, fill)
                        icon = builder.b()
                        f0.j_2.h = icon
                    }
                    Z0_2.a(icon, null, null, 0L, composer, 48, 12)
                    // The text style is field m of the value read through composer.j(n6_2.a); kind
                    // 21 reads field k of the same value.
                    val style = (composer.j(n6_2.a) as m6_2).m
                    R5_2.b(localSecondary as String, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 131070)
                    composer.q(true)
                } else {
                    composer.Y()
                }
                return unit
            }
            19 -> {
                val composer = p1 as r0.q_2
                val changed = r0.h_2.N(1)
                Components.Label(localPrimary as String, localSecondary as F0.p_2, composer, changed)
                return unit
            }
            20 -> {
                val composer = p1 as r0.q_2
                // Kinds 20 and 23 pass r0.h_2.N(7), where the other forwarding kinds pass N(1).
                val changed = r0.h_2.N(7)
                Components.Action(localPrimary as () -> Unit, localSecondary as s9.p_2, composer, changed)
                return unit
            }
            21 -> {
                val composer = p1 as r0.q_2
                val changed = p2 as Int
                if (composer.V(changed and 1, (changed and 3) != 2)) {
                    // Draws the ticket's description with a modifier built by E.e_2.u from
                    // secondary's medium spacing.
                    R5_2.b((localPrimary as SupportTicket).description, E.e_2.u(modifier, (localSecondary as Spacing).medium), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, (composer.j(n6_2.a) as m6_2).k, composer, 0, 0, 131068)
                } else {
                    composer.Y()
                }
                return unit
            }
            22 -> {
                val floatValue = p2 as Float
                val animatable = localPrimary as w.c_2
                // p1 is unused; f0.b_2.c gets the animatable's current value plus p2, with -40 and
                // 140, e.g. a current value of 30 and p2 = 5 give 35 as its first argument.
                val target = f0.b_2.c((animatable.e() as Number).toFloat() + floatValue, -40.0F, 140.0F)
                val animation = OffsetAnimation(animatable, target, null)
                (localSecondary as CoroutineScope).launch(block = animation as suspend CoroutineScope.() -> Unit)
                return unit
            }
            23 -> {
                val composer = p1 as r0.q_2
                val changed = r0.h_2.N(7)
                Dialogs.Dialog(localPrimary as () -> Unit, localSecondary as s9.q_2, composer, changed)
                return unit
            }
            24 -> {
                val composer = p1 as r0.q_2
                val changed = r0.h_2.N(1)
                y.y_2.b(localPrimary as F0.s_2, localSecondary as Function1<*, *>, composer, changed)
                return unit
            }
            25 -> {
                val composer = p1 as r0.q_2
                val changed = p2 as Int
                if (composer.V(changed and 1, (changed and 3) != 2)) {
                    // Calls primary with secondary and a fixed 0 in place of p2.
                    val integer = 0
                    (localPrimary as z0.c_2).invoke(localSecondary as E.r0_2, composer, integer)
                } else {
                    composer.Y()
                }
                return unit
            }
            26 -> {
                val composer = p1 as r0.q_2
                val changed = r0.h_2.N(1)
                Panels.Panel(localPrimary as F0.p_2, localSecondary as PanelState, composer, changed)
                return unit
            }
            27 -> {
                val composer = p1 as r0.q_2
                val changed = r0.h_2.N(1)
                (localPrimary as z.d_2).a(localSecondary as z.c_2, composer, changed)
                return unit
            }
            28 -> {
                val composer = p1 as r0.q_2
                val changed = r0.h_2.N(1)
                Browser.Screen(localPrimary as F0.p_2, localSecondary as BrowserState, composer, changed)
                return unit
            }
            else -> {
                val composer = p1 as r0.q_2
                val changed = p2 as Int
                if (composer.V(changed and 1, (changed and 3) != 2)) {
                    // Reached for any kind outside 0 to 28: a row holding a load button, the
                    // address field and two WebViewAction buttons, all bound to primary's
                    // BrowserModel and secondary's WebView.
                    val rowModifier = E.e_2.v(E.C0_2.c(modifier, 1.0F), 8, 4)
                    val alignment = F0.c_2.B
                    val rowPolicy = E.v0_2.a(E.l_2.a, alignment, composer, 48)
                    val hashCode = java.lang.Long.hashCode(composer.T)
                    val localMap = composer.l()
                    val materialized = F0.a_2.c(rowModifier, composer)
                    val factory = f1.g_2.b
                    composer.j0()
                    if (composer.S) composer.k(factory) else composer.t0()
                    r0.h_2.K(rowPolicy, composer, f1.g_2.f)
                    r0.h_2.K(localMap, composer, f1.g_2.e)
                    r0.h_2.y(composer, hashCode, f1.g_2.g)
                    r0.h_2.G(composer, f1.g_2.h)
                    r0.h_2.K(materialized, composer, f1.g_2.d)
                    val browserModel = localPrimary as BrowserModel
                    val modelChanged = composer.f(browserModel)
                    val view = localSecondary as WebView
                    // composer.f checks the model and composer.h checks the view; with or, both
                    // run on each pass, and LoadAction(browserModel, view, 0) is rebuilt when
                    // either is true or the slot holds composerKey.
                    val anyChanged = modelChanged or composer.h(view)
                    var onLoad = composer.Q()
                    if (anyChanged || onLoad === composerKey) {
                        onLoad = LoadAction(browserModel, view, 0)
                        composer.q0(onLoad)
                    }
                    e3_2.j(onLoad as () -> Unit, null, false, null, null, Browser.leadingIcon, composer, 1572864, 62)
                    // The field shows address.value, which may be null; edits go to w.z0_2(20,
                    // browserModel, view), which is rebuilt under the same two checks.
                    val value = browserModel.address.value as String?
                    if (!(1.0F > 0.0)) F.a_2.a("invalid weight; must be greater than zero")
                    val weight = E.f0_2(1.0F, true)
                    val defaults = G5_2.a
                    val transparent = M0.u_2.m
                    // transparent fills two slots of G5_2.c and the rest are 0L or null; the field
                    // shape is field c of the value read through composer.j(Z3_2.a).
                    val colors = G5_2.c(0L, 0L, 0L, 0L, 0L, 0L, 0L, null, transparent, transparent, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer, 2147477503, 4095)
                    val shape = (composer.j(Z3_2.a) as Y3_2).c
                    val fieldChanged = composer.f(browserModel) or composer.h(view)
                    var onValueChange = composer.Q()
                    if (fieldChanged || onValueChange === composerKey) {
                        onValueChange = w.z0_2(20, browserModel, view)
                        composer.q0(onValueChange)
                    }
                    L5_2.a(value, onValueChange as (String) -> Unit, weight, false, null, Browser.fieldLabel, null, null, null, null, null, true, 0, 0, shape, colors, composer, 12582912, 12582912, 1965944)
                    // The trailing buttons depend only on the view, so composer.h(view) alone
                    // decides whether WebViewAction with 1 or 2 is rebuilt; a change of model
                    // keeps them.
                    val firstChanged = composer.h(view)
                    var onFirstClick = composer.Q()
                    if (firstChanged || onFirstClick === composerKey) {
                        onFirstClick = WebViewAction(view, 1)
                        composer.q0(onFirstClick)
                    }
                    e3_2.j(onFirstClick as () -> Unit, null, false, null, null, Browser.firstTrailingIcon, composer, 1572864, 62)
                    val secondChanged = composer.h(view)
                    var onSecondClick = composer.Q()
                    if (secondChanged || onSecondClick === composerKey) {
                        onSecondClick = WebViewAction(view, 2)
                        composer.q0(onSecondClick)
                    }
                    e3_2.j(onSecondClick as () -> Unit, null, false, null, null, Browser.secondTrailingIcon, composer, 1572864, 62)
                    composer.q(true)
                } else {
                    composer.Y()
                }
                return unit
            }
        }
    }
}

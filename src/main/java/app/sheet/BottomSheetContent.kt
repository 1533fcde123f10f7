/*
 * Builds one of two bottom-sheet bodies from a single set of fields, and the variant field decides
 * which. The constructor that takes a list and a SettingsViewModel sets variant 0, the one that
 * takes an r0.e0 sets variant 1, and both store their arguments into shared, loosely typed fields.
 * invoke casts those fields back to the types its branch expects, so a field is only meaningful
 * for the branch whose constructor filled it. Both branches build nodes with the same j0, then k
 * or t0, then f1.g_2 setter sequence. Both cache lambdas and coroutines through Q and q0,
 * rebuilding them when f reports a change or Q returns the marker r0.m.a.
 */
package app.sheet

import E.C0_2
import E.f0_2
import E.v0_2
import E.x0_2
import app.color.ColorLambda
import app.color.ColorOptionsLambda
import app.color.ColorUtils
import app.components.HeaderWidgets
import app.lists.ListLambda
import app.preview.PreviewLambda
import app.settings.SettingsViewModel
import app.settings.StateLambda
import app.ui.theme.ExtrasSettingsConfig
import app.widgets.ListColumn
import app.functions.C4_2
import app.functions.R5_2
import app.functions.S3_2
import app.functions.b4_2
import app.functions.e3_2
import app.functions.h4_2
import app.functions.m6_2
import app.functions.n6_2
import app.functions.u0_2
import app.host.e1_2
import app.host.m0_2

/**
 * Content of a modal bottom sheet. Variant 0 shows a titled list of settings,
 * variant 1 shows a color preview with three sliders and an option row.
 */
class BottomSheetContent : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Set only by the constructors, 0 for the settings-list body and 1 for the color body; invoke
     * sends any value other than 0 to the color branch.
     */
    val variant: Int
    val config: ExtrasSettingsConfig
    /**
     * Holds the settings List in variant 0 and the r0.e0 color state in variant 1; invoke casts it
     * to whichever its branch needs, so a mismatched pairing fails with ClassCastException.
     */
    val items: Any?
    val dismissible: Boolean
    /**
     * count, flag and callbacks change meaning by variant: in variant 0 they hold the h4_2 sheet
     * state, the SettingsViewModel and the selected String; in variant 1 they hold an Int?, a
     * Boolean? and an app.host.Y_2.
     */
    val count: Any?
    val flag: Any?
    val callbacks: Any?
    val callback: Function<*>
    /**
     * onAction goes to ListLambda in variant 0 and to ColorOptionsLambda in variant 1; callback,
     * just above, is a Function1 handed to ListLambda in variant 0 and a Function2 handed to
     * ColorOptionsLambda in variant 1.
     */
    val onAction: Function0<*>

    /**
     * Builds the color body: the color state goes into items, and count, flag and callbacks take
     * the nullable Int, the nullable Boolean and the app.host.Y_2 that invoke later passes to b4_2
     * and ColorOptionsLambda.
     */
    constructor(
        config: ExtrasSettingsConfig,
        items: r0.e0,
        dismissible: Boolean,
        count: Int?,
        flag: Boolean?,
        callbacks: app.host.Y_2,
        callback: Function2<*, *, *>,
        onAction: Function0<*>,
    ) {
        variant = 1
        this.config = config
        this.items = items
        this.dismissible = dismissible
        this.count = count
        this.flag = flag
        this.callbacks = callbacks
        this.callback = callback
        this.onAction = onAction
    }

    /**
     * Builds the settings-list body; the argument order differs from the other constructor, e.g.
     * count here is the h4_2 sheet state and callbacks is the selected String given to ListLambda.
     */
    constructor(
        items: List<*>,
        count: h4_2,
        flag: SettingsViewModel,
        config: ExtrasSettingsConfig,
        onAction: Function0<*>,
        callbacks: String,
        callback: Function1<*, *>,
        dismissible: Boolean,
    ) {
        variant = 0
        this.items = items
        this.count = count
        this.flag = flag
        this.config = config
        this.onAction = onAction
        this.callbacks = callbacks
        this.callback = callback
        this.dismissible = dismissible
    }

    /**
     * o1 must be an r0.q_2 and o2 an Int or the casts throw; o is not read. Each branch returns
     * Unit after either building its content or calling Y() instead.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        // Each Q() result is compared by identity with this marker; on a match the object is built
        // and passed to q0 before use.
        val empty = r0.m.a
        val config = this.config
        when (variant) {
            0 -> {
                val composer = o1 as r0.q_2
                val changed = o2 as Int
                // The first argument is bit 0 of changed, and the second is true unless bits 0 and
                // 4 together equal 16: changed = 16 gives 0 and false, while 17 or 0 gives true.
                // When V returns false only Y() runs.
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    val sheetState = count as h4_2
                    val visible = sheetState.d()
                    val sheetChanged = composer.f(sheetState)
                    var sheetEffect = composer.Q()
                    // Rebuilt when f(sheetState) is true or nothing was stored yet, so a different
                    // h4_2 instance gets a coroutine bound to it rather than to the old one.
                    if (sheetChanged || sheetEffect === empty) {
                        sheetEffect = SheetStateCoroutine(sheetState, null)
                        composer.q0(sheetEffect)
                    }
                    val list = items as List<*>
                    // r0.h_2.f receives list and visible next to sheetEffect; sheetEffect itself
                    // is only replaced when the sheet state object changes, not when visible does.
                    r0.h_2.f(list, visible, sheetEffect as Function2<*, *, *>, composer)
                    val viewModel = flag as SettingsViewModel
                    val viewModelChanged = composer.f(viewModel)
                    var loadEffect = composer.Q()
                    // Same pattern keyed on the view model: a SettingsLoadCoroutine for a
                    // different SettingsViewModel replaces the stored one, and r0.h_2.g gets Unit
                    // as its only key.
                    if (viewModelChanged || loadEffect === empty) {
                        loadEffect = SettingsLoadCoroutine(viewModel, null)
                        composer.q0(loadEffect)
                    }
                    r0.h_2.g(Unit, composer, loadEffect as Function2<*, *, *>)

                    // Column node
                    val modifier = F0.p_2.a
                    // The measure policy, hash, locals and materialized modifier are all computed
                    // before j0, and the setters after it write them into the node.
                    val columnPolicy = E.B_2.a(E.l_2.c, F0.c_2.D, composer, 0)
                    val columnHash = composer.T.hashCode()
                    val columnLocals: m0_2 = composer.l()
                    val columnModifier = F0.a_2.c(modifier, composer)
                    val nodeFactory = f1.g_2.b
                    composer.j0()
                    // S selects between k(nodeFactory) and t0(); the setter calls below run in
                    // both cases.
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.t0()
                    }
                    // The setter references are kept in locals because the header row below reuses
                    // all five, together with the same nodeFactory.
                    val setMeasurePolicy = f1.g_2.f
                    r0.h_2.K(columnPolicy, composer, setMeasurePolicy)
                    val setLocals = f1.g_2.e
                    r0.h_2.K(columnLocals, composer, setLocals)
                    val setHash = f1.g_2.g
                    r0.h_2.y(composer, columnHash, setHash)
                    val setPlacement = f1.g_2.h
                    r0.h_2.G(composer, setPlacement)
                    val setModifier = f1.g_2.d
                    r0.h_2.K(columnModifier, composer, setModifier)

                    // Header row node
                    val verticalCenter = F0.c_2.B
                    // config.spacing is used twice, as the gap of the row arrangement and as an
                    // argument of E.e_2.v next to config.horizontalPadding.
                    val arrangement = E.l_2.g(config.spacing)
                    val rowModifier = E.e_2.v(modifier, config.horizontalPadding, config.spacing)
                    val rowPolicy: x0_2 = v0_2.a(arrangement, verticalCenter, composer, 48)
                    val rowHash = composer.T.hashCode()
                    val rowLocals: m0_2 = composer.l()
                    val materializedRow = F0.a_2.c(rowModifier, composer)
                    composer.j0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.t0()
                    }
                    r0.h_2.K(rowPolicy, composer, setMeasurePolicy)
                    r0.h_2.K(rowLocals, composer, setLocals)
                    // Receives the row hash with both setHash and setPlacement, where the column
                    // used r0.h_2.y and r0.h_2.G for the same two values.
                    v.V_2.j(rowHash, composer, setHash, composer, setPlacement)
                    r0.h_2.K(materializedRow, composer, setModifier)
                    // The title text comes from a resource id through f0.j_2.B, and the last
                    // styled argument is field h of the m6_2 read through composer.j(n6_2.a).
                    R5_2.b(
                        f0.j_2.B(2131886223, composer), null, 0L, 0L, u1.t_2.y, null, 0L, null, 0L, 0, false, 0, 0,
                        null, (composer.j(n6_2.a) as m6_2).h, composer, 1572864, 0, 131006
                    )
                    HeaderWidgets.headerIcon(null, composer, 6)
                    val weight = 1.0f
                    // The check and the clamp both act on the literal 1.0f, so f0_2 receives 1.0
                    // with true as its second argument.
                    if (!(1.0f > 0.0)) {
                        F.a_2.a("invalid weight; must be greater than zero")
                    }
                    E.e_2.e(f0_2(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight, true), composer)
                    // dismissible is the first argument, and SheetLambdas.headerContent supplies
                    // the content lambda for this call.
                    v.w_2.b(dismissible, null, null, null, null, SheetLambdas.headerContent, composer, 1572870, 30)
                    // This q(true) follows the row's children, and the second one, after
                    // ListColumn.column, follows the column's, matching the two j0 calls.
                    composer.q(true)

                    val listModifier = C0_2.p(modifier, 0.0f, 0.0f, 0.0f, 320, 7)
                    val onAction = this.onAction
                    val actionChanged = composer.f(onAction)
                    val selected = callbacks as String
                    // Kotlin's or does not short-circuit, so f runs for each of onAction,
                    // selected, list and onSelect on every pass; a change in any one rebuilds
                    // ListLambda (variant 8).
                    val keysChanged = actionChanged or composer.f(selected) or composer.f(list)
                    val onSelect = callback as Function1<*, *>
                    val anyChanged = keysChanged or composer.f(onSelect)
                    var listContent = composer.Q()
                    if (anyChanged || listContent === empty) {
                        listContent = ListLambda(list, onAction, selected, onSelect, 8)
                        composer.q0(listContent)
                    }
                    ListColumn.column(
                        listModifier, null, null, null, null, null, false, null,
                        listContent as Function1<*, *>, composer, 6, 510
                    )
                    composer.q(true)
                } else {
                    composer.Y()
                }
                return Unit
            }
            else -> {
                // The color branch reads o1 and o2 the same way as variant 0 and applies the same
                // bit test on changed.
                val composer = o1 as r0.q_2
                val changed = o2 as Int
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    // Column node
                    val modifier = F0.p_2.a
                    // E.e_2.w receives config.horizontalPadding, 0.0f and 2, and its result is
                    // chained with modifier through e before the column uses it.
                    val paddedModifier = E.e_2.w(modifier, config.horizontalPadding, 0.0f, 2).e(modifier)
                    val columnPolicy = E.B_2.a(E.l_2.c, F0.c_2.D, composer, 0)
                    val columnHash = composer.T.hashCode()
                    val columnLocals: m0_2 = composer.l()
                    val columnModifier = F0.a_2.c(paddedModifier, composer)
                    val nodeFactory = f1.g_2.b
                    composer.j0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.t0()
                    }
                    r0.h_2.K(columnPolicy, composer, f1.g_2.f)
                    r0.h_2.K(columnLocals, composer, f1.g_2.e)
                    r0.h_2.y(composer, columnHash, f1.g_2.g)
                    r0.h_2.G(composer, f1.g_2.h)
                    r0.h_2.K(columnModifier, composer, f1.g_2.d)

                    // Derived states, remembered once
                    var colorSlot = composer.Q()
                    val colorState = items as r0.e0
                    if (colorSlot === empty) {
                        colorSlot = r0.h_2.s(u0_2(colorState, 3))
                        composer.q0(colorSlot)
                    }
                    val color = colorSlot as e1_2
                    var firstSlot = composer.Q()
                    if (firstSlot === empty) {
                        // first, second, third and preview each wrap color through StateLambda
                        // variants 6, 7, 8 and 9, so color has to be built before them; the five Q
                        // reads happen in the same order on every pass.
                        firstSlot = r0.h_2.s(StateLambda(color, 6))
                        composer.q0(firstSlot)
                    }
                    val first = firstSlot as e1_2
                    var secondSlot = composer.Q()
                    if (secondSlot === empty) {
                        secondSlot = r0.h_2.s(StateLambda(color, 7))
                        composer.q0(secondSlot)
                    }
                    val second = secondSlot as e1_2
                    var thirdSlot = composer.Q()
                    if (thirdSlot === empty) {
                        thirdSlot = r0.h_2.s(StateLambda(color, 8))
                        composer.q0(thirdSlot)
                    }
                    val third = thirdSlot as e1_2
                    var previewSlot = composer.Q()
                    if (previewSlot === empty) {
                        previewSlot = r0.h_2.s(StateLambda(color, 9))
                        composer.q0(previewSlot)
                    }
                    val preview = previewSlot as e1_2
                    // e3_2.w receives the container color derived from color by
                    // ColorUtils.containerColor, and the content lambda reads preview through
                    // PreviewLambda variant 2.
                    e3_2.c(
                        null, null, e3_2.w(ColorUtils.containerColor(color), 0L, composer, 0, 14), null, null,
                        z0.d_2.e(-35117083, PreviewLambda(preview, 2), composer), composer, 196608, 27
                    )

                    // Sliders
                    val firstValue = (first.value as Number).toFloat()
                    // Each slider callback is a ColorLambda on color and colorState, rebuilt when
                    // f(colorState) is true; the first slider uses variant 2, the second 0 and the
                    // third 1, so the variant number does not follow slider order.
                    val firstChanged = composer.f(colorState)
                    var onFirstChange = composer.Q()
                    if (firstChanged || onFirstChange === empty) {
                        onFirstChange = ColorLambda(color, colorState, 2)
                        composer.q0(onFirstChange)
                    }
                    C4_2.a(firstValue, onFirstChange as Function1<*, *>, null, false, null, 0, null, null, composer, 0, 508)
                    // Slider values come from the derived states: Number.toFloat turns, say, an
                    // Int 120 into 120.0f, and a non-numeric value fails the cast.
                    val secondValue = (second.value as Number).toFloat()
                    val secondChanged = composer.f(colorState)
                    var onSecondChange = composer.Q()
                    if (secondChanged || onSecondChange === empty) {
                        onSecondChange = ColorLambda(color, colorState, 0)
                        composer.q0(onSecondChange)
                    }
                    C4_2.a(secondValue, onSecondChange as Function1<*, *>, null, false, null, 0, null, null, composer, 0, 508)
                    val thirdValue = (third.value as Number).toFloat()
                    val thirdChanged = composer.f(colorState)
                    var onThirdChange = composer.Q()
                    if (thirdChanged || onThirdChange === empty) {
                        onThirdChange = ColorLambda(color, colorState, 1)
                        composer.q0(onThirdChange)
                    }
                    C4_2.a(thirdValue, onThirdChange as Function1<*, *>, null, false, null, 0, null, null, composer, 0, 508)

                    var optionsSlot = composer.Q()
                    // count, flag and callbacks are cast to the variant 1 types set by the first
                    // constructor; a null count or flag is passed on as null.
                    val countValue = count as Int?
                    val flagValue = flag as Boolean?
                    val state = callbacks as app.host.Y_2
                    if (optionsSlot === empty) {
                        // b4_2 gets 1, then count, flag, color state, the Y_2 and dismissible, and
                        // like the derived states above it is only built when Q returns the
                        // marker.
                        optionsSlot = r0.h_2.s(b4_2(1, countValue, flagValue, colorState, state, dismissible))
                        composer.q0(optionsSlot)
                    }
                    val options = optionsSlot as e1_2
                    // ColorOptionsLambda variant 0 receives callback, the color state, the Y_2,
                    // onAction, count, flag and the options state, and z0.d_2.e wraps it under a
                    // fixed key.
                    S3_2.c(
                        C0_2.c(modifier, 1.0f), 0.0f,
                        z0.d_2.e(
                            107059810,
                            ColorOptionsLambda(
                                callback as Function2<*, *, *>, colorState, state, onAction, countValue, flagValue,
                                options, 0
                            ),
                            composer
                        ),
                        composer,
                        390
                    )
                    composer.q(true)
                } else {
                    // When V returned false this is the only call, so none of the derived states
                    // are read or created.
                    composer.Y()
                }
                return Unit
            }
        }
    }
}

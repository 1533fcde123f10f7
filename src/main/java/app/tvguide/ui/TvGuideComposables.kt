/*
 * Declares six lambda holders and four UI functions that share one composer protocol. Each
 * function opens a group with h0 and folds its arguments into a dirty bit set. It runs its body
 * only when composer.V returns true and calls composer.Y otherwise. In both cases it then stores a
 * restart object holding its original arguments in the scope from composer.u(). Child content
 * objects are read back with Q, and are rebuilt and stored with q0 only when the dirty bits or
 * composer checks show a relevant input changed, or when the slot holds r0.m.a. CategoryBar
 * switches between a grid and a row on showCategoryAsMenu.
 */
package app.tvguide.ui

import E.C0_2
import E.f0_2
import E.p0_2
import E.v0_2
import K9.u0_2
import android.content.Context
import g1.l0_2
import app.functions.c0_2
import app.functions.d0
import app.functions.e3_2
import app.functions.m5_2
import app.functions.n0_2
import app.host.V_2
import app.host.Y_2

@JvmField
val programmeRowLambda = z0.c_2(A8.c_2(27), false, -442808919)

@JvmField
val channelCellLambda = z0.c_2(A8.c_2(28), false, 1341600332)

@JvmField
val categoryBarLambda = z0.c_2(A8.e_2(5), false, -545313110)

@JvmField
val toggleRowLambda = z0.c_2(q1.G_2(16), false, -992929535)

@JvmField
val sectionHeaderLambda = z0.c_2(q1.G_2(17), false, -2000718294)

@JvmField
val emptyStateLambda = z0.c_2(q1.G_2(18), false, 1636537532)

/**
 * Lays out a row containing a grid over state, with a column count taken from depth and a setting.
 * It fills the grid through a cached ProgrammeGridContent, then passes the same state to F8.g_2.G.
 */
fun ProgrammeRow(
    state: J.w_2,
    depth: Int,
    playlist: e7.e_2?,
    channel: A7.d_2,
    correctingChannel: Boolean,
    trackingProgress: Boolean,
    onClick: (A7.d_2) -> Unit,
    onLongClick: (A7.d_2) -> Unit,
    getProgrammeCurrently: (Any?, Any?) -> Any?,
    modifier: F0.s_2,
    contentPadding: p0_2,
    composer: r0.q_2,
    changed: Int,
) {
    composer.h0(-1345672519)
    // Change flags, two bits per parameter.
    val dirty = changed or (if (composer.f(state)) 4 else 2) or (if (composer.d(depth)) 32 else 16) or
        (if (composer.f(playlist)) 256 else 128) or (if (composer.f(channel)) 2048 else 1024) or
        (if (composer.g(correctingChannel)) 16384 else 8192) or
        (if (composer.g(trackingProgress)) 131072 else 65536) or
        (if (composer.h(onClick)) 1048576 else 524288) or
        (if (composer.h(onLongClick)) 8388608 else 4194304) or
        (if (composer.h(getProgrammeCurrently)) 67108864 else 33554432) or
        (if (composer.f(modifier)) 536870912 else 268435456)
    // contentPadding is tracked in its own int because the ten slots in dirty already run up to
    // bit 30, and an eleventh slot would pass bit 31.
    val paddingDirty = if (composer.f(contentPadding)) 4 else 2
    // 0x12492493 keeps bit 0 plus the low bit of every slot, and 306783378 is 0x12492492. So the
    // second argument to V is false only when bit 0 is clear, every slot has its low bit set (as
    // the unchanged value 1 does) and paddingDirty is 2. A single changed argument, value 2 in its
    // slot, clears that low bit and makes it true.
    if (composer.V(dirty and 1, (dirty and 0x12492493) != 306783378 || (paddingDirty and 3) != 2)) {
        val spacing = composer.j(J8.f_2.a) as J8.e_2
        val mode = (k7.d_2.b(composer).c.c.value as Number).toInt()
        // The setting adds extra columns on top of the base count.
        val columns = if (mode != 1) (if (mode != 2) depth else depth + 2) else depth + 1
        // logoPainter is null when playlist or its b is null; otherwise M4.h_2.a builds it from b.
        val logo: u0_2? = playlist?.b
        val logoPainter: M4.c_2?
        if (logo == null) {
            composer.f0(295478094)
            composer.q(false)
            logoPainter = null
        } else {
            composer.f0(-406110445)
            logoPainter = M4.h_2.a(logo, composer)
            composer.q(false)
        }
        // The lambda is passed through r0.h_2.I, and the returned holder, not the lambda itself,
        // goes into the grid content; the composer.f check on that holder helps decide whether the
        // cached content is rebuilt.
        val currentGetProgramme = r0.h_2.I(getProgrammeCurrently, composer)
        val fillWidth = C0_2.c
        val rowModifier = E.e_2.y(modifier.e(fillWidth), spacing.d, 0.0F, 0.0F, 0.0F, 14)
        val rowPolicy = v0_2.a(E.l_2.g(4), F0.c_2.A, composer, 6)
        // Emit the row layout node.
        val compositeKeyHash = composer.T.hashCode()
        val localMap = composer.l()
        val materializedModifier = F0.a_2.c(rowModifier, composer)
        val nodeFactory = f1.g_2.b
        composer.j0()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.t0()
        }
        r0.h_2.K(rowPolicy, composer, f1.g_2.f)
        r0.h_2.K(localMap, composer, f1.g_2.e)
        r0.h_2.y(composer, compositeKeyHash, f1.g_2.g)
        r0.h_2.G(composer, f1.g_2.h)
        r0.h_2.K(materializedModifier, composer, f1.g_2.d)
        val gridCells = J.x_2(columns)
        val itemSpacing = spacing.d
        val arrangement = E.l_2.g(itemSpacing)
        val gridPadding = Ta.l_2.U(E.e_2.b(0.0F, spacing.d, 1), contentPadding, composer)
        if (!(1.0F > 0.0)) {
            F.a_2.a("invalid weight; must be greater than zero")
        }
        val gridModifier = fillWidth.e(f0_2(1.0F, true))
        // The masks pick the slots of channel (0x1c00 equal to 2048), correctingChannel, onClick,
        // onLongClick and trackingProgress. Each test is true when that argument changed.
        val contentInvalid = composer.h(logoPainter) or composer.f(currentGetProgramme) or
            ((dirty and 0x1c00) == 2048) or ((0xe000 and dirty) == 16384) or
            ((0x380000 and dirty) == 1048576) or ((0x1c00000 and dirty) == 8388608) or
            ((0x70000 and dirty) == 131072)
        var gridContent = composer.Q()
        // The grid content is read from the slot with Q and reused. A new ProgrammeGridContent is
        // built and stored with q0 only when contentInvalid holds or the slot still has the empty
        // marker r0.m.a, so unchanged arguments keep the same content instance.
        if (contentInvalid || gridContent === r0.m.a) {
            val content = ProgrammeGridContent(
                logoPainter, currentGetProgramme, channel, correctingChannel, onClick, onLongClick, trackingProgress,
            )
            composer.q0(content)
            gridContent = content
        }
        // (dirty shl 6) and 0x380 moves state's slot from bits 1–3 to bits 7–9, the position of
        // the third argument in this call: a changed state, 4, becomes 256, and all other slots
        // are masked away.
        a.a_2.f(
            gridCells, gridModifier, state, gridPadding, itemSpacing, arrangement, null, false, null,
            gridContent as (Any?) -> Unit, composer, (dirty shl 6) and 0x380,
        )
        F8.g_2.G(state, null, 0L, null, 0.0F, composer, dirty and 0xe)
        composer.q(true)
    } else {
        composer.Y()
    }
    val scope = composer.u()
    // The restart object captures every original argument and the incoming changed value rather
    // than dirty; nothing is stored when composer.u() returns null.
    if (scope != null) {
        scope.d = ProgrammeRowRestart(
            state, depth, playlist, channel, correctingChannel, trackingProgress, onClick, onLongClick,
            getProgrammeCurrently, modifier, contentPadding, changed,
        )
    }
}

/**
 * Draws one channel as a card through e3_2.n. isCurrentChannel picks the border and a setting
 * decides on a shadow. The card's content comes from a ChannelCellContent built from the other
 * arguments and from values derived here.
 */
fun ChannelCell(
    channel: A7.d_2,
    correctingChannel: Boolean,
    isCurrentChannel: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    channelProgramme: A7.o_2?,
    modifier: F0.s_2,
    hasExternalUrl: Boolean,
    composer: r0.q_2,
    changed: Int,
) {
    composer.h0(-1495386173)
    // modifier is not tested, so its slot, bits 19–21, holds only what changed supplies;
    // hasExternalUrl, the last argument, sits in bits 22–24.
    val dirty = changed or (if (composer.f(channel)) 4 else 2) or (if (composer.g(correctingChannel)) 32 else 16) or
        (if (composer.g(isCurrentChannel)) 256 else 128) or (if (composer.h(onClick)) 2048 else 1024) or
        (if (composer.h(onLongClick)) 16384 else 8192) or (if (composer.f(channelProgramme)) 131072 else 65536) or
        (if (composer.g(hasExternalUrl)) 8388608 else 4194304)
    // 0x492493 keeps bit 0 and the low bits of slots 0 to 7, and 4793490 is 0x492492. The second
    // argument is false only if bit 0 is clear, the seven tested arguments show their low bit, and
    // changed has set bit 19.
    if (composer.V(dirty and 1, (0x492493 and dirty) != 4793490)) {
        val context = composer.j(g1.L_2.b) as Context
        val spacing = composer.j(J8.f_2.a) as J8.e_2
        val settings = k7.d_2.b(composer)
        val firstLabel = f0.j_2.B(2131886656, composer)
        val secondLabel = f0.j_2.B(2131886655, composer)
        val settingEnabled = settings.g()
        val channelMarked = channel.i
        val markChanged = composer.g(channelMarked)
        var badge = composer.Q()
        val empty = r0.m.a
        // The badge depends only on channel.i. It is rebuilt as nested z0.c_2 wrappers around
        // c8.e_2 when composer.g reports that value changed or the slot is empty, and is otherwise
        // reused from the slot.
        if (markChanged || badge === empty) {
            val iconContent = c8.e_2(channelMarked, 5)
            val iconLambda = z0.c_2(iconContent, true, -1619388501)
            val styledContent = m5_2(iconLambda, 1)
            val styledLambda = z0.c_2(styledContent, true, -703201834)
            val lambdaHolder = V_2(styledLambda)
            val wrappedContent = o8.f_2(lambdaHolder, 5)
            badge = z0.c_2(wrappedContent, true, -328108779)
            composer.q0(badge)
        }
        val badgeContent = badge as (Any?, Any?) -> Any?
        composer.f0(1747970523)
        val baseModifier = F0.p_2.a
        var semanticsBlock = composer.Q()
        // This block has no inputs, so q1.L_2(18) is created only while the slot holds r0.m.a and
        // is reused from the slot afterwards.
        if (semanticsBlock === empty) {
            semanticsBlock = q1.L_2(18)
            composer.q0(semanticsBlock)
        }
        var cardModifier = n1.p_2.a(baseModifier, true, semanticsBlock as (Any?) -> Unit)
        // The card gets J0.g_2.h, with a color from the d0.a local, only when settings.e.c.value
        // is true; the same l5.a_2.a(spacing.d) value also goes to e3_2.n below.
        if (settings.e.c.value as Boolean) {
            composer.f0(-752855223)
            val shadowColor = (composer.j(d0.a) as c0_2).a
            cardModifier = J0.g_2.h(cardModifier, 8, l5.a_2.a(spacing.d), shadowColor, 12)
            composer.q(false)
        } else {
            composer.f0(1499741519)
            composer.q(false)
        }
        composer.q(false)
        val border = e3_2.I(isCurrentChannel, composer, 0)
        val colors = e3_2.w((composer.j(d0.a) as c0_2).F, 0L, composer, 0, 14)
        e3_2.n(
            cardModifier, l5.a_2.a(spacing.d), colors, null, border,
            z0.d_2.e(
                -1930601265,
                ChannelCellContent(
                    settingEnabled, hasExternalUrl, onLongClick, onClick, modifier, badgeContent, channel,
                    channelMarked, spacing, context, correctingChannel, channelProgramme, secondLabel, firstLabel,
                ),
                composer,
            ),
            composer, 196608, 8,
        )
    } else {
        composer.Y()
    }
    val scope = composer.u()
    if (scope != null) {
        scope.d = ChannelCellRestart(
            channel, correctingChannel, isCurrentChannel, onClick, onLongClick, channelProgramme, modifier,
            hasExternalUrl, changed,
        )
    }
}

/**
 * Shows the category list either as a grid, when showCategoryAsMenu is true, or as a row. It sits
 * inside a box that also holds a dialog for the category stored in menuCategory.
 */
fun CategoryBar(
    selectedCategory: String,
    categories: List<String>,
    showCategoryAsMenu: Boolean,
    padding: p0_2,
    onCategoryChanged: (String) -> Unit,
    pinnedCategories: List<String>,
    onPinOrUnpinCategory: (String) -> Unit,
    onHideCategory: (String) -> Unit,
    onExpanded: () -> Unit,
    modifier: F0.s_2,
    composer: r0.q_2,
    changed: Int,
) {
    composer.h0(-1045207903)
    // Slot 9, bits 28–30, is forced to 3 by 0x30000000 instead of testing modifier, so its low bit
    // is always set and modifier never stops the body from being skipped.
    val dirty = changed or (if (composer.f(selectedCategory)) 4 else 2) or (if (composer.f(categories)) 32 else 16) or
        (if (composer.g(showCategoryAsMenu)) 256 else 128) or (if (composer.f(padding)) 2048 else 1024) or
        (if (composer.h(onCategoryChanged)) 16384 else 8192) or
        (if (composer.f(pinnedCategories)) 131072 else 65536) or
        (if (composer.h(onPinOrUnpinCategory)) 1048576 else 524288) or
        (if (composer.h(onHideCategory)) 8388608 else 4194304) or
        (if (composer.h(onExpanded)) 67108864 else 33554432) or 0x30000000
    val usedModifier: F0.s_2
    if (composer.V(dirty and 1, (0x12492493 and dirty) != 306783378)) {
        val baseModifier = F0.p_2.a
        val spacing = composer.j(J8.f_2.a) as J8.e_2
        val haptics = composer.j(l0_2.l) as U0.a_2
        val rowState = G.A_2.a(composer)
        val boxPolicy = E.t_2.d(F0.c_2.c, false)
        // Emit the outer box layout node.
        val compositeKeyHash = composer.T.hashCode()
        val localMap = composer.l()
        val materializedModifier = F0.a_2.c(baseModifier, composer)
        val nodeFactory = f1.g_2.b
        composer.j0()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.t0()
        }
        val setMeasurePolicy = f1.g_2.f
        r0.h_2.K(boxPolicy, composer, setMeasurePolicy)
        val setLocalMap = f1.g_2.e
        r0.h_2.K(localMap, composer, setLocalMap)
        val setKeyHash = f1.g_2.g
        r0.h_2.y(composer, compositeKeyHash, setKeyHash)
        val applyModifier = f1.g_2.h
        r0.h_2.G(composer, applyModifier)
        val setModifier = f1.g_2.d
        r0.h_2.K(materializedModifier, composer, setModifier)
        val noInputs = arrayOf<Any?>()
        var stateFactory = composer.Q()
        val empty = r0.m.a
        if (stateFactory === empty) {
            stateFactory = o0.i_2(4)
            composer.q0(stateFactory)
        }
        // Category whose options dialog is open, or null.
        val menuCategory = C0.n.e(noInputs, stateFactory as () -> Any?, composer) as Y_2<String?>
        val itemContent = z0.d_2.e(
            1282012526,
            A8.i_2(menuCategory, showCategoryAsMenu, onExpanded, onPinOrUnpinCategory, onHideCategory, 6),
            composer,
        )
        val unit = e9.C_2.a
        val categoriesDirty = dirty and 0x70
        val selectedDirty = dirty and 0xe
        // categoriesDirty 32 and selectedDirty 4 are the changed values of the categories and
        // selectedCategory slots. CategoryScrollEffect is rebuilt when either of them changed or
        // when composer.f(rowState) is true.
        val scrollInvalid = (categoriesDirty == 32) or (selectedDirty == 4) or composer.f(rowState)
        var scrollEffect = composer.Q()
        if (scrollInvalid || scrollEffect === empty) {
            scrollEffect = CategoryScrollEffect(categories, selectedCategory, rowState, null)
            composer.q0(scrollEffect)
        }
        r0.h_2.g(unit, composer, scrollEffect as (Any?, Any?) -> Any?)
        val pinnedDirty = 0x70000 and dirty
        val listInvalid = (categoriesDirty == 32) or (selectedDirty == 4) or (pinnedDirty == 131072) or
            composer.f(menuCategory)
        val menuFlagDirty = dirty and 0x380
        val onChangedDirty = dirty and 0xe000
        // The row content also depends on showCategoryAsMenu (256 in bits 7–9), onCategoryChanged
        // (16384 in bits 13–15) and the haptics value; onPinOrUnpinCategory and onHideCategory
        // reach the items only through itemContent.
        val rowContentInvalid = (menuFlagDirty == 256) or listInvalid or (onChangedDirty == 16384) or
            composer.h(haptics)
        var rowContent = composer.Q()
        if (rowContentInvalid || rowContent === empty) {
            rowContent = CategoryListContent(
                categories, itemContent, selectedCategory, pinnedCategories, showCategoryAsMenu, menuCategory,
                onCategoryChanged, haptics,
            )
            composer.q0(rowContent)
        }
        val rowContentBlock = rowContent as (Any?) -> Unit
        val columnPolicy = E.B_2.a(E.l_2.c, F0.c_2.D, composer, 0)
        // Emit the column layout node.
        val columnKeyHash = composer.T.hashCode()
        val columnLocalMap = composer.l()
        val columnModifier = F0.a_2.c(baseModifier, composer)
        composer.j0()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.t0()
        }
        r0.h_2.K(columnPolicy, composer, setMeasurePolicy)
        r0.h_2.K(columnLocalMap, composer, setLocalMap)
        v.V_2.j(columnKeyHash, composer, setKeyHash, composer, applyModifier)
        r0.h_2.K(columnModifier, composer, setModifier)
        val rectangleShape = M0.A_2.b
        // In menu mode the grid uses H.a_2(128) cells and its own grid state, while the row branch
        // uses rowState, the state that CategoryScrollEffect receives.
        if (showCategoryAsMenu) {
            composer.f0(581445905)
            val gridCells = H.a_2(128)
            val gridState = H.A_2.a(composer)
            val verticalSpacing = E.l_2.g(spacing.c)
            val horizontalSpacing = E.l_2.g(spacing.c)
            val gridModifier = W8.d_2.f(
                y.y_2.e(C0_2.c, (composer.j(d0.a) as c0_2).p, rectangleShape),
                composer.j(J8.d_2.a) as W8.q_2,
            )
            // Unlike the row content, the grid content also depends on onExpanded, whose changed
            // value is 67108864 (2 shl 25) in bits 25–27, and it is built without itemContent.
            val gridInvalid = (categoriesDirty == 32) or (selectedDirty == 4) or (pinnedDirty == 131072) or
                composer.f(menuCategory) or (menuFlagDirty == 256) or (onChangedDirty == 16384) or
                ((dirty and 0xe000000) == 67108864) or composer.h(haptics)
            var gridContent = composer.Q()
            if (gridInvalid || gridContent === empty) {
                val content = CategoryListContent(
                    categories, selectedCategory, pinnedCategories, showCategoryAsMenu, menuCategory,
                    onCategoryChanged, onExpanded, haptics,
                )
                composer.q0(content)
                gridContent = content
            }
            Ta.l_2.b(
                gridCells, gridModifier, gridState, padding, horizontalSpacing, verticalSpacing, null, false, null,
                gridContent as (Any?) -> Unit, composer, dirty and 0x1c00, 912,
            )
            composer.q(false)
        } else {
            composer.f0(583394007)
            val centerVertically = F0.c_2.B
            val itemSpacing = E.l_2.g(spacing.b)
            val colorSchemeLocal = d0.a
            a2.d_2.b(
                C0_2.c(
                    z9.K_2.m(
                        y.y_2.e(baseModifier, (composer.j(colorSchemeLocal) as c0_2).p, rectangleShape),
                        (composer.j(colorSchemeLocal) as c0_2).p,
                        I8.f_2.a,
                    ),
                    1.0F,
                ),
                rowState, null, itemSpacing, centerVertically, null, false, null, rowContentBlock, composer,
                196608, 460,
            )
            composer.q(false)
        }
        e3_2.i(0.0F, 0, 7, 0L, null, composer)
        composer.q(true)
        // The dialog is shown while menuCategory holds a non-null string; its dismiss action is
        // rebuilt with r8.d_2 whenever composer.f reports that menuCategory changed.
        val showMenuDialog = (menuCategory.value as String?) != null
        val dialogProperties = H8.a_2(u9.a_2.z())
        val menuChanged = composer.f(menuCategory)
        var dismissMenu = composer.Q()
        if (menuChanged || dismissMenu === empty) {
            dismissMenu = r8.d_2(menuCategory, 8)
            composer.q0(dismissMenu)
        }
        H8.e_2.a(showMenuDialog, dialogProperties, dismissMenu as () -> Any?, composer, 0)
        composer.q(true)
        // When the body runs, the restart object receives F0.p_2.a in place of modifier; when the
        // body is skipped, the incoming modifier is passed on.
        usedModifier = baseModifier
    } else {
        composer.Y()
        usedModifier = modifier
    }
    val scope = composer.u()
    if (scope != null) {
        scope.d = CategoryBarRestart(
            selectedCategory, categories, showCategoryAsMenu, padding, onCategoryChanged, pinnedCategories,
            onPinOrUnpinCategory, onHideCategory, onExpanded, usedModifier, changed,
        )
    }
}

/**
 * Draws a row whose content, built by ToggleRowContent from every argument but modifier, is given
 * the current content color with an alpha chosen from the boolean states.
 */
fun ToggleRow(
    title: String,
    mixedState: Boolean,
    maximumVisibilityState: Boolean,
    toggleableState: Boolean,
    confirmDismissState: Boolean,
    showToggle: Boolean,
    onToggled: () -> Unit,
    onChangeCategories: () -> Unit,
    modifier: F0.p_2,
    composer: r0.q_2,
    changed: Int,
) {
    composer.h0(-995968196)
    // 0x6000000 fixes modifier's slot, bits 25–27, to 3. So only bit 0 and the eight other slots
    // decide the second argument to V, which is compared against 0x2492492.
    val dirty = changed or (if (composer.f(title)) 4 else 2) or (if (composer.g(mixedState)) 32 else 16) or
        (if (composer.g(maximumVisibilityState)) 256 else 128) or (if (composer.g(toggleableState)) 2048 else 1024) or
        (if (composer.g(confirmDismissState)) 16384 else 8192) or (if (composer.g(showToggle)) 131072 else 65536) or
        (if (composer.h(onToggled)) 1048576 else 524288) or
        (if (composer.h(onChangeCategories)) 8388608 else 4194304) or 0x6000000
    val usedModifier: F0.p_2
    if (composer.V(dirty and 1, (0x2492493 and dirty) != 38347922)) {
        usedModifier = F0.p_2.a
        val spacing = composer.j(J8.f_2.a) as J8.e_2
        val remembered = composer.Q()
        // The interaction source is taken from the slot, or from v.V_2.e(composer) while the slot
        // holds r0.m.a.
        val interactionSource = (if (remembered === r0.m.a) v.V_2.e(composer) else remembered) as C.n
        val contentColorLocal = n0_2.a
        val contentColor = (composer.j(contentColorLocal) as M0.u_2).a
        // Dim the content depending on the row's state.
        var alpha = 1.0F
        // Worked cases: toggleableState true keeps 1.0; false with confirmDismissState true gives
        // 0.25; false with both confirmDismissState and mixedState false gives 0.65; false with
        // only mixedState true keeps 1.0.
        if (!toggleableState) {
            if (confirmDismissState) {
                alpha = 0.25F
            } else if (!mixedState) {
                alpha = 0.65F
            }
        }
        // M0.u_2.b is given the current n0_2.a color and the chosen alpha. O8.m0_2.g pairs its
        // result with n0_2.a, and r0.h_2.a applies that pair around ToggleRowContent.
        r0.h_2.a(
            O8.m0_2.g(M0.u_2.b(contentColor, alpha, 0.0F, 0.0F, 0.0F, 14), contentColorLocal),
            z0.d_2.e(
                1862668284,
                ToggleRowContent(
                    confirmDismissState, showToggle, toggleableState, interactionSource, onChangeCategories,
                    onToggled, spacing, maximumVisibilityState, title, mixedState,
                ),
                composer,
            ),
            composer, 56,
        )
    } else {
        composer.Y()
        usedModifier = modifier
    }
    val scope = composer.u()
    if (scope != null) {
        scope.d = ToggleRowRestart(
            title, mixedState, maximumVisibilityState, toggleableState, confirmDismissState, showToggle, onToggled,
            onChangeCategories, usedModifier, changed,
        )
    }
}

/*
 * Implements one two-argument function whose behaviour is chosen by tag: a when expression has
 * bodies for tags 0 through 28 plus a default. The three captured values feed whichever body runs.
 * Most bodies take a ComposerImpl and a changed-flag int and either forward the captured values to
 * a composable or emit a layout node directly. A few bodies instead handle a scroll delta (tag 0),
 * launch a zoom animation (tag 6), compute staggered-grid lane slots (tag 8), forward a response
 * call (tag 24) or measure a backdrop in a subcompose scope (tag 27). The fields are set once in a
 * constructor and never reassigned. Any state that outlives a call lives in the composer's
 * remembered slots or in the captured MutableState and Ref objects.
 */
package app.ui

import actions.ActionItems
import actions.ToggleAction
import alerts.AlertCloseAction
import alerts.AlertContent
import alerts.AlertPresenter
import android.content.Context
import android.support.v4.media.session.b_2
import androidx.lifecycle.w_2
import animation.AnimationSpec
import backdrop.BackdropLayer
import backdrop.FrontLayerContent
import cards.Cards
import channels.ChannelItem
import checks.Preconditions
import com.m3u.data.repository.playlist.AppAlert
import com.m3u.smartphone.MainActivity
import components.Components
import compose.Alignments
import compose.ComposedModifiers
import compose.Modifier
import compose.ModifierCompanion
import confirm.ConfirmContent
import coroutines.Builders
import app.ui.lambda.CoroutineScope
import app.floating.Dialogs
import app.ui.theme.Spacing
import epg.Programme
import epgui.ProgrammeViews
import forms.FormContent
import graphics.Painter
import inputs.InputState
import inputs.Inputs
import io.ktor.http.content.OutgoingContent
import io.ktor.server.engine.BaseApplicationResponse
import kotlin.jvm.internal.B_2
import kotlin.jvm.internal.Ref
import lambdas.ComposableLambda
import lambdas.ComposableLambdas
import layout.Arrangements
import layout.BoxPolicies
import layout.ColumnPolicies
import layout.HorizontalArrangement
import layout.LayoutHelpers
import layout.LayoutScope
import layout.PaddingValues
import layout.RowPolicies
import layout.Sizes
import main.MainContent
import material.Buttons
import material.Headers
import material.Icons
import material.PlaceLambda
import material.Scaffolds
import material.TextFields
import measure.LayoutModifiers
import measure.Measurable
import measure.Placeable
import measure.SubcomposeScope
import model.Entry
import navigation.NavController
import node.NodeSetters
import playlists.Playlist
import playlistui.PlaylistUiState
import preferences.Preferences
import previews.PreviewContent
import rows.Rows
import app.host.Composer
import runtime.ComposerHelpers
import runtime.ComposerImpl
import app.host.MutableState
import selection.SelectionState
import selectionui.Selections
import settings.SettingItems
import sheets.Sheets
import sheetstate.SheetState
import staggeredgrid.StaggeredGridCells
import staggeredgrid.StaggeredGridSlots
import theme.Themes
import time.Timestamp
import tooling.ComposableInvoker
import unit.Constraints
import unit.Density
import unit.LayoutDirection
import units.TextUnits
import zoom.ZoomState
import zoomable.Zoomables
import zoomanim.AnimateZoomLambda

/**
 * Shared two-argument lambda; [tag] selects which body runs and
 * [primary], [secondary] and [tertiary] hold the captured values.
 */
class ComposeLambda : Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch of invoke. Any value without its own branch falls through to the
     * confirm/cancel row in the default body, so an unexpected tag never fails to match.
     */
    val tag: Int
    /**
     * Each body casts primary, secondary and tertiary to the types it expects. A tag paired with
     * values of the wrong types fails with a ClassCastException when invoked, not at construction.
     */
    val primary: Any?
    val secondary: Any?
    val tertiary: Any?

    // The first argument is not used.
    constructor(ignored: Int, tag: Int, primary: Any?, secondary: Any?, tertiary: Any?) {
        this.tag = tag
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    /**
     * Gives the same result as the other constructor, with the tag moved to the last position and
     * no ignored leading argument.
     */
    constructor(primary: Any?, secondary: Any?, tertiary: Any?, tag: Int) {
        this.tag = tag
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(first: Any?, second: Any?): Any? {
        // The base modifier that tags 11, 19 and the default body build their chains from, such as
        // fillMaxWidth, padding, height, width and size.
        val modifier = ModifierCompanion.INSTANCE
        // The sentinel that rememberedValue returns for a slot that has not been filled yet. It is
        // compared by identity (===) so that a remembered value which merely equals it is not
        // mistaken for an empty slot.
        val empty = Composer.EMPTY
        val tertiary = this.tertiary
        val secondary = this.secondary
        val primary = this.primary
        // Most branches return Unit. Only tag 8 (the lane slots), tag 24 (whatever the delegated
        // call returns) and tag 27 (the result of scope.layout) return a value the caller can use.
        return when (tag) {
            0 -> {
                // The first argument is a running absolute position, not a delta. The step since
                // the last applied position is derived from the FloatRef.
                val floatValue = first as Float
                val ref = primary as Ref.FloatRef
                // ref.element stores the position consumed so far, so delta is only the part not
                // yet applied. For example, with ref 10 and first 25 the delta is 15.
                val delta = floatValue - ref.element
                val logic = secondary as ScrollLogic
                val offset = logic.toOffset(logic.reverseIfNeeded(delta))
                val target = (tertiary as ScrollScopeHolder).logic
                // The delta is reversed if needed, converted to an offset and dispatched to the
                // holder's logic with source 1. The consumed amount comes back through toFloat and
                // the same reversal, so ref stays in the caller's coordinate direction.
                val consumed = logic.reverseIfNeeded(logic.toFloat(target.dispatchScroll(target.scrollScope, offset, 1)))
                // Only the consumed amount is added. With ref 10 and first 25, a consumption of 12
                // leaves ref at 22, so a repeat call with 25 dispatches the remaining 3.
                ref.element += consumed
                Unit
            }
            1 -> {
                val composer = first as ComposerImpl
                // Delegating bodies do not read second. They pass a fixed flag value through
                // updateChangedFlags into the target composable.
                val changed = ComposerHelpers.updateChangedFlags(49)
                val title = secondary as String
                val onClick = tertiary as () -> Unit
                SettingItems.clickableItem(primary as Modifier, title, onClick, composer, changed)
                Unit
            }
            2 -> {
                val composer = first as ComposerImpl
                val changed = ComposerHelpers.updateChangedFlags(7)
                val title = secondary as String
                val onValueChange = tertiary as (Any?) -> Unit
                SettingItems.editableItem(changed, primary as Modifier, title, composer, onValueChange)
                Unit
            }
            3 -> {
                val composer = first as ComposerImpl
                val changed = second as Int
                // The skip check used by every composing body that reads second. It passes bit 0
                // of the flags and whether the low two bits differ from 2. When it returns false
                // the body emits nothing new and the previous output is kept.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Copying with the full length keeps every captured value, so the composable is
                    // invoked with all the arguments that tertiary holds.
                    val args = java.util.Arrays.copyOf(tertiary as Array<Any?>, (tertiary as Array<Any?>).size)
                    // primary and secondary are the two strings that identify the composable to
                    // call, and the copied array supplies its arguments.
                    ComposableInvoker.invokeComposable(primary as String, secondary as String, composer, args)
                } else {
                    // Skipping to the group end keeps the output from the previous composition, so
                    // the captured values are not read on a skipped pass.
                    composer.skipToGroupEnd()
                }
                Unit
            }
            4 -> {
                val composer = first as ComposerImpl
                val changed = ComposerHelpers.updateChangedFlags(1)
                val onClick = secondary as () -> Unit
                val itemModifier = tertiary as Modifier
                Components.entryRow(primary as Entry, onClick, itemModifier, composer, changed)
                Unit
            }
            5 -> {
                val composer = first as ComposerImpl
                val changed = ComposerHelpers.updateChangedFlags(385)
                val state = primary as ZoomState
                val content = tertiary as ComposableLambda
                Zoomables.zoomableContent(state, secondary as Painter, content, composer, changed)
                Unit
            }
            6 -> {
                val floatValue = first as Float
                val state = tertiary as ZoomState
                val spec = secondary as AnimationSpec
                // The coroutine block captures the target float, the animation spec and the zoom
                // state. The animation itself runs inside the launched coroutine.
                val block = AnimateZoomLambda(floatValue, spec, state, null)
                // Launches in the captured scope and returns Unit at once. The caller does not
                // wait for the animation to finish.
                Builders.launch(primary as CoroutineScope, null, null, block, 3)
                Unit
            }
            7 -> {
                val composer = first as ComposerImpl
                val changed = ComposerHelpers.updateChangedFlags(1)
                val dialogModifier = secondary as Modifier
                val content = tertiary as (Any?, Any?) -> Any?
                Dialogs.dialog(primary as () -> Unit, dialogModifier, content, composer, changed)
                Unit
            }
            8 -> {
                val density = first as Density
                val constraints = second as Constraints
                // A maximum width of Int.MAX_VALUE means the parent left the width unbounded.
                // Lanes cannot be split from an infinite width, so this case is passed to
                // throwIllegalArgument with that message.
                if (Constraints.getMaxWidth(constraints.value) == Int.MAX_VALUE) {
                    Preconditions.throwIllegalArgument("LazyVerticalStaggeredGrid's width should be bound by parent.")
                }
                val direction = LayoutDirection.Ltr
                val padding = primary as PaddingValues
                // Start and end padding are resolved for a fixed left-to-right direction. Only
                // their sum is used for the width, so the total horizontal padding is the same in
                // either direction.
                val startPadding = LayoutHelpers.calculateStartPadding(padding, direction)
                val horizontalPadding = LayoutHelpers.calculateEndPadding(padding, direction) + startPadding
                // For example, a max width of 1000 px with 16 dp padding on each side at density 2
                // gives 1000 − 64 = 936 px available.
                val available = Constraints.getMaxWidth(constraints.value) - density.roundToPx(horizontalPadding)
                val arrangement = tertiary as HorizontalArrangement
                val spacing = density.roundToPx(arrangement.getSpacing())
                val count = (secondary as StaggeredGridCells).count
                // Subtracts one gap fewer than the lane count. With 3 lanes and 8 dp spacing at
                // density 2 (16 px), remaining is 936 − 2 × 16 = 904.
                val remaining = available - (count - 1) * spacing
                // Integer division spreads the pixels evenly. 904 / 3 gives base 301 and extra 1.
                val base = remaining / count
                val extra = remaining % count
                // The first `extra` lanes get one more pixel so the widths add up.
                val sizes = IntArray(count)
                // Continuing the example, the sizes become [302, 301, 301], which add up to 904.
                // If base is negative because the padding and gaps exceed the width, every lane is
                // set to 0.
                for (lane in 0 until count) {
                    sizes[lane] = if (base < 0) 0 else (if (lane < extra) 1 else 0) + base
                }
                val positions = IntArray(count)
                // The arrangement writes each lane's start offset into positions, using the same
                // available width and the sizes just computed. Its positions and sizes together
                // form the returned slots.
                arrangement.arrange(density, available, sizes, LayoutDirection.Ltr, positions)
                StaggeredGridSlots(positions, sizes)
            }
            9 -> {
                val composer = first as ComposerImpl
                val changed = ComposerHelpers.updateChangedFlags(385)
                val sheetState = secondary as SheetState
                val content = tertiary as ComposableLambda
                Sheets.bottomSheet(primary as Modifier, sheetState, content, composer, changed)
                Unit
            }
            10 -> {
                val composer = first as ComposerImpl
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The size callback is created only while its slot is still empty. Later
                    // passes reuse the same StateUpdater instead of allocating a new one.
                    var onSize = composer.rememberedValue()
                    if (onSize === empty) {
                        val state = secondary as MutableState
                        onSize = StateUpdater(state, 8)
                        composer.updateRememberedValue(onSize)
                    }
                    val sizeCallback = onSize as (Any?) -> Unit
                    val boxModifier = LayoutModifiers.onSizeChanged(primary as Modifier, sizeCallback)
                    // A box measure policy that aligns children to the top start. The box wraps
                    // the onSizeChanged modifier, so the captured MutableState is updated whenever
                    // the box is resized.
                    val measurePolicy = BoxPolicies.boxMeasurePolicy(Alignments.TOP_START, true)
                    val keyHash = composer.compositeKeyHash.hashCode()
                    val locals = composer.currentCompositionLocalMap()
                    val materialized = ComposedModifiers.materialize(boxModifier, composer)
                    val constructor = NodeSetters.CONSTRUCTOR
                    // Emit the layout node and apply its setters.
                    composer.startReusableNode()
                    // On the first composition a new node is built from the constructor. On
                    // recomposition the existing node at this position is reused, and the setters
                    // below only update what changed.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    // The setters must run after the node is started and before the content, so
                    // that they target this node rather than one of its children.
                    ComposerHelpers.updateNode(measurePolicy, composer, NodeSetters.SET_MEASURE_POLICY)
                    ComposerHelpers.updateNode(locals, composer, NodeSetters.SET_LOCALS)
                    ComposerHelpers.updateCompositeKeyHash(composer, keyHash, NodeSetters.SET_KEY_HASH)
                    ComposerHelpers.applyNodeCallback(composer, NodeSetters.ON_ATTACH)
                    ComposerHelpers.updateNode(materialized, composer, NodeSetters.SET_MODIFIER)
                    (tertiary as ComposableLambda).invoke(composer, 0)
                    // Closes the node opened by startReusableNode. Leaving it out would leave
                    // later emissions nested inside this box.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            11 -> {
                val composer = first as ComposerImpl
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // A top-arranged, start-aligned column that holds three outlined text fields
                    // separated by spacers.
                    val measurePolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.TOP, Alignments.START, composer, 0)
                    val keyHash = composer.compositeKeyHash.hashCode()
                    val locals = composer.currentCompositionLocalMap()
                    val materialized = ComposedModifiers.materialize(modifier, composer)
                    val constructor = NodeSetters.CONSTRUCTOR
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    ComposerHelpers.updateNode(measurePolicy, composer, NodeSetters.SET_MEASURE_POLICY)
                    ComposerHelpers.updateNode(locals, composer, NodeSetters.SET_LOCALS)
                    ComposerHelpers.updateCompositeKeyHash(composer, keyHash, NodeSetters.SET_KEY_HASH)
                    ComposerHelpers.applyNodeCallback(composer, NodeSetters.ON_ATTACH)
                    ComposerHelpers.updateNode(materialized, composer, NodeSetters.SET_MODIFIER)
                    // Each field shows the current string of its own MutableState. Typing goes
                    // through a remembered StateUpdater (ids 11, 12 and 13) that writes back to
                    // that same state.
                    val firstState = primary as MutableState
                    val firstValue = firstState.value as String
                    val firstModifier = Sizes.fillMaxWidth(modifier, 1.0f)
                    // The three rememberedValue reads run in the same order on every pass, so each
                    // field gets back its own callback. Reordering or conditionally skipping a
                    // field would shift which slot each read sees.
                    var firstChange = composer.rememberedValue()
                    if (firstChange === empty) {
                        firstChange = StateUpdater(firstState, 11)
                        composer.updateRememberedValue(firstChange)
                    }
                    TextFields.outlinedTextField(firstValue, firstChange as (Any?) -> Unit, firstModifier, false, false, null, FormContent.FIRST_LABEL, FormContent.FIRST_PLACEHOLDER, null, null, null,
                            null, null, true, 0, 0, null, null, composer, 14156208, 12582912, 8257336)
                    // The same 8-unit spacer height is used between the first and second fields
                    // and between the second and third.
                    val gap = 8f
                    LayoutHelpers.spacer(Sizes.height(modifier, gap), composer)
                    val secondState = secondary as MutableState
                    val secondValue = secondState.value as String
                    val secondModifier = Sizes.fillMaxWidth(modifier, 1.0f)
                    var secondChange = composer.rememberedValue()
                    if (secondChange === empty) {
                        secondChange = StateUpdater(secondState, 12)
                        composer.updateRememberedValue(secondChange)
                    }
                    TextFields.outlinedTextField(secondValue, secondChange as (Any?) -> Unit, secondModifier, false, false, null, FormContent.SECOND_LABEL, FormContent.SECOND_PLACEHOLDER, null, null, null,
                            null, null, true, 0, 0, null, null, composer, 14156208, 12582912, 8257336)
                    LayoutHelpers.spacer(Sizes.height(modifier, gap), composer)
                    val thirdState = tertiary as MutableState
                    val thirdValue = thirdState.value as String
                    val thirdModifier = Sizes.fillMaxWidth(modifier, 1.0f)
                    var thirdChange = composer.rememberedValue()
                    if (thirdChange === empty) {
                        thirdChange = StateUpdater(thirdState, 13)
                        composer.updateRememberedValue(thirdChange)
                    }
                    TextFields.outlinedTextField(thirdValue, thirdChange as (Any?) -> Unit, thirdModifier, false, false, null, FormContent.THIRD_LABEL, FormContent.THIRD_PLACEHOLDER, null, null, null,
                            null, null, true, 0, 0, null, null, composer, 14156208, 12582912, 8257336)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            12 -> {
                val composer = first as ComposerImpl
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val presenter = primary as AlertPresenter
                    // The close action depends on three captured values, and each is checked with
                    // composer.changed.
                    val presenterChanged = composer.changed(presenter)
                    val context = secondary as Context
                    // The non-short-circuit or ensures that every composer.changed call runs on
                    // each pass, even after an earlier one already reported a change.
                    val contextChanged = presenterChanged or composer.changed(context)
                    val alert = tertiary as AppAlert
                    val invalid = contextChanged or composer.changed(alert)
                    var onClick = composer.rememberedValue()
                    // The close action is rebuilt whenever the presenter, context or alert has
                    // changed, so the button never closes an outdated alert.
                    if (invalid || onClick === empty) {
                        onClick = AlertCloseAction(presenter, context, alert)
                        composer.updateRememberedValue(onClick)
                    }
                    // Whether the button is enabled comes from the alert's closable flag.
                    Buttons.textButton(onClick as () -> Unit, null, alert.closable, null, null, null, AlertContent.CLOSE_BUTTON, composer, 805306368, 506)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            13 -> {
                val composer = first as ComposerImpl
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val activity = primary as MainActivity
                    // Only the activity is tracked as a key. The two MutableStates are captured
                    // when the action is first built and are not compared on later passes.
                    val activityChanged = composer.changed(activity)
                    var onClick = composer.rememberedValue()
                    // StateAction is built from both states and the activity with id 11. It is
                    // then stored so that unchanged recompositions reuse it.
                    if (activityChanged || onClick === empty) {
                        val firstState = secondary as MutableState
                        val secondState = tertiary as MutableState
                        onClick = StateAction(firstState, secondState, activity, 11)
                        composer.updateRememberedValue(onClick)
                    }
                    Buttons.textButton(onClick as () -> Unit, null, false, null, null, null, MainContent.BUTTON_CONTENT, composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            14 -> {
                val composer = first as ComposerImpl
                val changed = ComposerHelpers.updateChangedFlags(1)
                b_2.f(primary as Array<Any?>, secondary as w_2, tertiary as (Any?) -> Any?, composer,
                        changed)
                Unit
            }
            15 -> {
                val composer = first as ComposerImpl
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val content = secondary as (Any?, Any?) -> Any?
                    val context = tertiary as Context
                    val preferences = primary as Preferences
                    // The preview content wraps the preferences, the inner content and the
                    // context. rememberComposableLambda keeps one lambda instance across
                    // recompositions under the given key.
                    Themes.previewTheme(3072, 7, null, composer, ComposableLambdas.rememberComposableLambda(681406825, PreviewContent(preferences, content, context, 3), composer))
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            16 -> {
                val composer = first as ComposerImpl
                val changed = ComposerHelpers.updateChangedFlags(1)
                val content = secondary as (Any?, Any?) -> Any?
                val navController = tertiary as NavController
                Themes.contentList(primary as List<*>, content, navController, composer, changed)
                Unit
            }
            17 -> {
                val composer = first as ComposerImpl
                val changed = ComposerHelpers.updateChangedFlags(65)
                val playlist = secondary as Playlist
                val uiState = tertiary as PlaylistUiState
                Cards.playlistCard(primary as Modifier, playlist, uiState, composer, changed)
                Unit
            }
            18 -> {
                val composer = first as ComposerImpl
                val changed = ComposerHelpers.updateChangedFlags(1)
                val onClick = secondary as () -> Unit
                val rowModifier = tertiary as Modifier
                ActionItems.statusRow(primary as Timestamp, onClick, rowModifier, composer, changed)
                Unit
            }
            19 -> {
                val composer = first as ComposerImpl
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The row is padded by 10 horizontally and 5 vertically, and its children are
                    // centered on both axes.
                    val paddedModifier = LayoutHelpers.padding(modifier, 10f, 5f)
                    val measurePolicy = RowPolicies.rowMeasurePolicy(Arrangements.CENTER, Alignments.CENTER_VERTICALLY, composer, 54)
                    val keyHash = composer.compositeKeyHash.hashCode()
                    val locals = composer.currentCompositionLocalMap()
                    val materialized = ComposedModifiers.materialize(paddedModifier, composer)
                    val constructor = NodeSetters.CONSTRUCTOR
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    ComposerHelpers.updateNode(measurePolicy, composer, NodeSetters.SET_MEASURE_POLICY)
                    ComposerHelpers.updateNode(locals, composer, NodeSetters.SET_LOCALS)
                    ComposerHelpers.updateCompositeKeyHash(composer, keyHash, NodeSetters.SET_KEY_HASH)
                    ComposerHelpers.applyNodeCallback(composer, NodeSetters.ON_ATTACH)
                    ComposerHelpers.updateNode(materialized, composer, NodeSetters.SET_MODIFIER)
                    val iconModifier = Sizes.size(modifier, 24f)
                    // A 24-unit icon from the captured vector, labelled with the content
                    // description "icon-gesture".
                    Icons.icon(primary as ImageVector, "icon-gesture", iconModifier, 0L, composer, 432, 8)
                    LayoutHelpers.spacer(Sizes.width(modifier, (secondary as Spacing).medium), composer)
                    val fontSize = TextUnits.sp(14)
                    // The label text comes from tertiary and is drawn at 14 sp. A spacer of the
                    // theme's medium spacing width separates it from the icon.
                    Components.text(tertiary as String, null, 0L, fontSize, 0L, 0L, 0, false, 0, null, null, composer, 3072, 32758)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            20 -> {
                val composer = first as ComposerImpl
                val changed = ComposerHelpers.updateChangedFlags(1)
                ActionItems.iconLabel(primary as ImageVector, secondary as String, tertiary as Modifier, composer, changed)
                Unit
            }
            21 -> {
                val composer = first as ComposerImpl
                val changed = ComposerHelpers.updateChangedFlags(1)
                val programme = secondary as Programme
                val scope = tertiary as LayoutScope
                ProgrammeViews.programmeItem(primary as ModifierCompanion, programme, scope, composer, changed)
                Unit
            }
            22 -> {
                val composer = first as ComposerImpl
                val changed = ComposerHelpers.updateChangedFlags(391)
                val title = primary as ComposableLambda
                val content = tertiary as ComposableLambda
                Headers.header(title, secondary as Modifier, content, composer, changed)
                Unit
            }
            23 -> {
                val composer = first as ComposerImpl
                val changed = ComposerHelpers.updateChangedFlags(1)
                Scaffolds.scaffoldContent(primary as ComposableLambda, secondary as ComposableLambda, tertiary as PaddingValues, composer, changed)
                Unit
            }
            24 -> {
                val name = first as String
                val values = second as List<*>
                // The header name and values arrive as the call arguments. The captured values are
                // passed through, and the result of the call is returned unchanged.
                BaseApplicationResponse.b(primary as B_2, secondary as OutgoingContent,
                        tertiary as BaseApplicationResponse, name, values)
            }
            25 -> {
                val composer = first as ComposerImpl
                val changed = ComposerHelpers.updateChangedFlags(49)
                val inputModifier = secondary as Modifier
                val inputState = tertiary as InputState
                Inputs.input(primary as String, inputModifier, inputState, composer, changed)
                Unit
            }
            26 -> {
                val composer = first as ComposerImpl
                val changed = ComposerHelpers.updateChangedFlags(55)
                val selectorModifier = secondary as Modifier
                val selectionState = tertiary as SelectionState
                Selections.selector(primary as (Any?) -> Unit, selectorModifier, selectionState, composer, changed)
                Unit
            }
            27 -> {
                val scope = first as SubcomposeScope
                val constraints = second as Constraints
                // The back layer is subcomposed first and measured with the constraints produced
                // by the secondary function. Its first measurable alone determines the back
                // layer's size.
                val backPlaceable = (scope.subcompose(BackdropLayer.Back, primary as ComposableLambda).first() as Measurable)
                        .measure(((secondary as (Any?) -> Any?).invoke(constraints) as Constraints).value)
                val backHeight = backPlaceable.height.toFloat()
                val frontSlot = BackdropLayer.Front
                val frontContent = tertiary as ComposableLambda
                // The front layer receives the back layer's measured height, which is why the back
                // layer must be measured before the front is subcomposed.
                val frontLayer = FrontLayerContent(frontContent, constraints, backHeight)
                // The two distinct slot keys, Back and Front, let each layer be subcomposed and
                // kept apart within the same scope.
                val measurables = scope.subcompose(frontSlot, ComposableLambda(frontLayer, true, 501762556))
                val size = measurables.size
                val placeables = ArrayList<Placeable>(size)
                val measurableCount = measurables.size
                // Every front measurable is measured with the original, untransformed constraints.
                for (index in 0 until measurableCount) {
                    placeables.add((measurables[index] as Measurable).measure(constraints.value))
                }
                // The final size is the largest of the minimum constraint, the back layer and each
                // front placeable. For example, with a minimum of 0, a back layer of 360×200 and a
                // front layer of 360×640, the result is 360×640.
                var width = Math.max(Constraints.getMinWidth(constraints.value), backPlaceable.width)
                var height = Math.max(Constraints.getMinHeight(constraints.value), backPlaceable.height)
                val placeableCount = placeables.size
                for (index in 0 until placeableCount) {
                    val placeable = placeables[index]
                    width = Math.max(width, placeable.width)
                    height = Math.max(height, placeable.height)
                }
                // The placement lambda receives the back placeable and the front placeables, and
                // places them when the layout is run.
                val placement = PlaceLambda(19, backPlaceable, placeables)
                scope.layout(width, height, emptyMap<Any?, Any?>(), placement)
            }
            28 -> {
                val composer = first as ComposerImpl
                val changed = ComposerHelpers.updateChangedFlags(1)
                val rowModifier = secondary as Modifier
                val channel = tertiary as ChannelItem
                Rows.channelRow(primary as LayoutScope, rowModifier, channel, composer, changed)
                Unit
            }
            else -> {
                val composer = first as ComposerImpl
                val changed = second as Int
                // A full-width row that holds a cancel button followed by a confirm button.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val rowModifier = Sizes.fillMaxWidth(modifier, 1.0f)
                    val measurePolicy = RowPolicies.rowMeasurePolicy(Arrangements.START, Alignments.TOP, composer, 6)
                    val keyHash = composer.compositeKeyHash.hashCode()
                    val locals = composer.currentCompositionLocalMap()
                    val materialized = ComposedModifiers.materialize(rowModifier, composer)
                    val constructor = NodeSetters.CONSTRUCTOR
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    ComposerHelpers.updateNode(measurePolicy, composer, NodeSetters.SET_MEASURE_POLICY)
                    ComposerHelpers.updateNode(locals, composer, NodeSetters.SET_LOCALS)
                    ComposerHelpers.updateCompositeKeyHash(composer, keyHash, NodeSetters.SET_KEY_HASH)
                    ComposerHelpers.applyNodeCallback(composer, NodeSetters.ON_ATTACH)
                    ComposerHelpers.updateNode(materialized, composer, NodeSetters.SET_MODIFIER)
                    val cancelContent = ConfirmContent.CANCEL_LABEL
                    // The cancel button calls the captured primary callback directly, without
                    // remembering it.
                    Buttons.textButton(primary as () -> Unit, null, false, null, null, null, cancelContent, composer, 805306368, 510)
                    val onConfirm = secondary as (Any?) -> Unit
                    // changedInstance compares the callback by instance, so a new lambda passed as
                    // onConfirm rebuilds the confirm action.
                    val confirmChanged = composer.changedInstance(onConfirm)
                    var onClick = composer.rememberedValue()
                    if (confirmChanged || onClick === empty) {
                        val state = tertiary as MutableState
                        // ToggleAction combines onConfirm and the captured state with id 1. The
                        // state is not a key, so the first captured state stays bound until
                        // onConfirm changes.
                        onClick = ToggleAction(onConfirm, state, 1)
                        composer.updateRememberedValue(onClick)
                    }
                    Buttons.textButton(onClick as () -> Unit, null, false, null, null, null, ConfirmContent.CONFIRM_LABEL, composer, 805306368, 510)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}

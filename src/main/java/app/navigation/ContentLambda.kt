/*
 * Draws one of eleven pieces of Compose UI from a single function object, chosen by an integer
 * kind fixed at construction. Four untyped captured values (first to fourth) hold the data and
 * callbacks, and each branch of invoke casts them to the types it needs. For every branch, p1 is
 * the scope or argument the body receives, p2 is the active Composer and p3 is an integer of
 * change flags. Branches build their layout nodes directly through the Composer and cache click
 * handlers in remembered slots, so the order of remember calls and group starts inside a branch
 * must not change between compositions. Kind 3 returns a Modifier and every other kind returns
 * Unit.
 */
package app.navigation

import actions.SettingsActionLambda
import android.content.SharedPreferences
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.contextmenu.ContextMenuItemContent
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.internal.throwIllegalArgumentException
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.text.CursorBlinkLambda
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.input.internal.CursorAnimationState
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalCursorBlinkEnabled
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.ui.theme.Spacing
import com.m3u.data.repository.playlist.AdminDevice
import com.m3u.data.repository.playlist.AdminUser
import com.m3u.data.repository.playlist.VIPChatMessage
import components.ActionItem
import components.OptionItem
import components.RootDestination
import cursor.CursorDrawLambda
import icons.EmptyTicketsIcon
import icons.ImageIcon
import icons.ResetIcon
import icons.StatusIcon
import kotlinx.coroutines.CoroutineScope
import labels.TextContentLambda
import launchers.LaunchLambda
import lazylist.VerticalLazyList
import model.Option
import app.ui.text.UiText
import options.OptionClickLambda
import overlay.OverlayPanel
import overlay.OverlayState
import palette.ColorIcon
import prefs.PreferencesActionLambda
import scaffold.RootScaffold
import screens.DeviceActionLambda
import screens.MessageActionLambda
import screens.ScreenLambdas
import screens.StateActionLambda
import settings.BackgroundSettings
import state.Navigator
import tickets.TicketListLambda
import toggles.SettingToggleLambda
import widgets.SwitchItem

// Several composable lambda bodies share this class; [kind] selects the body to run.
class ContentLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Selects the body that invoke runs: values 0 to 9 each have their own branch, and any other
     * value reaches the else branch, which shows the overlay panel.
     */
    val kind: Int
    /**
     * first to fourth are stored untyped and are cast only inside invoke, so pairing a kind with
     * values of the wrong types compiles but throws ClassCastException the first time that kind is
     * composed.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?

    constructor(spacing: Spacing, second: Any?, fourth: Any?, third: Function1<*, *>, kind: Int) {
        // This constructor takes the fourth value before the third, so positional callers must
        // pass them in that order; third must be a Function1 here, as kinds 0, 2 and 4 expect when
        // they cast it to a callback.
        this.kind = kind
        first = spacing
        this.second = second
        this.fourth = fourth
        this.third = third
    }

    /**
     * General constructor that stores all four values in declaration order; the caller supplies
     * kind and is responsible for matching types.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Builds the message context menu (kind 8): the message goes into first, the two callbacks
     * into third and second, and the menu's MutableState into fourth so both menu items can reach
     * it.
     */
    constructor(
        onFirstAction: Function1<*, *>,
        message: VIPChatMessage,
        onSecondAction: Function1<*, *>,
        menuState: MutableState<*>,
    ) {
        kind = 8
        third = onFirstAction
        first = message
        second = onSecondAction
        fourth = menuState
    }

    /**
     * Builds a single context menu item (kind 9): first must produce the label text when invoked
     * with a Composer, third is the leading icon content and fourth is the click handler.
     */
    constructor(
        label: Function2<*, *, *>,
        scope: ContextMenuScope,
        leadingIcon: Function3<*, *, *, *>,
        onClick: Function0<*>,
    ) {
        kind = 9
        first = label
        second = scope
        third = leadingIcon
        fourth = onClick
    }

    /**
     * Casts the three arguments per branch and composes that branch's content. Because every
     * branch reads remembered slots and opens groups in a fixed sequence, adding, removing or
     * reordering a remember call or a group inside one branch changes which slot later reads
     * receive.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // The branches share no state with each other, only the four captured values, and one
        // instance only ever runs the branch its kind selects.
        when (kind) {
            // Root screen: wraps the captured insets in a remembered content lambda and hands the
            // navigator, the destination being shown and the navigation callback to RootScaffold.
            0 -> {
                val currentRootDestination = p1 as RootDestination
                val composer = p2 as Composer
                var bits = p3 as Int
                // When neither of the two low flag bits for p1 is set, the flags are filled in by
                // asking the Composer: 4 if the destination changed since the last composition, 2
                // if it is the same.
                if ((bits and 6) == 0) {
                    bits = bits or if (composer.changed(currentRootDestination)) 4 else 2
                }
                // The body is skipped only when bits masked with 0x13 equal 18, meaning the 2 bit
                // and the 16 bit are set and the 1 bit is clear; for example, bits 18 skips, while
                // bits 20 (destination changed) runs.
                if (composer.shouldExecute((bits and 0x13) != 18, bits and 1)) {
                    val insets = fourth as WindowInsets
                    // The numeric key must stay constant so the same remembered lambda is found on
                    // each recomposition instead of a new one being built.
                    val content = rememberComposableLambda(825062374, RootContentLambda(insets), composer)
                    val navigator = second as Navigator
                    val onNavigate = third as (Any?) -> Unit
                    // The flag argument shifts the destination's three flag bits up by 6 and masks
                    // them with 0x380 so they line up with RootScaffold's third parameter; for
                    // bits 4 this gives 0x100, and ORed with 0x6000 the result is 0x6100.
                    RootScaffold(
                        first as RootDestination, navigator, currentRootDestination, onNavigate, content,
                        composer, (bits shl 6) and 0x380 or 0x6000
                    )
                } else {
                    // Skipping keeps the previously composed scaffold and its remembered slots
                    // untouched.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Header row: a row with large horizontal and medium vertical padding that shows an
            // optional status icon followed by a cross-fading title.
            1 -> {
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                val bits = p3 as Int
                if (composer.shouldExecute((bits and 0x11) != 16, bits and 1)) {
                    // The title is resolved to a String before the row is opened, so whatever
                    // asString reads through the Composer happens outside the row node.
                    val title = (second as MutableState<UiText>).value.asString(composer)
                    val spacing = first as Spacing
                    val arrangement = Arrangement.spacedBy(spacing.large)
                    val rowModifier = Modifier.padding(horizontal = spacing.large, vertical = spacing.medium)
                    // Children of the row are spaced by spacing.large and centred vertically.
                    val measurePolicy = rowMeasurePolicy(arrangement, Alignment.CenterVertically, composer, 48)
                    // Row layout node
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    // The composition locals, the key hash and the materialized modifier are
                    // captured before the node is started, because they describe the position of
                    // the node that is about to be created or reused.
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(rowModifier)
                    // On the first composition inserting is true and a new UI node is created; on
                    // later passes the existing node at this position is reused.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    // Each Updater call writes one property onto the current node: measure policy,
                    // resolved locals, key hash and modifier, in the same order in every node
                    // block of this class.
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    // The init call is applied only when the node is first created, not on reuse.
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // The status icon is shown only while the State in third is true; the empty
                    // group in the else branch keeps the group layout of the two cases distinct
                    // under different keys.
                    if ((third as State<Boolean>).value) {
                        composer.startReplaceGroup(-1242756153)
                        Icon(StatusIcon, null, null, 0L, composer, 48, 12)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1242552824)
                        composer.endReplaceGroup()
                    }
                    // The cross-fade animates between the two values of the Boolean in fourth, and
                    // both states draw the same resolved title through TextContentLambda.
                    val targetState = (fourth as MutableState<Boolean>).value
                    Crossfade(
                        targetState, null, null, "snake-host-text",
                        rememberComposableLambda(-1215404551, TextContentLambda(title, 2), composer),
                        composer, 27648, 6
                    )
                    // Closes the row node, so every child composed since startReusableNode becomes
                    // a child of the row.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Option picker: a selectable-group column that renders one OptionItem for each entry
            // of the list in second, marking the entry equal to fourth as selected.
            2 -> {
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                val bits = p3 as Int
                if (composer.shouldExecute((bits and 0x11) != 16, bits and 1)) {
                    val spacing = first as Spacing
                    val arrangement = Arrangement.spacedBy(spacing.medium)
                    val columnModifier = Modifier.selectableGroup().padding(spacing.large)
                    val measurePolicy = columnMeasurePolicy(arrangement, Alignment.Start, composer, 0)
                    // Column layout node
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(columnModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // The replace group wraps the loop so the number of options can change between
                    // compositions without confusing the slots that follow.
                    composer.startReplaceGroup(1941696265)
                    for (option in second as List<Option>) {
                        // Selection is decided by equality with the current option, so more than
                        // one item is shown as selected only if the list holds duplicates equal to
                        // it.
                        val selected = option == fourth as Option
                        val onSelect = third as (Option) -> Unit
                        // Each iteration reads its own remembered slot, and a new click lambda is
                        // built when the callback or the option's ordinal changed, or on the first
                        // pass, when the slot holds Composer.Empty.
                        val invalid = composer.changed(onSelect) or composer.changed(option.ordinal)
                        var onClick = composer.rememberedValue()
                        if (invalid || onClick === Composer.Empty) {
                            onClick = OptionClickLambda(7, onSelect, option)
                            composer.updateRememberedValue(onClick)
                        }
                        // The remembered handler calls the callback in third with this iteration's
                        // option.
                        OptionItem(option, selected, onClick as () -> Unit, null, composer, 0)
                    }
                    composer.endReplaceGroup()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Cursor modifier: returns a Modifier that draws a blinking text cursor when the
            // window and the field both have focus, the selection is a single caret and the brush
            // has a colour.
            3 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                p3 as Int
                // Starts as the bare Modifier, which is what this branch returns whenever one of
                // the cursor conditions below fails.
                var result: Modifier = Modifier
                composer.startReplaceGroup(-84507373)
                // The blink setting is read from the composition locals, and a new
                // CursorAnimationState is remembered whenever the setting changes.
                val cursorBlinkEnabled = composer.consume(LocalCursorBlinkEnabled)
                val blinkChanged = composer.changed(cursorBlinkEnabled)
                var rememberedAnimation = composer.rememberedValue()
                if (blinkChanged || rememberedAnimation === Composer.Empty) {
                    rememberedAnimation = CursorAnimationState(cursorBlinkEnabled)
                    composer.updateRememberedValue(rememberedAnimation)
                }
                val cursorAnimation = rememberedAnimation as CursorAnimationState
                val cursorBrush = first as SolidColor
                // A brush whose colour is Color.Unspecified counts as no brush, and no cursor is
                // drawn with it.
                val isBrushSpecified = cursorBrush.value != Color.Unspecified
                // The three failing cases (window not focused, field not focused, selection not
                // collapsed or no brush) each open an empty group with the same key, so the
                // successful branch always occupies a different group from all of them.
                if (composer.consume(LocalWindowInfo).isWindowFocused) {
                    val state = second as LegacyTextFieldState
                    if (state.hasFocus) {
                        val value = third as TextFieldValue
                        val selection = value.selection
                        // A collapsed selection has equal start and end, so for example a
                        // selection from 3 to 3 draws a caret while one from 3 to 7 draws nothing.
                        if (selection.collapsed && isBrushSpecified) {
                            composer.startReplaceGroup(-707487962)
                            val animationChanged = composer.changedInstance(cursorAnimation)
                            var blinkEffect = composer.rememberedValue()
                            if (animationChanged || blinkEffect === Composer.Empty) {
                                blinkEffect = CursorBlinkLambda(cursorAnimation, null)
                                composer.updateRememberedValue(blinkEffect)
                            }
                            // The effect is keyed on the text and the selection, so typing or
                            // moving the caret restarts the blink animation with a fresh
                            // coroutine.
                            LaunchedEffect(
                                value.annotatedString, selection,
                                blinkEffect as suspend CoroutineScope.() -> Unit, composer
                            )
                            val drawAnimationChanged = composer.changedInstance(cursorAnimation)
                            val offsetMapping = fourth as OffsetMapping
                            // The draw block is rebuilt if any of its five inputs changes:
                            // animation state, offset mapping, field value, field state or brush.
                            val invalid = drawAnimationChanged or composer.changedInstance(offsetMapping) or
                                composer.changed(value) or composer.changedInstance(state) or
                                composer.changed(cursorBrush)
                            var drawCursor = composer.rememberedValue()
                            if (invalid || drawCursor === Composer.Empty) {
                                val block = CursorDrawLambda(cursorAnimation, offsetMapping, value, state, cursorBrush, 2)
                                composer.updateRememberedValue(block)
                                drawCursor = block
                            }
                            // Only in this case is the incoming modifier used, extended with the
                            // cursor drawing that runs alongside the field's own content.
                            result = modifier.drawWithContent(drawCursor as ContentDrawScope.() -> Unit)
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(-705473241)
                            composer.endReplaceGroup()
                        }
                    } else {
                        composer.startReplaceGroup(-705473241)
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.startReplaceGroup(-705473241)
                    composer.endReplaceGroup()
                }
                // Closes the outer group opened at the start of this branch; it must pair with
                // that start on every path through the branch.
                composer.endReplaceGroup()
                return result
            }
            // Account details panel: shows the user's connected devices, if there are any, then
            // the assigned playlists, inside a column padded at the top. This branch has no skip
            // check, so it runs every time it is invoked.
            4 -> {
                val scope = p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                p3 as Int
                // The spacing in first supplies the top padding, the vertical padding of the
                // section titles and the gap below each playlist.
                val spacing = first as Spacing
                val columnModifier = Modifier.padding(top = spacing.medium)
                val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                // Column layout node
                val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materializeModifier(columnModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(ComposeUiNode.Constructor)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(composer).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                val user = second as AdminUser
                val verticalPadding = spacing.small
                // The whole devices section, including its divider, header row and device rows, is
                // composed only when the device list is non-empty; otherwise only an empty group
                // is recorded.
                if (user.active_devices.isNotEmpty()) {
                    composer.startReplaceGroup(1684760610)
                    // The divider arguments differ between the two dividers here, and only the
                    // second one gets a top padding of spacing.medium.
                    HorizontalDivider(0.5f, 48, 1, composer.consume(LocalColorScheme).outlineVariant, null, composer)
                    val headerModifier = Modifier.fillMaxWidth()
                    val headerPolicy = rowMeasurePolicy(
                        Arrangement.SpaceBetween, Alignment.CenterVertically, composer, 54
                    )
                    // Row layout node
                    val headerKeyHash = composer.compositeKeyHashCode.hashCode()
                    val headerLocalMap = composer.currentCompositionLocalMap
                    val headerMaterialized = composer.materializeModifier(headerModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(headerPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(headerLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(headerKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(headerMaterialized, ComposeUiNode.SetModifier)
                    val headerStyle = composer.consume(LocalTypography).labelLarge
                    // The header row spreads the section title and a text button apart with
                    // SpaceBetween; the button runs the callback held in fourth.
                    Text(
                        "Connected Devices", Modifier.padding(vertical = verticalPadding), 0L, 0L, null, null, 0L,
                        null, 0L, 0, false, 0, 0, null, headerStyle, composer, 6, 0, 131068
                    )
                    TextButton(
                        fourth as () -> Unit, null, false, null, null, null,
                        ScreenLambdas.devicesHeaderButtonContent, composer, 805306368, 510
                    )
                    composer.endNode()
                    // Each device gets its own row node, and each row reads one remembered slot
                    // for its click handler, so the slots follow the device order.
                    for (device in user.active_devices) {
                        val deviceModifier = Modifier.fillMaxWidth()
                        val devicePolicy = rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
                        // Row layout node
                        val deviceKeyHash = composer.compositeKeyHashCode.hashCode()
                        val deviceLocalMap = composer.currentCompositionLocalMap
                        val deviceMaterialized = composer.materializeModifier(deviceModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(ComposeUiNode.Constructor)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(devicePolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(deviceLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
                        Updater<ComposeUiNode>(composer).set(deviceKeyHash, ComposeUiNode.SetCompositeKeyHash)
                        Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                        Updater<ComposeUiNode>(composer).set(deviceMaterialized, ComposeUiNode.SetModifier)
                        // A missing name or model is replaced with "Unknown", so a device with no
                        // name and the model "X1" is labelled "Unknown (X1)".
                        val name = device.device_name ?: "Unknown"
                        val model = device.device_model ?: "Unknown"
                        val deviceLabel = "$name ($model)"
                        val labelStyle = composer.consume(LocalTypography).bodySmall
                        val labelColor = composer.consume(LocalColorScheme).onSurfaceVariant
                        // The label takes weight 1, so it fills the row and pushes the 24 dp icon
                        // button to the end.
                        Text(
                            deviceLabel, with(RowScopeInstance) { Modifier.weight(1f) }, labelColor, 0L, null, null,
                            0L, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 0, 0, 131064
                        )
                        val onDeviceAction = third as (AdminDevice) -> Unit
                        // The handler is rebuilt when the callback in third changes or when a
                        // different device instance occupies this position in the list.
                        val invalid = composer.changed(onDeviceAction) or composer.changedInstance(device)
                        var onClick = composer.rememberedValue()
                        if (invalid || onClick === Composer.Empty) {
                            onClick = DeviceActionLambda(3, onDeviceAction, device)
                            composer.updateRememberedValue(onClick)
                        }
                        IconButton(
                            onClick as () -> Unit, Modifier.size(24.dp), false, null, null,
                            ScreenLambdas.deviceButtonContent, composer, 1572912, 60
                        )
                        composer.endNode()
                    }
                    composer.endReplaceGroup()
                } else {
                    // The empty group has its own key, so switching between having devices and
                    // having none swaps whole groups rather than mixing their slots.
                    composer.startReplaceGroup(1686457736)
                    composer.endReplaceGroup()
                }
                HorizontalDivider(
                    0.5f, 48, 0, composer.consume(LocalColorScheme).outlineVariant,
                    Modifier.padding(top = spacing.medium), composer
                )
                // The title counts the playlists, for example "Assigned Playlists (3)" for three
                // entries, and it is shown even when the count is 0.
                val playlistsTitle = "Assigned Playlists (${user.playlists.size})"
                val titleStyle = composer.consume(LocalTypography).labelLarge
                Text(
                    playlistsTitle, Modifier.padding(vertical = verticalPadding), 0L, 0L, null, null, 0L, null, 0L, 0,
                    false, 0, 0, null, titleStyle, composer, 0, 0, 131068
                )
                // Wraps the playlist loop in a group so the list length can change from one
                // composition to the next.
                composer.startReplaceGroup(-361226260)
                // Each playlist becomes a small column with its name in the primary colour above
                // its URL in a smaller, muted style.
                for (playlist in user.playlists) {
                    val playlistModifier = Modifier.padding(bottom = spacing.small)
                    val playlistPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    // Column layout node
                    val playlistKeyHash = composer.compositeKeyHashCode.hashCode()
                    val playlistLocalMap = composer.currentCompositionLocalMap
                    val playlistMaterialized = composer.materializeModifier(playlistModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(playlistPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(playlistLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(playlistKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(playlistMaterialized, ComposeUiNode.SetModifier)
                    val playlistName = playlist.name
                    val nameStyle = composer.consume(LocalTypography).bodyMedium
                    Text(
                        playlistName, null, composer.consume(LocalColorScheme).primary, 0L, null, null, 0L, null, 0L,
                        0, false, 0, 0, null, nameStyle, composer, 0, 0, 131066
                    )
                    val playlistUrl = playlist.url
                    val urlStyle = composer.consume(LocalTypography).bodySmall
                    Text(
                        playlistUrl, null, composer.consume(LocalColorScheme).onSurfaceVariant, 0L, null, null, 0L,
                        null, 0L, 0, false, 0, 0, null, urlStyle, composer, 0, 0, 131066
                    )
                    composer.endNode()
                }
                composer.endReplaceGroup()
                composer.endNode()
                return Unit
            }
            // Background settings: a column with a switch to turn the custom background on or off,
            // then actions to pick an image, pick a colour and reset.
            5 -> {
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                val bits = p3 as Int
                if (composer.shouldExecute((bits and 0x11) != 16, bits and 1)) {
                    val measurePolicy = columnMeasurePolicy(
                        Arrangement.spacedBy((first as Spacing).medium), Alignment.Start, composer, 0
                    )
                    // Column layout node
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(Modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    val settings = second as BackgroundSettings
                    // The enabled flag is read separately for the switch and for each action, and
                    // the two pick actions are enabled only while the custom background is
                    // enabled.
                    val enabled = settings.isCustomBackgroundEnabled()
                    val settingsChanged = composer.changed(settings)
                    var onToggle = composer.rememberedValue()
                    // The toggle lambda depends only on the settings object, so it is rebuilt only
                    // when the Composer reports that object as changed.
                    if (settingsChanged || onToggle === Composer.Empty) {
                        onToggle = SettingToggleLambda(settings, 10)
                        composer.updateRememberedValue(onToggle)
                    }
                    SwitchItem(
                        "Enable Custom Background", enabled, onToggle as (Boolean) -> Unit, null, false, null, null,
                        composer, 6, 120
                    )
                    val imageIcon = ImageIcon
                    // The image picker uses the activity result launcher in third, and the handler
                    // is rebuilt whenever a different launcher instance arrives.
                    val pickImageEnabled = settings.isCustomBackgroundEnabled()
                    val launcher = third as ManagedActivityResultLauncher<*, *>
                    val launcherChanged = composer.changedInstance(launcher)
                    var onPickImage = composer.rememberedValue()
                    if (launcherChanged || onPickImage === Composer.Empty) {
                        onPickImage = LaunchLambda(launcher, 3)
                        composer.updateRememberedValue(onPickImage)
                    }
                    ActionItem(
                        "Pick Image", null, pickImageEnabled, null, 0f, onPickImage as () -> Unit, imageIcon, null,
                        composer, 6, 154
                    )
                    val colorIcon = ColorIcon
                    val pickColorEnabled = settings.isCustomBackgroundEnabled()
                    var onPickColor = composer.rememberedValue()
                    // The colour handler is built from the MutableState in fourth and is stored on
                    // the first composition only.
                    if (onPickColor === Composer.Empty) {
                        val colorState = fourth as MutableState<*>
                        onPickColor = StateActionLambda(colorState, 2)
                        composer.updateRememberedValue(onPickColor)
                    }
                    ActionItem(
                        "Pick Color", null, pickColorEnabled, null, 0f, onPickColor as () -> Unit, colorIcon, null,
                        composer, 196614, 154
                    )
                    val resetIcon = ResetIcon
                    // The reset handler is keyed on the settings object in the same way as the
                    // toggle.
                    val resetChanged = composer.changed(settings)
                    var onReset = composer.rememberedValue()
                    if (resetChanged || onReset === Composer.Empty) {
                        onReset = SettingsActionLambda(settings, 7)
                        composer.updateRememberedValue(onReset)
                    }
                    ActionItem(
                        "Reset", null, false, null, 0f, onReset as () -> Unit, resetIcon, null, composer, 6, 158
                    )
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Preferences action: a full-width button whose click runs a handler built from the
            // SharedPreferences in first and the three MutableStates in second, third and fourth.
            6 -> {
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                val bits = p3 as Int
                if (composer.shouldExecute((bits and 0x11) != 16, bits and 1)) {
                    val preferences = first as SharedPreferences
                    val preferencesChanged = composer.changedInstance(preferences)
                    var onClick = composer.rememberedValue()
                    // The handler is rebuilt only when a different SharedPreferences instance
                    // arrives; the three states are captured at the moment it is built.
                    if (preferencesChanged || onClick === Composer.Empty) {
                        val fourthState = fourth as MutableState<*>
                        val secondState = second as MutableState<*>
                        val thirdState = third as MutableState<*>
                        onClick = PreferencesActionLambda(preferences, secondState, thirdState, fourthState, 11)
                        composer.updateRememberedValue(onClick)
                    }
                    Button(
                        onClick as () -> Unit, Modifier.fillMaxWidth(), false, null, null, null, null, null,
                        ScreenLambdas.preferencesButtonContent, composer, 805306416, 508
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Support tickets body: fills the area inside the scaffold padding and shows a
            // spinner, an empty message or the ticket list, depending on the loading flag and the
            // list size.
            7 -> {
                val innerPadding = p1 as PaddingValues
                val composer = p2 as Composer
                var bits = p3 as Int
                // As in kind 0, missing flag bits for the padding are filled in with 4 if it
                // changed since the last composition and 2 if not, before the skip test.
                if ((bits and 6) == 0) {
                    bits = bits or if (composer.changed(innerPadding)) 4 else 2
                }
                if (composer.shouldExecute((bits and 0x13) != 18, bits and 1)) {
                    val boxModifier = Modifier.fillMaxSize().padding(innerPadding)
                    // The box aligns children at the top start, while the spinner and the empty
                    // message centre themselves with align.
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    // Box layout node
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(boxModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // Loading takes priority only while the list is empty: loading with 0 tickets
                    // shows the spinner, not loading with 0 tickets shows the empty message, and
                    // any non-empty list is shown even if loading is still true.
                    val loading = (third as MutableState<Boolean>).value
                    val tickets = second as MutableState<List<*>>
                    if (loading && tickets.value.isEmpty()) {
                        composer.startReplaceGroup(848863271)
                        CircularProgressIndicator(
                            with(BoxScopeInstance) { Modifier.align(Alignment.Center) }, 0L, 0f, 0L, 0, 0f,
                            composer, 0, 62
                        )
                        composer.endReplaceGroup()
                    } else if (tickets.value.isEmpty()) {
                        // The empty state is a centred column with a 64 dp icon above the message,
                        // both in the outline colour.
                        composer.startReplaceGroup(848994184)
                        val emptyModifier = with(BoxScopeInstance) { Modifier.align(Alignment.Center) }
                        val emptyPolicy = columnMeasurePolicy(
                            Arrangement.Top, Alignment.CenterHorizontally, composer, 48
                        )
                        // Column layout node
                        val emptyKeyHash = composer.compositeKeyHashCode.hashCode()
                        val emptyLocalMap = composer.currentCompositionLocalMap
                        val emptyMaterialized = composer.materializeModifier(emptyModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(ComposeUiNode.Constructor)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(emptyPolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(emptyLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
                        Updater<ComposeUiNode>(composer).set(emptyKeyHash, ComposeUiNode.SetCompositeKeyHash)
                        Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                        Updater<ComposeUiNode>(composer).set(emptyMaterialized, ComposeUiNode.SetModifier)
                        val emptyIcon = EmptyTicketsIcon
                        val iconModifier = Modifier.size(64.dp)
                        Icon(emptyIcon, null, iconModifier, composer.consume(LocalColorScheme).outline, composer, 432, 0)
                        val emptyStyle = composer.consume(LocalTypography).bodyLarge
                        Text(
                            "No support tickets yet", null, composer.consume(LocalColorScheme).outline, 0L, null,
                            null, 0L, null, 0L, 0, false, 0, 0, null, emptyStyle, composer, 6, 0, 131066
                        )
                        composer.endNode()
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(849469476)
                        val spacing = first as Spacing
                        val padding = spacing.large
                        // The same large spacing pads all four sides of the list content, and
                        // items are separated by spacing.medium.
                        val contentPadding = PaddingValues(padding, padding, padding, padding)
                        val arrangement = Arrangement.spacedBy(spacing.medium)
                        // The list content lambda is rebuilt when the tickets state object
                        // changes, and it also receives the MutableState held in fourth.
                        val ticketsChanged = composer.changed(tickets)
                        var content = composer.rememberedValue()
                        if (ticketsChanged || content === Composer.Empty) {
                            val fourthState = fourth as MutableState<*>
                            content = TicketListLambda(tickets, fourthState, 3)
                            composer.updateRememberedValue(content)
                        }
                        // The list fills the box, and its content lambda is what places the ticket
                        // items into the lazy list.
                        VerticalLazyList(
                            Modifier.fillMaxSize(), null, contentPadding, arrangement, null, null, false, null,
                            content as (LazyListScope) -> Unit, composer, 6, 490
                        )
                        composer.endReplaceGroup()
                    }
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Message menu: two dropdown items, each of which passes the message in first to its
            // own callback (third for the first item, second for the second) together with the
            // menu state in fourth.
            8 -> {
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                val bits = p3 as Int
                if (composer.shouldExecute((bits and 0x11) != 16, bits and 1)) {
                    // Item texts and icons come from shared ScreenLambdas values, so only the
                    // click handlers depend on this instance.
                    val firstText = ScreenLambdas.firstMenuItemText
                    val onFirstAction = third as (VIPChatMessage) -> Unit
                    val firstChanged = composer.changed(onFirstAction)
                    val message = first as VIPChatMessage
                    val firstInvalid = firstChanged or composer.changedInstance(message)
                    var onFirstClick = composer.rememberedValue()
                    val menuState = fourth as MutableState<*>
                    // Each handler reads its own remembered slot and is rebuilt when its callback
                    // or the message instance changes; the final argument 0 or 1 tells
                    // MessageActionLambda which item it belongs to.
                    if (firstInvalid || onFirstClick === Composer.Empty) {
                        onFirstClick = MessageActionLambda(onFirstAction, message, menuState, 0)
                        composer.updateRememberedValue(onFirstClick)
                    }
                    DropdownMenuItem(
                        firstText, onFirstClick as () -> Unit, null, ScreenLambdas.firstMenuItemIcon, null, false,
                        null, null, composer, 3078, 500
                    )
                    val secondText = ScreenLambdas.secondMenuItemText
                    val onSecondAction = second as (VIPChatMessage) -> Unit
                    val secondInvalid = composer.changed(onSecondAction) or composer.changedInstance(message)
                    var onSecondClick = composer.rememberedValue()
                    if (secondInvalid || onSecondClick === Composer.Empty) {
                        // This handler is built like the first, differing only in its callback and
                        // the final argument.
                        onSecondClick = MessageActionLambda(onSecondAction, message, menuState, 1)
                        composer.updateRememberedValue(onSecondClick)
                    }
                    DropdownMenuItem(
                        secondText, onSecondClick as () -> Unit, null, ScreenLambdas.secondMenuItemIcon, null, false,
                        null, null, composer, 3078, 500
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Context menu item: resolves the label, rejects a blank one and renders the item with
            // the colours in p1, the icon in third and the click handler in fourth.
            9 -> {
                val colors = p1 as ContextMenuColors
                val composer = p2 as Composer
                var bits = p3 as Int
                if ((bits and 6) == 0) {
                    bits = bits or if (composer.changed(colors)) 4 else 2
                }
                if (composer.shouldExecute((bits and 0x13) != 18, 1 and bits)) {
                    // The label provider is called with the Composer and flag 0, so any
                    // composition reads it makes happen inside this item's group.
                    val label = (first as (Composer, Int) -> String).invoke(composer, 0)
                    // Labels that are empty or contain only whitespace, such as "   ", throw
                    // IllegalArgumentException before anything is drawn.
                    if (label.isBlank()) {
                        throwIllegalArgumentException("Label must not be blank")
                    }
                    // The scope is only checked by the cast and is not otherwise used here.
                    second as ContextMenuScope
                    val onClick = fourth as () -> Unit
                    // The colour flags are shifted up by 9 and masked with 0x1c00 so they sit in
                    // the group for the fourth argument; for bits 4 this gives 0x800.
                    ContextMenuItemContent.invoke(
                        Modifier, label, true, colors, third as Function3<*, *, *, *>, onClick, composer,
                        (bits shl 9) and 0x1c00
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Any other kind shows the overlay panel from the captured OverlayState, the
                // String, the dismiss callback and the FocusRequester. Like kind 4, it has no skip
                // check and composes on every invocation.
                val scope = p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                p3 as Int
                OverlayPanel(
                    first as OverlayState, second as String, third as () -> Unit, fourth as FocusRequester,
                    composer, 0
                )
                return Unit
            }
        }
    }
}

/*
 * Renders three Compose bodies from one Function3 object, chosen by the constructor that built it:
 * a user chat panel inside an animated-visibility scope, a pane scaffold with primary and
 * secondary content, and an expandable admin user card in a column. Each constructor stores its
 * arguments in the same ten untyped fields and fixes variant. invoke then casts those fields back
 * to the types that variant expects. Remembered lambdas and state objects are rebuilt only when
 * the composer reports that their inputs changed. Each conditional branch opens its own replace
 * group, so the slot layout stays consistent across recompositions.
 */
package app.chat2

import actions.UserActionsContent
import admincard.AdminCardActions
import admincard.AdminCardContents
import admincard.MessageCardContent
import admincard.StateToggle
import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import animation.InlineHelpers
import animation.Visibility
import callbacks.StateUpdateLambda
import checks.LayoutChecks
import com.m3u.data.repository.playlist.AdminUser
import com.m3u.data.repository.playlist.VIPChatMessage
import components.ExpandIconContent
import composable.ComposableContent
import composable.ComposableContents
import composeruntime.ComposeRuntimeOps
import coroutines.UserLabelContent
import fonts.FontWeights
import foundation.PaneDirective
import geometry.LayoutHint
import graphics.ColorFactory
import graphics.ColorValues
import graphics.PaneLayer
import icons.AdminIcon
import icons.UserIcon
import icons.VipIcon
import layout.Arrangements
import layout.ColumnPolicies
import layout.LayoutWeight
import layout.Paddings
import layout.RowPolicies
import layout.Sizes
import material.IconViews
import material.MaterialComponents
import material.Texts
import node.NodeOps
import node.PaneLayoutParams
import panes.PaneContentLambda
import panes.PaneDragHandle
import panes.PaneExpansion
import panes.PaneLayout
import panes.PaneLocals
import panes.PaneMotionSpec
import panes.PaneRole
import panes.PaneRoleEffect
import panes.PaneRoleStates
import panes.PaneScaffoldScope
import panes.PaneScaffoldState
import panes.PaneSpacing
import panes.PaneTransition
import platform.FocusState
import app.ui.theme.Spacing
import java.util.Locale
import uilayout.PaneScope

/**
 * Composable content shared by three call sites. [variant] selects the body:
 * 0 = chat panel shown inside an animated visibility block,
 * 1 = pane scaffold content,
 * 2 = admin user card content.
 * The captured values below hold different things depending on [variant].
 */
class AdminPanelContent : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Only the constructors set this: the card constructor sets 2, the chat-panel constructor sets
     * 0 and the pane constructor sets 1. invoke treats any value other than 0 or 1 as the card
     * body.
     */
    val variant: Int
    /**
     * What each field holds depends on variant. For example, source is a Spacing in the card, a
     * List in the chat panel and a PaneDirective in the scaffold, so code reading a field outside
     * invoke needs the cast that matches the variant.
     */
    val source: Any?
    val subject: Any?
    val holder: Any?
    val state: Any?
    val action: Any?
    val callback: Any?
    val firstHandler: Any?
    val secondHandler: Any?
    val thirdHandler: Any?
    val fourthHandler: Any?

    constructor(
        source: Spacing,
        subject: AdminUser,
        holder: FocusState,
        state: MutableState<*>,
        action: Function0<*>,
        callback: Function1<*, *>,
        firstHandler: Function0<*>,
        secondHandler: Function0<*>,
        thirdHandler: Function0<*>,
        fourthHandler: Function0<*>
    ) {
        // In the card variant, source supplies the paddings and subject is the user shown. holder
        // goes to the copy action and state holds the expanded flag. action and callback feed the
        // expandable action area, and the four handlers drive the bottom row of buttons.
        variant = 2
        this.source = source
        this.subject = subject
        this.holder = holder
        this.state = state
        this.action = action
        this.callback = callback
        this.firstHandler = firstHandler
        this.secondHandler = secondHandler
        this.thirdHandler = thirdHandler
        this.fourthHandler = fourthHandler
    }

    constructor(
        source: List<*>,
        subject: AdminUser,
        holder: List<*>,
        callback: Function1<*, *>,
        secondHandler: Function2<*, *, *>,
        firstHandler: Function1<*, *>,
        action: Function0<*>,
        thirdHandler: Context,
        state: MutableState<*>,
        fourthHandler: MutableState<*>
    ) {
        // In the chat-panel variant, thirdHandler holds a Context. state and fourthHandler are the
        // two MutableStates that the remembered select callback captures.
        variant = 0
        this.source = source
        this.subject = subject
        this.holder = holder
        this.callback = callback
        this.secondHandler = secondHandler
        this.firstHandler = firstHandler
        this.action = action
        this.thirdHandler = thirdHandler
        this.state = state
        this.fourthHandler = fourthHandler
    }

    constructor(
        source: PaneDirective,
        holder: PaneScaffoldState,
        transition: PaneTransition,
        layoutHint: LayoutHint,
        subject: Modifier,
        callback: PaneSpacing,
        firstHandler: PaneMotionSpec,
        secondHandler: PaneDragHandle,
        action: PaneExpansion,
        thirdHandler: ComposableContent,
        state: PaneScaffoldScope,
        fourthHandler: ComposableContent
    ) {
        // In the pane variant, thirdHandler and fourthHandler are the primary and secondary
        // composable contents, and state is the scaffold scope that wraps both. subject is the
        // Modifier handed to the pane layout, and callback, firstHandler, secondHandler and action
        // become its spacing, motion, drag handle and expansion.
        variant = 1
        this.source = source
        this.holder = holder
        this.subject = subject
        this.callback = callback
        this.firstHandler = firstHandler
        this.secondHandler = secondHandler
        this.action = action
        this.thirdHandler = thirdHandler
        this.state = state
        this.fourthHandler = fourthHandler
    }

    /**
     * p1 is the receiver scope, p2 the Composer and p3 the changed-flags Int. Each branch casts
     * them to its own types, so a caller passing other types gets a ClassCastException. Every
     * branch returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (variant) {
            0 -> {
                // The scope is only type-checked here; the panel itself is drawn entirely from the
                // captured fields.
                p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                p3 as Int
                // On first composition the slot holds Composer.Empty, so a StateUpdateLambda is
                // built over the two captured states and stored. Later passes reuse that stored
                // object, which keeps the callback identity the same and avoids handing
                // userChatPanel a new lambda each time.
                var onSelect = composer.rememberedValue()
                if (onSelect === Composer.Empty) {
                    val secondState = fourthHandler as MutableState<*>
                    val firstState = state as MutableState<*>
                    onSelect = StateUpdateLambda(firstState, secondState, 2)
                    composer.updateRememberedValue(onSelect)
                }
                val selectCallback = onSelect as Function1<*, *>
                val userStability = AdminUser.`$stable`
                // Worked example: with AdminUser.$stable and VIPChatMessage.$stable both 0, the
                // result is 0x180000. Nonzero stability values are OR'd in at shifts of 0 and 3
                // for the user and 6 for the message.
                val changedFlags = (userStability shl 3) or (0x180000 or userStability) or (VIPChatMessage.`$stable` shl 6)
                val onAction = action as Function0<*>
                val context = thirdHandler as Context
                // Arguments follow userChatPanel's parameter order. The remembered select callback
                // comes just before the action and the Context.
                AdminPanelComponents.userChatPanel(
                    source as List<*>, subject as AdminUser, holder as List<*>, callback as Function1<*, *>,
                    secondHandler as Function2<*, *, *>, firstHandler as Function1<*, *>, selectCallback, onAction,
                    context, composer, changedFlags
                )
                Unit
            }
            1 -> {
                val paneScope = p1 as PaneScope
                val composer = p2 as Composer
                p3 as Int
                // Both changed() calls run on every pass, because the non-short-circuit or never
                // skips the second one. This keeps the composer's slot reads in the same order
                // each time.
                val directiveChanged = composer.changed(source as PaneDirective)
                val invalid = composer.changed(paneScope) or directiveChanged
                var roleStates = composer.rememberedValue()
                val empty = Composer.Empty
                // The role states are rebuilt on first composition or when the pane scope or
                // directive changed. A rebuild gives each of the three roles a fresh PaneLayer and
                // replaces the earlier map.
                if (invalid || roleStates === empty) {
                    val pairs = arrayOf(
                        Pair(PaneRole.Primary, PaneLayer()),
                        Pair(PaneRole.Secondary, PaneLayer()),
                        Pair(PaneRole.Tertiary, PaneLayer())
                    )
                    val map = mapOf(*pairs)
                    roleStates = PaneRoleStates(map)
                    composer.updateRememberedValue(roleStates)
                }
                val paneRoleStates = roleStates as PaneRoleStates
                val scaffoldState = holder as PaneScaffoldState
                // currentValue is read once per pass and shared by both content lambdas and the
                // role effect, so all three see the same scaffold value.
                val currentValue = scaffoldState.currentValue()
                // The layout implementation comes from the PaneLocals.localPaneLayout composition
                // local, so it follows whatever that local provides at this point in the tree.
                val paneLayout = composer.consume(PaneLocals.localPaneLayout) as PaneLayout
                val primaryContent = thirdHandler as ComposableContent
                val scaffoldScope = state as PaneScaffoldScope
                // Each remembered content lambda has its own fixed integer key. The primary lambda
                // is built with index 0 and the secondary with index 1, and both wrap the same
                // role states, scaffold scope and current value.
                val primaryLambda = ComposableContents.remember(
                    -1811043880, PaneContentLambda(primaryContent, paneRoleStates, scaffoldScope, currentValue, 0), composer
                )
                val secondaryContent = fourthHandler as ComposableContent
                val secondaryLambda = ComposableContents.remember(
                    1603374775, PaneContentLambda(secondaryContent, paneRoleStates, scaffoldScope, currentValue, 1), composer
                )
                composer.startReplaceGroup(-1647365771)
                composer.endReplaceGroup()
                composer.startReplaceGroup(-1646612843)
                composer.endReplaceGroup()
                val expansion = action as PaneExpansion
                val modifier = subject as Modifier
                val paneSpacing = callback as PaneSpacing
                val motion = firstHandler as PaneMotionSpec
                val dragHandle = secondHandler as PaneDragHandle
                // Only primary and secondary content lambdas are supplied; the seventh and ninth
                // parameter slots are null.
                paneLayout.content(
                    PaneLayoutParams(modifier, paneSpacing, scaffoldState, motion, primaryLambda, secondaryLambda, null, dragHandle, null, expansion),
                    composer,
                    0
                )
                val role = currentValue.role
                // The effect object is rebuilt only when the role-states instance or currentValue
                // changes. It is then launched with the current role as its key.
                val effectInvalid = composer.changedInstance(paneRoleStates) or composer.changed(currentValue)
                var effect = composer.rememberedValue()
                if (effectInvalid || effect === empty) {
                    effect = PaneRoleEffect(paneRoleStates, currentValue, null)
                    composer.updateRememberedValue(effect)
                }
                ComposeRuntimeOps.launchedEffect(role, composer, effect as Function2<*, *, *>)
                Unit
            }
            else -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                // Worked example: with changed = 16 the masked value is 16, so the first argument
                // is false; with changed = 17 it is 17, so the first argument is true. When
                // shouldExecute returns false, the whole card is skipped through skipToGroupEnd.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val companion = Modifier
                    val spacing = source as Spacing
                    val paddedModifier = Paddings.padding(companion, spacing.cardPadding)
                    val columnPolicy = ColumnPolicies.measurePolicy(Arrangements.columnArrangement, Alignments.columnAlignment, composer, 0)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val columnModifier = ModifierMaterializer.materialize(paddedModifier, composer)
                    val constructor = NodeOps.constructor
                    // The same node pattern repeats for the column, the header row and the actions
                    // row. On insertion a new node is created, otherwise the existing node is
                    // reused, and then the measure policy, local map, key hash and modifier are
                    // pushed. Every startReusableNode needs a matching endNode; the column's
                    // endNode is the last call in this branch.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeOps.setMeasurePolicy
                    ComposeRuntimeOps.update(columnPolicy, composer, setMeasurePolicy)
                    val setLocalMap = NodeOps.setLocalMap
                    ComposeRuntimeOps.update(localMap, composer, setLocalMap)
                    val boxedKeyHash: Int? = keyHash
                    val setKeyHash = NodeOps.setKeyHash
                    ComposeRuntimeOps.updateIfChanged(composer, boxedKeyHash, setKeyHash)
                    val applyKeyHash = NodeOps.applyKeyHash
                    ComposeRuntimeOps.applyNode(composer, applyKeyHash)
                    val setModifier = NodeOps.setModifier
                    ComposeRuntimeOps.update(columnModifier, composer, setModifier)

                    // Header row: avatar, e-mail, copy button, badges and expand toggle
                    val rowAlignment = Alignments.rowAlignment
                    // The header row is closed by the endNode right after the expand button. The
                    // status, login, expiry and connection texts that follow therefore belong to
                    // the column, not to this row.
                    val rowPolicy = RowPolicies.measurePolicy(Arrangements.rowArrangement, rowAlignment, composer, 48)
                    val rowKeyHash = composer.compositeKeyHashCode.hashCode()
                    val rowLocalMap = composer.currentCompositionLocalMap
                    val rowModifier = ModifierMaterializer.materialize(companion, composer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntimeOps.update(rowPolicy, composer, setMeasurePolicy)
                    ComposeRuntimeOps.update(rowLocalMap, composer, setLocalMap)
                    InlineHelpers.updateKeyHash(rowKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    ComposeRuntimeOps.update(rowModifier, composer, setModifier)
                    IconViews.icon(UserIcon.image(), null, null, 0L, composer, 48, 12)
                    val user = subject as AdminUser
                    val email = user.email
                    val emailModifier = Paddings.paddingWithDefaults(companion, spacing.itemSpacing, 0.0f, 0.0f, 0.0f, 14)
                    // The weight is fixed at 1.0, so this check passes and the clamp below leaves
                    // 1.0 as the weight of the e-mail text.
                    if (!(1.0f > 0.0)) {
                        LayoutChecks.illegalArgument("invalid weight; must be greater than zero")
                    }
                    val emailWeight = if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f
                    Texts.text(
                        email, emailModifier.then(LayoutWeight(emailWeight, true)), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, MaterialComponents.typography(composer).heading, composer, 0, 0, 131068
                    )
                    val focusState = holder as FocusState
                    // The copy action is keyed on both the focusState and the user instances. A
                    // new user object produces a new AdminCardActions, so the copy never keeps
                    // acting on an older user.
                    val copyInvalid = composer.changedInstance(focusState) or composer.changedInstance(user)
                    var copyAction = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (copyInvalid || copyAction === empty) {
                        copyAction = AdminCardActions(2, focusState, user)
                        composer.updateRememberedValue(copyAction)
                    }
                    MaterialComponents.iconButton(copyAction as Function0<*>, null, false, null, null, AdminCardContents.copyContent, composer, 1572864, 62)
                    // The admin and VIP badges each use a different replace-group key per branch.
                    // Toggling isAdmin or vip therefore swaps the group instead of shifting later
                    // slots. A user with both flags shows both badges.
                    if (user.isAdmin) {
                        composer.startReplaceGroup(1272097428)
                        val adminIcon = AdminIcon.image()
                        val primary = MaterialComponents.colorScheme(composer).primary
                        IconViews.icon(adminIcon, null, Paddings.paddingWithDefaults(companion, 0.0f, 0.0f, spacing.itemSpacing, 0.0f, 11), primary, composer, 48, 0)
                    } else {
                        composer.startReplaceGroup(1272218514)
                    }
                    composer.endReplaceGroup()
                    if (user.vip) {
                        composer.startReplaceGroup(1272252552)
                        val vipIcon = VipIcon.image()
                        val gold = ColorFactory.fromArgb(4294956800L)
                        IconViews.icon(vipIcon, null, Paddings.paddingWithDefaults(companion, 0.0f, 0.0f, spacing.itemSpacing, 0.0f, 11), gold, composer, 3120, 0)
                    } else {
                        composer.startReplaceGroup(1272354418)
                    }
                    composer.endReplaceGroup()
                    // The toggle is remembered without keys. It is built once with the first
                    // expandedState and kept even if state later refers to another MutableState.
                    var toggle = composer.rememberedValue()
                    val expandedState = state as MutableState<*>
                    if (toggle === empty) {
                        toggle = StateToggle(expandedState, 0)
                        composer.updateRememberedValue(toggle)
                    }
                    MaterialComponents.iconButton(
                        toggle as Function0<*>, null, false, null, null,
                        ComposableContents.remember(360533797, ExpandIconContent(expandedState, 11), composer), composer,
                        1572870, 62
                    )
                    composer.endNode()

                    // Worked example: status "active" renders "Status: ACTIVE" in the positive
                    // color. "Active" also renders "Status: ACTIVE", but in the negative color,
                    // because the color test compares the unconverted status exactly. Locale.ROOT
                    // keeps the upper-casing independent of the device locale.
                    val status = user.status
                    val locale = Locale.ROOT
                    val upperStatus = status.uppercase(locale)
                    val statusText = "Status: $upperStatus"
                    val statusColor = if (user.status == "active") ColorValues.positive else ColorValues.negative
                    val statusStyle = MaterialComponents.typography(composer).body
                    Texts.text(statusText, null, statusColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, statusStyle, composer, 0, 0, 131066)
                    Texts.text(
                        StringJoins.prefixed(user.login_count, "Total Logins: "), null, 0L, 0L, null, null, 0L, null, 0L,
                        0, false, 0, 0, null, MaterialComponents.typography(composer).body, composer, 0, 0, 131070
                    )
                    // The expiry line appears only when expiry_date is non-null. It shows the date
                    // and the upper-cased license_type in the strong font weight. Its color is
                    // primary only for a status of exactly "active" and negative otherwise.
                    if (user.expiry_date != null) {
                        composer.startReplaceGroup(-1483531919)
                        val expiryDate = user.expiry_date
                        val licenseType = user.license_type.uppercase(locale)
                        val expiryText = "Expires: $expiryDate ($licenseType)"
                        val expiryColor: Long
                        if (user.status == "active") {
                            composer.startReplaceGroup(1476169491)
                            expiryColor = MaterialComponents.colorScheme(composer).primary
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(1476170095)
                            composer.endReplaceGroup()
                            expiryColor = ColorValues.negative
                        }
                        val expiryStyle = MaterialComponents.typography(composer).body
                        Texts.text(
                            expiryText, null, expiryColor, 0L, FontWeights.strong, null, 0L, null, 0L, 0, false, 0, 0, null, expiryStyle, composer,
                            1572864, 0, 131002
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1483236458)
                        composer.endReplaceGroup()
                    }
                    // The connections line is built from the size of active_devices and from
                    // max_connections.
                    Texts.text(
                        InlineHelpers.ratioText("Connections: ", user.active_devices.size, user.max_connections, " / "),
                        null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, MaterialComponents.typography(composer).body, composer, 0, 0,
                        131070
                    )
                    val message = user.message
                    val sectionSpacing = spacing.sectionSpacing
                    // A message card appears only when message is non-null and not blank; the null
                    // case and the blank case each open their own empty group. The card fills the
                    // width, gets vertical sectionSpacing padding and uses the scheme's container
                    // tint at 0.3 alpha.
                    if (message == null) {
                        composer.startReplaceGroup(-1483014716)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1483014715)
                        if (!message.isBlank()) {
                            composer.startReplaceGroup(-1277664084)
                            MaterialComponents.card(
                                Paddings.paddingSymmetricWithDefaults(Sizes.fillMaxWidth(companion, 1.0f), 0.0f, sectionSpacing, 1), null,
                                MaterialComponents.cardColors(
                                    ColorValues.withAlpha(MaterialComponents.colorScheme(composer).containerTint, 0.3f, 0.0f, 0.0f, 0.0f, 14),
                                    0L, composer, 0, 14
                                ), null,
                                null, ComposableContents.remember(-904177279, MessageCardContent(spacing, message, 0), composer), composer, 196608, 26
                            )
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(-1276918348)
                            composer.endReplaceGroup()
                        }
                        composer.endReplaceGroup()
                    }
                    // The reply follows the same null and blank rules as the message. Its card
                    // instead uses a fixed color at 0.3 alpha, and its MessageCardContent receives
                    // 1 rather than 0.
                    val reply = user.reply
                    if (reply == null) {
                        composer.startReplaceGroup(-1482141198)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1482141197)
                        if (!reply.isBlank()) {
                            composer.startReplaceGroup(-28976861)
                            MaterialComponents.card(
                                Paddings.paddingSymmetricWithDefaults(Sizes.fillMaxWidth(companion, 1.0f), 0.0f, sectionSpacing, 1), null,
                                MaterialComponents.cardColors(
                                    ColorValues.withAlpha(ColorFactory.fromArgb(4294961979L), 0.3f, 0.0f, 0.0f, 0.0f, 14), 0L, composer, 6,
                                    14
                                ), null, null, ComposableContents.remember(1490707064, MessageCardContent(spacing, reply, 1), composer), composer, 196608,
                                26
                            )
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(-28060067)
                            composer.endReplaceGroup()
                        }
                        composer.endReplaceGroup()
                    }
                    // expandedState.value must be a Boolean, or the cast throws. While it is true,
                    // UserActionsContent, built with the captured action and callback, is shown
                    // through animatedVisibility.
                    val expanded = expandedState.value as Boolean
                    val onAction = action as Function0<*>
                    val onUserAction = callback as Function1<*, *>
                    Visibility.animatedVisibility(
                        expanded, null, null, null, null,
                        ComposableContents.remember(171408516, UserActionsContent(spacing, user, onAction, onUserAction, 4), composer), composer, 1572870, 30
                    )

                    // Action buttons row
                    val actionsModifier = Paddings.paddingWithDefaults(Sizes.fillMaxWidth(companion, 1.0f), 0.0f, spacing.itemSpacing, 0.0f, 0.0f, 13)
                    // The actions row fills the width, has top padding of itemSpacing and spaces
                    // its buttons by itemSpacing.
                    val actionsPolicy = RowPolicies.measurePolicy(Arrangements.spacedBy(spacing.itemSpacing), Alignments.actionsAlignment, composer, 0)
                    val actionsKeyHash = composer.compositeKeyHashCode.hashCode()
                    val actionsLocalMap = composer.currentCompositionLocalMap
                    val actionsNodeModifier = ModifierMaterializer.materialize(actionsModifier, composer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntimeOps.update(actionsPolicy, composer, setMeasurePolicy)
                    ComposeRuntimeOps.update(actionsLocalMap, composer, setLocalMap)
                    InlineHelpers.updateKeyHash(actionsKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    ComposeRuntimeOps.update(actionsNodeModifier, composer, setModifier)
                    // Only the first text button receives the weight of 1.0. The second and third
                    // text buttons and the close icon button are given no weight modifier. The
                    // third button's label is built from the user through UserLabelContent.
                    val fill = 1.0f
                    if (!(1.0f > 0.0)) {
                        LayoutChecks.illegalArgument("invalid weight; must be greater than zero")
                    }
                    val buttonWeight = if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else fill
                    val weightModifier = LayoutWeight(buttonWeight, true)
                    val firstContent = AdminCardContents.firstActionContent
                    MaterialComponents.textButton(firstHandler as Function0<*>, weightModifier, false, null, null, null, null, firstContent, composer, 805306368, 508)
                    val secondContent = AdminCardContents.secondActionContent
                    MaterialComponents.textButton(secondHandler as Function0<*>, null, false, null, null, null, null, secondContent, composer, 805306368, 510)
                    val thirdContent = ComposableContents.remember(823406769, UserLabelContent(user, 9), composer)
                    MaterialComponents.textButton(thirdHandler as Function0<*>, null, false, null, null, null, null, thirdContent, composer, 805306368, 510)
                    val closeContent = AdminCardContents.closeContent
                    MaterialComponents.iconButton(fourthHandler as Function0<*>, null, false, null, null, closeContent, composer, 1572864, 62)
                    // The first endNode closes the actions row and the second closes the outer
                    // column. Dropping either call would leave the node tree unbalanced.
                    composer.endNode()
                    composer.endNode()
                } else {
                    // When skipped, nothing is emitted and the content from the previous
                    // composition stays in place.
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}

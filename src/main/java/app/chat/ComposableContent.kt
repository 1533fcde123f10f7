/*
 * Provides a composable function object whose kind selects one of seventeen bodies, with first and
 * second as untyped slots that each branch casts back. Each branch first asks the composer whether
 * it may skip. If it may not, the branch either calls stored content with the cast arguments, or
 * emits a layout node by hand: compute the measure policy, key hash, composition locals and
 * materialized modifier, start a reusable node, create or reuse it, set those four values, run the
 * children, then end the node. Each kind must be paired with slot types matching its casts, or
 * invoke throws ClassCastException.
 */
package app.chat

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import app.animation.AnimatedValue
import app.files.FileEntryContent
import app.functions.ButtonComposable
import app.functions.ButtonSizing
import app.functions.ContentColors
import app.functions.DividerComposable
import app.functions.IconButtonComposable
import app.functions.IndicatorColors
import app.functions.ItemScope
import app.functions.LayerCallback
import app.functions.ListItemComposable
import app.functions.PanelColors
import app.functions.SlotScope
import app.functions.TextComposable
import app.functions.TextStyles
import app.functions.resolveShape
import app.functions.rippleIndication
import app.interaction.ContentScope
import app.host.MutableState
import app.host.State
import app.model.NamedItem
import app.navhost.StateProviders
import app.navigation.BackStackEntry
import app.screens.PanelContent
import app.shared.StateWriter
import app.tokens.ShapeTokens
import app.tokens.TypographyTokens
import app.ui.components.GraphicsLayerBlock
import app.units.TextUnits
import io.ktor.server.engine.internal.StringCallback
import java.io.File

/**
 * kind is not checked, so any value outside 0 to 15 runs the final text branch.
 */
class ComposableContent(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : (Composer, Int) -> Unit {

    /**
     * Makes kind 2 and stores the scope in first and the entry in second, the reverse of the
     * parameter order.
     */
    constructor(entry: BackStackEntry, scope: AnimatedContentScope) : this(2, scope, entry)

    override operator fun invoke(composer: Composer, changed: Int) {
        when (this.kind) {
            0 -> {
                // Low bits of changed equal to 2 mean no parameter changed; together with
                // composer.skipping, the earlier output is kept. Example: changed 6 has low bits 2
                // and may skip, while 7 has low bits 3 and always runs.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (this.first as DialogDestination).content.invoke(this.second as BackStackEntry, composer, 0)
                }
            }

            1 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val content = this.second as ComposableLambdaImpl
                    // The stored content runs inside the holder's saveable state provider, so its
                    // saved state belongs to that holder.
                    StateProviders.saveableStateProvider(this.first as SaveableStateHolder, content, composer, 0)
                }
            }

            2 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val entry = this.second as BackStackEntry
                    // An entry whose destination is not a ComposeDestination makes this cast
                    // throw.
                    val destination = entry.destination as ComposeDestination
                    destination.content.invoke(this.first as AnimatedContentScope, entry, composer, 0)
                }
            }

            3 -> {
                // Bit 0 of changed is passed as the flag, and low bits other than 2 count as
                // changed parameters; when shouldExecute returns false, the group is skipped.
                if (composer.shouldExecute(flags = changed and 1, parametersChanged = (changed and 3) != 2)) {
                    val modifier = Modifier
                        .defaultMinSize(ButtonSizing.minWidth, ButtonSizing.minHeight)
                        .padding(this.first as PaddingValues)
                    // Children are centered horizontally and vertically within a row that has the
                    // button minimum size and the given padding.
                    val measurePolicy = rowMeasurePolicy(Arrangement.Center, Alignment.CenterVertically, composer, 54)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(modifier)
                    // The steps startReusableNode, createNode or useNode, the four Updater sets
                    // and endNode must stay in this order, because the sets apply to the node that
                    // was just created or reused.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(hashCode, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    (this.second as (Any?, Any?, Any?) -> Any?).invoke(RowScopeInstance, composer, 6)
                    // The children run before endNode, so they become children of this row node.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }

            4 -> {
                if (composer.shouldExecute(flags = changed and 1, parametersChanged = (changed and 3) != 2)) {
                    // The button content gets the color from first and the label typography.
                    ButtonComposable(
                        (this.first as ContentColors).contentColor,
                        TypographyTokens.label,
                        this.second as ComposableLambdaImpl,
                        composer,
                        48
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            5 -> {
                if (composer.shouldExecute(flags = changed and 1, parametersChanged = (changed and 3) != 2)) {
                    IconButtonComposable(
                        (this.first as TextStyles).labelStyle,
                        this.second as ComposableLambdaImpl,
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            6 -> {
                if (composer.shouldExecute(flags = changed and 1, parametersChanged = (changed and 3) != 2)) {
                    // The layout id lets the parent layout find this box by the name indicator.
                    val modifier = Modifier.layoutId("indicator")
                    val state = this.first as State<*>
                    // The graphics layer block is rebuilt only when the state object changes or
                    // nothing is remembered yet; otherwise the same lambda instance is reused
                    // across recompositions.
                    val stateChanged = composer.changed(state)
                    var layerBlock = composer.rememberedValue()
                    if (stateChanged || layerBlock == Composer.Empty) {
                        layerBlock = GraphicsLayerBlock(state, 8)
                        composer.updateRememberedValue(layerBlock)
                    }
                    // The background uses the indicator color from second and the indicator shape
                    // resolved through the composer.
                    Box(
                        modifier
                            .graphicsLayer(layerBlock as GraphicsLayerScope.() -> Unit)
                            .background(
                                (this.second as IndicatorColors).indicatorColor,
                                resolveShape(ShapeTokens.indicator, composer)
                            ),
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            7 -> {
                if (composer.shouldExecute(flags = changed and 1, parametersChanged = (changed and 3) != 2)) {
                    // Clipping comes before indication, so the ripple is drawn only inside the
                    // shape.
                    val modifier = Modifier.layoutId("indicatorRipple").clip(this.first as Shape)
                    val ripple = rippleIndication(0.0f, 7, 0L, false)
                    Box(modifier.indication(this.second as InteractionSource, ripple), composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            8 -> {
                if (composer.shouldExecute(flags = changed and 1, parametersChanged = (changed and 3) != 2)) {
                    val modifier = Modifier
                    // A Box policy with TopStart alignment and no propagation of minimum
                    // constraints; children given through first get second as their item scope.
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(hashCode, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    (this.first as ComposableLambdaImpl).invoke(this.second as ItemScope, composer, 6)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }

            9 -> {
                if (composer.shouldExecute(flags = changed and 1, parametersChanged = (changed and 3) != 2)) {
                    val modifier = Modifier
                    val animated = this.first as AnimatedValue
                    // changedInstance compares by identity, so a new AnimatedValue object rebuilds
                    // the layer callback even if it is equal to the old one.
                    val instanceChanged = composer.changedInstance(animated)
                    var layerBlock = composer.rememberedValue()
                    if (instanceChanged || layerBlock == Composer.Empty) {
                        layerBlock = LayerCallback(animated, 1)
                        composer.updateRememberedValue(layerBlock)
                    }
                    val layered = modifier.graphicsLayer(layerBlock as GraphicsLayerScope.() -> Unit)
                    // The column stacks children from the top, aligned at the start.
                    val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(layered)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(hashCode, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // The divider is emitted before the body, so it sits above the panel content
                    // in the column.
                    DividerComposable(0.0f, 0, 3, (this.second as PanelColors).dividerColor, null, composer)
                    PanelContent.body.invoke(ColumnScopeInstance, composer, 6)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }

            10 -> {
                if (composer.shouldExecute(flags = changed and 1, parametersChanged = (changed and 3) != 2)) {
                    // The cast requires an ArrayList; any other List class throws here.
                    val items = this.second as ArrayList<*>
                    (this.first as ComposableLambdaImpl).invoke(items, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            11 -> {
                if (composer.shouldExecute(flags = changed and 1, parametersChanged = (changed and 3) != 2)) {
                    (this.first as ComposableLambdaImpl).invoke(this.second as SlotScope, composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            12 -> {
                if (composer.shouldExecute(flags = changed and 1, parametersChanged = (changed and 3) != 2)) {
                    val modifier = Modifier
                    // The callback is remembered with no key, so it keeps writing to the
                    // MutableState given on first composition even if first later holds another
                    // one.
                    var positionedBlock = composer.rememberedValue()
                    if (positionedBlock == Composer.Empty) {
                        positionedBlock = StateWriter(this.first as MutableState<*>, 24)
                        composer.updateRememberedValue(positionedBlock)
                    }
                    // onGloballyPositioned calls the callback with the box's coordinates after
                    // each layout pass that places it.
                    val positioned = modifier.onGloballyPositioned(positionedBlock as (LayoutCoordinates) -> Unit)
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(positioned)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(hashCode, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    (this.second as ComposableLambdaImpl).invoke(composer, 0)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }

            13 -> {
                if (composer.shouldExecute(flags = changed and 1, parametersChanged = (changed and 3) != 2)) {
                    // The replace group wraps the three remembered slot lambdas, so their
                    // remembered slots stay grouped together.
                    composer.startReplaceGroup(1745622270)
                    val file = this.second as File
                    // The three slots render the same file, told apart by the index 0, 1 or 2
                    // passed to FileEntryContent.
                    val titleSlot = rememberComposableLambda(-1415605094, FileEntryContent(file, 0), composer)
                    val detailSlot = rememberComposableLambda(1700365367, FileEntryContent(file, 1), composer)
                    val extraSlot = rememberComposableLambda(1307366422, FileEntryContent(file, 2), composer)
                    // The modifier stored in first goes to the list item as its second argument,
                    // between the title and detail slots.
                    ListItemComposable(
                        titleSlot,
                        this.first as Modifier,
                        detailSlot,
                        extraSlot,
                        null,
                        null,
                        0.0f,
                        0.0f,
                        composer,
                        27654,
                        484
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
            }

            14 -> {
                if (composer.shouldExecute(flags = changed and 1, parametersChanged = (changed and 3) != 2)) {
                    val modifier = Modifier
                    val label = this.first as String
                    // The semantics block is rebuilt only when the label string changes.
                    val labelChanged = composer.changed(label)
                    var semanticsBlock = composer.rememberedValue()
                    if (labelChanged || semanticsBlock == Composer.Empty) {
                        semanticsBlock = StringCallback(label, 3)
                        composer.updateRememberedValue(semanticsBlock)
                    }
                    // mergeDescendants is false, so the children keep their own semantics nodes.
                    val described = modifier.semantics(false, semanticsBlock as SemanticsPropertyReceiver.() -> Unit)
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(described)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(hashCode, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    (this.second as ComposableLambdaImpl).invoke(composer, 0)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }

            15 -> {
                if (composer.shouldExecute(flags = changed and 1, parametersChanged = (changed and 3) != 2)) {
                    (this.first as ComposableLambdaImpl).invoke(this.second as ContentScope, composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                if (composer.shouldExecute(flags = changed and 1, parametersChanged = (changed and 3) != 2)) {
                    // The text is first, a bullet set off by spaces, then the item's name at 10
                    // sp; for example, first "Inbox" and name "Archive" give "Inbox • Archive".
                    val name = (this.second as NamedItem).name
                    TextComposable(
                        (this.first as String) + " \u2022 " + name,
                        null,
                        0L,
                        TextUnits.sp(10),
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        2,
                        false,
                        1,
                        0,
                        null,
                        null,
                        composer,
                        24576,
                        24960,
                        241646
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}

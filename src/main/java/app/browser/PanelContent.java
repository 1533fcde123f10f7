/*
 * Renders one part of the browser's side panels as a composable function value, called with a
 * Composer and an integer of change flags, and always returns Unit. The kind field, fixed at
 * construction, picks the branch: some kinds forward state and onAction to a named panel function
 * in BrowserPanelsKt, while others build their UI inline. The inline branches show a bookmark list
 * or history list, a tabs panel with a header and a grid, search engine rows, or a clear button.
 * Kind 7 wraps a fresh kind-3 instance in a rounded surface. Every click callback is remembered in
 * the composer and rebuilt only when state or onAction changes.
 */
package app.browser;

import layout.Alignments;
import layout.BoxAlignment;
import layout.BoxLayout;
import layout.BoxScopeResult;
import layout.ColumnKt;
import layout.Colors;
import layout.LayoutKt;
import layout.LayoutWeight;
import layout.MeasurePolicy;
import layout.PaddingValues;
import layout.VerticalArrangement;

import checks.Preconditions;

import ui.AlignmentConstants;
import ui.ComposedModifier;
import ui.ModifierCompanion;
import ui.Modifier2;

import callbacks.TabSelectLambda;

import gridcells.ColumnContent;

import shapes.ColorUtilsKt;

import grid.WeightedColumn;

import lazylist.QueryFactory;

import app.functions.ButtonComposable;
import app.functions.ColorScheme;
import app.functions.IconButtonComposable;
import app.functions.LocalProviderHolder;
import app.functions.LocalTypography;
import material.StatusIndicator;
import material.SurfaceComposable;
import app.functions.Typography;

import app.host.Composer;
import app.host.ComposerCompanion;
import app.host.ComposerFrame;
import app.host.ComposeHelpers;

import app.support.MiscUtils;

import node.ComposeBlockSetter;
import node.ComposeNodeCompanion;
import node.ComposeNodeInit;
import node.ComposeNodeSetters;
import node.ComposeSetter;

import core.Unit;

import functions.Action;
import functions.Callback1;
import functions.SuspendFunction2;

import util.ComposeHelper;

import composable.ComposableLambdaFactory;

import java.util.Iterator;
import java.util.List;

// Composable content of the browser panels; kind selects which panel part is rendered.
public final class PanelContent implements SuspendFunction2 {
    /**
     * Branch selector read on every invoke. Values 0 to 12 have their own cases, and any other
     * value (for example 13) falls to the default branch, which draws the adblock panel.
     */
    public final int kind;
    /**
     * Browser model shared by every branch. It is forwarded to the panel functions, read for lists
     * and selection, and captured in each remembered callback.
     */
    public final BrowserState state;
    /**
     * Callback handed on to panel functions and callbacks. In kinds 3 and 12 it is also given
     * directly as the click handler of an action button.
     */
    public final Action onAction;

    /**
     * Stores the three values as they are. Nothing is validated, so a null state only fails later,
     * when a branch reads it.
     */
    public PanelContent(BrowserState state, Action onAction, int kind) {
        this.kind = kind;
        this.state = state;
        this.onAction = onAction;
    }

    /**
     * Fills the same three fields as the three-argument constructor, and kind is taken from the
     * last argument.
     */
    public PanelContent(BrowserState state, Action onAction, int ignored, int kind) {
        this.kind = kind;
        this.state = state;
        this.onAction = onAction;
    }

    /**
     * o must be a Composer and o2 a Number holding the change flags, or the casts throw
     * ClassCastException. Each branch returns Unit.INSTANCE, the value the caller expects from a
     * composable lambda.
     */
    @Override
    public final Object invoke(Object o, Object o2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) o;
                ((Number) o2).intValue();
                // Delegating branches build the changed argument for the panel call with
                // updateChangedFlags(1) rather than from the incoming o2 flags.
                int changed = ComposeHelpers.updateChangedFlags(1);
                BrowserPanelsKt.BookmarksPanel(state, onAction, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) o;
                ((Number) o2).intValue();
                int changed = ComposeHelpers.updateChangedFlags(1);
                BrowserPanelsKt.TabsPanel(state, onAction, composer, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) o;
                int intValue = ((Number) o2).intValue();
                // The low two bits of the incoming flags decide whether this body must run. For
                // flags 6, 6 & 3 = 2, so the second argument is false. For flags 7 it is true.
                // When shouldExecute returns false, the else branch calls skipToGroupEnd and the
                // earlier output is reused.
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    BrowserState browserState = this.state;
                    // An empty bookmark list shows a single message. The two outcomes open groups
                    // with different keys, so a switch between the message and the list replaces
                    // that group instead of reusing the other branch's slots.
                    if (browserState.getBookmarks().isEmpty()) {
                        composer.startGroup(925947257);
                        ButtonComposable.text("No bookmarks yet.", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
                        composer.endGroup(false);
                    } else {
                        composer.startGroup(926045031);
                        Modifier2 modifier = ModifierCompanion.INSTANCE;
                        // The list fills the panel width, and its height is bounded through
                        // heightIn with 0 and 400. Rows are spaced 8 apart by spacedBy(8).
                        Modifier2 modifierJ = Colors.heightIn(Colors.fillMaxWidth(modifier, 1.0f), 0.0f, 400, 1);
                        VerticalArrangement verticalArrangementG = Alignments.spacedBy(8);
                        // Both checks are combined with a non-short-circuit OR, so changed is
                        // called for state and action every time. This keeps the composer's slot
                        // reads in the same order on every pass.
                        boolean zChanged = composer.changed((Object) browserState);
                        Action action = this.onAction;
                        boolean zChanged2 = zChanged | composer.changed((Object) action);
                        Object objectRememberedValue = composer.rememberedValue();
                        // The item callback is rebuilt when either input changed or the slot is
                        // still EMPTY on first composition. Otherwise the stored TabListLambda is
                        // reused and the list sees the same callback object.
                        if (zChanged2 || objectRememberedValue == ComposerCompanion.EMPTY) {
                            objectRememberedValue = new TabListLambda(browserState, action, 1);
                            composer.updateRememberedValue(objectRememberedValue);
                        }
                        QueryFactory.LazyList(modifierJ, null, null, verticalArrangementG, null, null, false, null, (Callback1) objectRememberedValue, composer, 24582, 494);
                        composer.endGroup(false);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer2 = (Composer) o;
                int intValue2 = ((Number) o2).intValue();
                if (composer2.shouldExecute(intValue2 & 1, (intValue2 & 3) != 2)) {
                    // Outer column with padding 16 on all sides. It holds the header row, the tab
                    // grid and an action button, in that order.
                    Modifier2 modifierA = LayoutKt.padding(ModifierCompanion.INSTANCE, 16);
                    MeasurePolicy measurePolicyA = ColumnKt.measurePolicy(Alignments.TOP, AlignmentConstants.START, composer2, 0);
                    int hashCode = Long.hashCode(composer2.compoundKeyHash);
                    ComposerFrame composerFrameCurrentCompositionLocals = composer2.currentCompositionLocals();
                    Modifier2 modifierC = ComposedModifier.materialize(modifierA, composer2);
                    ComposeNodeCompanion.INSTANCE.getClass();
                    ComposeNodeInit composeNodeInitB = ComposeNodeSetters.CONSTRUCTOR;
                    // Each layout node is emitted in the same sequence. startNode, then createNode
                    // with CONSTRUCTOR while inserting or useNode to reuse the existing node, then
                    // measure policy, locals, key hash, block and modifier. The node stays open
                    // until its matching endGroup(true).
                    composer2.startNode();
                    if (composer2.inserting) {
                        composer2.createNode(composeNodeInitB);
                    } else {
                        composer2.useNode();
                    }
                    ComposeSetter composeSetter = ComposeNodeSetters.SET_MEASURE_POLICY;
                    ComposeHelpers.set(measurePolicyA, composer2, composeSetter);
                    ComposeSetter composeSetter2 = ComposeNodeSetters.SET_LOCALS;
                    ComposeHelpers.set(composerFrameCurrentCompositionLocals, composer2, composeSetter2);
                    ComposeSetter composeSetter3 = ComposeNodeSetters.SET_KEY_HASH;
                    ComposeHelpers.setKeyHash(composer2, hashCode, composeSetter3);
                    ComposeBlockSetter composeBlockSetter = ComposeNodeSetters.SET_BLOCK;
                    ComposeHelpers.applyBlock(composer2, composeBlockSetter);
                    ComposeSetter composeSetter4 = ComposeNodeSetters.SET_MODIFIER;
                    ComposeHelpers.set(modifierC, composer2, composeSetter4);
                    Modifier2 modifierJ2 = Colors.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0f);
                    // Header row across the full width. SPACE_BETWEEN pushes the "Tabs" title to
                    // one end and the box of icon buttons to the other, and both are centered
                    // vertically.
                    BoxScopeResult boxScopeResultA = BoxLayout.measurePolicy(Alignments.SPACE_BETWEEN, AlignmentConstants.CENTER_VERTICALLY, composer2, 54);
                    int hashCode2 = Long.hashCode(composer2.compoundKeyHash);
                    ComposerFrame composerFrameCurrentCompositionLocals2 = composer2.currentCompositionLocals();
                    Modifier2 modifierC2 = ComposedModifier.materialize(modifierJ2, composer2);
                    composer2.startNode();
                    if (composer2.inserting) {
                        composer2.createNode(composeNodeInitB);
                    } else {
                        composer2.useNode();
                    }
                    ComposeHelpers.set(boxScopeResultA, composer2, composeSetter);
                    ComposeHelpers.set(composerFrameCurrentCompositionLocals2, composer2, composeSetter2);
                    ComposeHelper.setKeyHashAndBlock(hashCode2, composer2, composeSetter3, composer2, composeBlockSetter);
                    ComposeHelpers.set(modifierC2, composer2, composeSetter4);
                    // The title style is read from the Typography composition local, so the
                    // heading follows whatever typography is provided above this point.
                    Typography typography = (Typography) composer2.consume(LocalTypography.TYPOGRAPHY);
                    ButtonComposable.text("Tabs", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, typography.titleStyle, composer2, 6, 0, 131070);
                    BoxScopeResult boxScopeResultA2 = BoxLayout.measurePolicy(Alignments.START, AlignmentConstants.TOP, composer2, 0);
                    int hashCode3 = Long.hashCode(composer2.compoundKeyHash);
                    ComposerFrame composerFrameCurrentCompositionLocals3 = composer2.currentCompositionLocals();
                    Modifier2 modifierC3 = ComposedModifier.materialize(ModifierCompanion.INSTANCE, composer2);
                    composer2.startNode();
                    if (composer2.inserting) {
                        composer2.createNode(composeNodeInitB);
                    } else {
                        composer2.useNode();
                    }
                    ComposeHelpers.set(boxScopeResultA2, composer2, composeSetter);
                    ComposeHelpers.set(composerFrameCurrentCompositionLocals3, composer2, composeSetter2);
                    ComposeHelper.setKeyHashAndBlock(hashCode3, composer2, composeSetter3, composer2, composeBlockSetter);
                    ComposeHelpers.set(modifierC3, composer2, composeSetter4);
                    BrowserState browserState2 = this.state;
                    boolean zChanged3 = composer2.changed((Object) browserState2);
                    Action action2 = this.onAction;
                    boolean zChanged4 = zChanged3 | composer2.changed((Object) action2);
                    Object objectRememberedValue2 = composer2.rememberedValue();
                    if (zChanged4 || objectRememberedValue2 == ComposerCompanion.EMPTY) {
                        // The close and edit buttons each remember their own PageLoadAction, with
                        // variant 0 and variant 1. These sit in separate slots read in a fixed
                        // order, so the two buttons must stay in this order.
                        objectRememberedValue2 = new PageLoadAction(browserState2, action2, 0);
                        composer2.updateRememberedValue(objectRememberedValue2);
                    }
                    IconButtonComposable.iconButton((Action) objectRememberedValue2, null, false, null, null, BrowserPanelsKt.CloseIconContent, composer2, 1572864, 62);
                    boolean zChanged5 = composer2.changed((Object) browserState2) | composer2.changed((Object) action2);
                    Object objectRememberedValue3 = composer2.rememberedValue();
                    if (zChanged5 || objectRememberedValue3 == ComposerCompanion.EMPTY) {
                        objectRememberedValue3 = new PageLoadAction(browserState2, action2, 1);
                        composer2.updateRememberedValue(objectRememberedValue3);
                    }
                    IconButtonComposable.iconButton((Action) objectRememberedValue3, null, false, null, null, BrowserPanelsKt.EditIconContent, composer2, 1572864, 62);
                    // The first endGroup(true) closes the icon-button box and the second closes
                    // the header row. Later content is therefore added to the outer column.
                    composer2.endGroup(true);
                    composer2.endGroup(true);
                    ColumnContent columnContent = new ColumnContent(2);
                    float f = 8;
                    // Grid padding is 8 on all four sides. Both arrangements passed below are
                    // spacedBy(8), so items sit 8 apart in both directions.
                    PaddingValues paddingValues = new PaddingValues(f, f, f, f);
                    VerticalArrangement verticalArrangementSpacedBy = Alignments.spacedBy(f);
                    VerticalArrangement verticalArrangementSpacedBy2 = Alignments.spacedBy(f);
                    if (1.0f <= 0.0d) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero");
                    }
                    // Weight 1 with fill set to true is given to the grid, so it takes its
                    // weighted share of the column height and leaves room for the action button
                    // below it.
                    LayoutWeight layoutWeight = new LayoutWeight(1.0f, true);
                    boolean zChanged6 = composer2.changed((Object) browserState2) | composer2.changed((Object) action2);
                    Object objectRememberedValue4 = composer2.rememberedValue();
                    if (zChanged6 || objectRememberedValue4 == ComposerCompanion.EMPTY) {
                        // Grid items come from a TabListLambda of variant 2, remembered on state
                        // and action. Each item's callback therefore stays stable until one of
                        // those changes.
                        objectRememberedValue4 = new TabListLambda(browserState2, action2, 2);
                        composer2.updateRememberedValue(objectRememberedValue4);
                    }
                    WeightedColumn.verticalGrid(columnContent, layoutWeight, null, paddingValues, verticalArrangementSpacedBy2, verticalArrangementSpacedBy, null, false, null, (Callback1) objectRememberedValue4, composer2, 1772544, 916);
                    // The action button uses onAction directly as its click handler and is aligned
                    // BOTTOM_END. It is the last child emitted before the outer column closes.
                    IconButtonComposable.actionButton(action2, new BoxAlignment(AlignmentConstants.BOTTOM_END), false, null, null, null, BrowserPanelsKt.MoreIconContent, composer2, 805306368, 508);
                    composer2.endGroup(true);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer3 = (Composer) o;
                ((Number) o2).intValue();
                int changed = ComposeHelpers.updateChangedFlags(1);
                BrowserPanelsKt.HistoryPanel(state, onAction, composer3, changed);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer4 = (Composer) o;
                int intValue3 = ((Number) o2).intValue();
                if (composer4.shouldExecute(intValue3 & 1, (intValue3 & 3) != 2)) {
                    BrowserState browserState3 = this.state;
                    // The empty check reads the list held in activeTabSummary, not a separate
                    // history field. Only when that list has entries is the bounded lazy list
                    // built, with a TabListLambda of variant 0.
                    if (((List) browserState3.activeTabSummary.getValue()).isEmpty()) {
                        composer4.startGroup(679374125);
                        ButtonComposable.text("No history recorded.", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer4, 6, 0, 262142);
                        composer4.endGroup(false);
                    } else {
                        composer4.startGroup(679469884);
                        Modifier2 modifier2 = ModifierCompanion.INSTANCE;
                        Modifier2 modifierJ3 = Colors.heightIn(Colors.fillMaxWidth(modifier2, 1.0f), 0.0f, 400, 1);
                        boolean zChanged7 = composer4.changed((Object) browserState3);
                        Action action3 = this.onAction;
                        boolean zChanged8 = zChanged7 | composer4.changed((Object) action3);
                        Object objectRememberedValue5 = composer4.rememberedValue();
                        if (zChanged8 || objectRememberedValue5 == ComposerCompanion.EMPTY) {
                            objectRememberedValue5 = new TabListLambda(browserState3, action3, 0);
                            composer4.updateRememberedValue(objectRememberedValue5);
                        }
                        // Unlike the bookmarks list, no vertical arrangement is passed here, so
                        // rows take the list's default spacing.
                        QueryFactory.LazyList(modifierJ3, null, null, null, null, null, false, null, (Callback1) objectRememberedValue5, composer4, 6, 510);
                        composer4.endGroup(false);
                    }
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer5 = (Composer) o;
                ((Number) o2).intValue();
                int changed = ComposeHelpers.updateChangedFlags(1);
                BrowserPanelsKt.ExtensionsPanel(state, onAction, composer5, changed);
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer6 = (Composer) o;
                int intValue4 = ((Number) o2).intValue();
                if (composer6.shouldExecute(intValue4 & 1, (intValue4 & 3) != 2)) {
                    float f2 = 16;
                    // Padding 16 and a corner radius of 16 share one value. The surface color
                    // comes from the ColorScheme local. The content is a new instance of kind 3
                    // wrapped in composableLambda, so this branch shows the tabs panel inside a
                    // rounded card.
                    SurfaceComposable.surface(LayoutKt.padding(Colors.FILL_MAX_SIZE, f2), ColorUtilsKt.roundedCorner(f2), ((ColorScheme) composer6.consume(LocalProviderHolder.COLOR_SCHEME)).panelColor, 0L, 0.0f, 0.0f, null, ComposableLambdaFactory.composableLambda(-631456488, new PanelContent(this.state, this.onAction, 3), composer6), composer6, 12582918, 120);
                } else {
                    composer6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer7 = (Composer) o;
                ((Number) o2).intValue();
                int changed = ComposeHelpers.updateChangedFlags(1);
                BrowserPanelsKt.SearchEnginesPanel(state, onAction, composer7, changed);
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer8 = (Composer) o;
                int intValue5 = ((Number) o2).intValue();
                if (composer8.shouldExecute(intValue5 & 1, (intValue5 & 3) != 2)) {
                    Modifier2 modifier3 = ModifierCompanion.INSTANCE;
                    MeasurePolicy measurePolicyA2 = ColumnKt.measurePolicy(Alignments.TOP, AlignmentConstants.START, composer8, 0);
                    int hashCode4 = Long.hashCode(composer8.compoundKeyHash);
                    ComposerFrame composerFrameCurrentCompositionLocals4 = composer8.currentCompositionLocals();
                    Modifier2 modifierC4 = ComposedModifier.materialize(modifier3, composer8);
                    ComposeNodeCompanion.INSTANCE.getClass();
                    ComposeNodeInit composeNodeInitB2 = ComposeNodeSetters.CONSTRUCTOR;
                    composer8.startNode();
                    if (composer8.inserting) {
                        composer8.createNode(composeNodeInitB2);
                    } else {
                        composer8.useNode();
                    }
                    ComposeHelpers.set(measurePolicyA2, composer8, ComposeNodeSetters.SET_MEASURE_POLICY);
                    ComposeHelpers.set(composerFrameCurrentCompositionLocals4, composer8, ComposeNodeSetters.SET_LOCALS);
                    ComposeHelpers.setKeyHash(composer8, hashCode4, ComposeNodeSetters.SET_KEY_HASH);
                    ComposeHelpers.applyBlock(composer8, ComposeNodeSetters.SET_BLOCK);
                    ComposeHelpers.set(modifierC4, composer8, ComposeNodeSetters.SET_MODIFIER);
                    // The engine rows are wrapped in one group inside the column node. The group
                    // is closed with endGroup(false) after the loop, and the column is closed
                    // afterwards with endGroup(true).
                    composer8.startGroup(-1696910984);
                    Iterator it = this.state.searchEngines.iterator();
                    int i = 0;
                    while (it.hasNext()) {
                        Object next = it.next();
                        int i2 = i + 1;
                        // The running index is checked for having wrapped below zero. If it has,
                        // throwIndexOverflow is called before any row is built for that element.
                        if (i < 0) {
                            MiscUtils.throwIndexOverflow();
                            throw null;
                        }
                        SearchEngine searchEngine = (SearchEngine) next;
                        int i3 = i;
                        Modifier2 modifierJ4 = Colors.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0f);
                        // The remembered click callback also depends on the row index. With 3
                        // engines, each row i keeps a TabSelectLambda for index i, and a row is
                        // rebuilt only when state, its index or onAction changes.
                        boolean zChanged9 = composer8.changed((Object) this.state) | composer8.changed(i3);
                        Action action4 = this.onAction;
                        boolean zChanged10 = zChanged9 | composer8.changed((Object) action4);
                        Object objectRememberedValue6 = composer8.rememberedValue();
                        if (zChanged10 || objectRememberedValue6 == ComposerCompanion.EMPTY) {
                            objectRememberedValue6 = new TabSelectLambda(this.state, i3, action4, 3);
                            composer8.updateRememberedValue(objectRememberedValue6);
                        }
                        // The clickable area spans the full row width, and padding 16 is applied
                        // after clickable, so it falls inside the touch target.
                        Modifier2 modifierU = LayoutKt.padding(interaction.PaddingValuesKt.clickable(modifierJ4, false, null, null, (Action) objectRememberedValue6, 15), 16);
                        BoxScopeResult boxScopeResultA3 = BoxLayout.measurePolicy(Alignments.START, AlignmentConstants.CENTER_VERTICALLY, composer8, 48);
                        int hashCode5 = Long.hashCode(composer8.compoundKeyHash);
                        ComposerFrame composerFrameCurrentCompositionLocals5 = composer8.currentCompositionLocals();
                        Modifier2 modifierC5 = ComposedModifier.materialize(modifierU, composer8);
                        ComposeNodeInit composeNodeInitB3 = ComposeNodeSetters.CONSTRUCTOR;
                        composer8.startNode();
                        if (composer8.inserting) {
                            composer8.createNode(composeNodeInitB3);
                        } else {
                            composer8.useNode();
                        }
                        ComposeHelpers.set(boxScopeResultA3, composer8, ComposeNodeSetters.SET_MEASURE_POLICY);
                        ComposeHelpers.set(composerFrameCurrentCompositionLocals5, composer8, ComposeNodeSetters.SET_LOCALS);
                        ComposeHelpers.setKeyHash(composer8, hashCode5, ComposeNodeSetters.SET_KEY_HASH);
                        ComposeHelpers.applyBlock(composer8, ComposeNodeSetters.SET_BLOCK);
                        ComposeHelpers.set(modifierC5, composer8, ComposeNodeSetters.SET_MODIFIER);
                        // The indicator is on only for the row whose index equals
                        // selectedSearchEngineIndex. If the index is 1 across three engines, only
                        // the second row's indicator is set.
                        StatusIndicator.indicator(this.state.selectedSearchEngineIndex.getIntValue() == i3, null, null, false, null, composer8, 48);
                        LayoutKt.spacer(Colors.width(ModifierCompanion.INSTANCE, 8), composer8);
                        ButtonComposable.text(searchEngine.name, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer8, 0, 0, 262142);
                        // Closes the row node opened for this engine. This is needed before the
                        // next iteration opens another row in the same group.
                        composer8.endGroup(true);
                        i = i2;
                    }
                    composer8.endGroup(false);
                    composer8.endGroup(true);
                } else {
                    composer8.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer9 = (Composer) o;
                ((Number) o2).intValue();
                int changed = ComposeHelpers.updateChangedFlags(1);
                BrowserPanelsKt.SettingsPanel(state, onAction, composer9, changed);
                return Unit.INSTANCE;
            }
            case 11: {
                Composer composer10 = (Composer) o;
                ((Number) o2).intValue();
                int changed = ComposeHelpers.updateChangedFlags(1);
                BrowserPanelsKt.DownloadsPanel(state, onAction, composer10, changed);
                return Unit.INSTANCE;
            }
            case 12: {
                Composer composer11 = (Composer) o;
                int intValue6 = ((Number) o2).intValue();
                if (composer11.shouldExecute(intValue6 & 1, (intValue6 & 3) != 2)) {
                    BrowserState browserState4 = this.state;
                    boolean zChanged11 = composer11.changed((Object) browserState4);
                    Action action5 = this.onAction;
                    boolean zChanged12 = zChanged11 | composer11.changed((Object) action5);
                    Object objectRememberedValue7 = composer11.rememberedValue();
                    if (zChanged12 || objectRememberedValue7 == ComposerCompanion.EMPTY) {
                        // The clear button's action is PageLoadAction variant 2, remembered on
                        // state and onAction in the same way as the tabs header buttons.
                        objectRememberedValue7 = new PageLoadAction(browserState4, action5, 2);
                        composer11.updateRememberedValue(objectRememberedValue7);
                    }
                    IconButtonComposable.actionButton((Action) objectRememberedValue7, null, false, null, null, null, BrowserPanelsKt.ClearIconContent, composer11, 805306368, 510);
                } else {
                    composer11.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer12 = (Composer) o;
                ((Number) o2).intValue();
                int changed = ComposeHelpers.updateChangedFlags(1);
                // Reached for kind 13 and any other value outside 0 to 12. It draws the adblock
                // panel with the shared state and callback.
                BrowserPanelsKt.AdblockPanel(state, onAction, composer12, changed);
                return Unit.INSTANCE;
            }
        }
    }
}

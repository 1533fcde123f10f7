/*
 * Lays out a full-width padded row and fills it in order: a leading button whose action is
 * remembered per owner, a weighted outlined text field bound to textState, and then, depending on
 * whether that text is blank, either a mic box that reacts to press and release or a send button.
 * Edits go through a remembered callback into textState, and the next composition reads that value
 * again to choose the trailing control, so typing swaps the mic for the send button. loadingState
 * only changes the mic tint. Case 0 and the default case build the same tree and differ only in
 * the action variants, content lambdas and group keys they pass.
 */
package app.chat2;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.browser.BrowserPanelsKt;
import app.chat.ui.StateUpdater;
import app.functions.ColorScheme;
import app.functions.IconButtonComposable;
import app.functions.IconHost;
import app.functions.LocalAppTokens;
import app.functions.LocalTypography;
import app.functions.OutlinedTextFieldHost;
import app.functions.Typography;
import app.host.ComposeHelpers;
import app.host.Composer;
import app.host.ComposerCompanion;
import app.host.CompositionLocalMap;
import app.host.EmptyValue;
import app.host.MutableState;
import app.navigation3.WebViewHolder;
import app.support.AppSupportHelper;
import app.ui.StateChangeLambda;
import app.ui.components.PointerHandler;

import checks.Preconditions;
import functions.Action;
import functions.Callback1;
import functions.SuspendFunction2;
import graphics.Color;
import helpers.ComposeHelper;
import lang.Unit;
import layout.Alignments;
import layout.BoxKt;
import layout.BoxLayout;
import layout.LayoutWeight;
import layout.PaddingKt;
import layout.RowMeasurePolicy;
import layout.SizeKt;
import measure.MeasurePolicy;
import node.ComposeBlockSetter;
import node.ComposeNodeCompanion;
import node.ComposeNodeInit;
import node.ComposeNodeSetters;
import node.ComposeSetter;
import pointer.PointerInputKt;
import shapes.ColorUtilsKt;
import shapes.TextFieldColors;
import strings.StringsKt;
import text.TypographyTokens;
import ui.AlignmentConstants;
import ui.ComposedModifier;
import ui.Modifier;
import ui.ModifierCompanion;
import ui.VerticalAlignment;
import vector.ImageVector;

// Input row of the call screen: a leading button, a text field and either a hold-to-talk mic or a send button.
public final class CallControlsContent implements SuspendFunction2 {
    /**
     * Chooses which layout invoke builds: 0 runs the first case, and any other value falls to the
     * default case.
     */
    public final int caseIndex;
    public final WebViewHolder owner;
    /**
     * onPress and onRelease go together into the mic's pointer handler, and a change to either one
     * rebuilds that handler.
     */
    public final Action onPress;
    public final Action onRelease;
    /**
     * Passed to the send action along with textState; the send action is rebuilt whenever
     * composer.changed reports a different content value.
     */
    public final SuspendFunction2 content;
    /**
     * Read twice per composition, once as the field's value and once after the field to pick mic
     * or send; each read casts the value to String.
     */
    public final MutableState textState;
    /**
     * Holds a Boolean that is unboxed directly, so a null value would throw; true keeps the mic at
     * Color.highlight and false switches it to the theme's primary color.
     */
    public final MutableState loadingState;

    /**
     * caseIndex comes last in the argument list, although it is the first field assigned.
     */
    public CallControlsContent(WebViewHolder owner, Action onPress, Action onRelease, SuspendFunction2 content, MutableState textState, MutableState loadingState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
        this.onPress = onPress;
        this.onRelease = onRelease;
        this.content = content;
        this.textState = textState;
        this.loadingState = loadingState;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.caseIndex) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int flags = (Integer) flagsArg;
                // The second argument is false only when the low two bits of flags equal 2, so
                // flags 2 or 6 give false while 0, 1 or 3 give true; when shouldExecute returns
                // false the body is skipped through skipToGroupEnd.
                boolean shouldExecute = composer.shouldExecute(flags & 1, (flags & 3) != 2);
                Unit unit = Unit.INSTANCE;
                if (shouldExecute) {
                    ModifierCompanion modifier = ModifierCompanion.INSTANCE;
                    // The row modifier is full width at fraction 1.0, with padding of 8 applied
                    // around it.
                    Modifier modifierPadding = PaddingKt.padding(SizeKt.fillMaxWidth(modifier, 1.0f), 8);
                    VerticalAlignment vertical = AlignmentConstants.CenterVertically;
                    RowMeasurePolicy measurePolicyRememberBox = BoxLayout.rememberBox(Alignments.Start, vertical, composer, 48);
                    // The compound hash, the current locals frame and the materialized modifier
                    // are captured here and written into the row node by the setters after
                    // startNode.
                    int compoundHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap localMap = composer.currentFrame();
                    Modifier modifierMaterializeModifier = ComposedModifier.materializeModifier(modifierPadding, composer);
                    ComposeNodeCompanion.Constructor.getClass();
                    ComposeNodeInit composeNodeInit = ComposeNodeSetters.init;
                    // Opens the row node: while inserting, a new node is made with the init
                    // factory, and otherwise the node already at this position is reused; this
                    // startNode is balanced by the endGroup(true) at the end of the block.
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(composeNodeInit);
                    } else {
                        composer.useNode();
                    }
                    // The setters run in a fixed order: measure policy, locals, compound hash,
                    // apply block, then modifier.
                    ComposeSetter composeSetter = ComposeNodeSetters.setMeasurePolicy;
                    ComposeHelpers.set(measurePolicyRememberBox, composer, composeSetter);
                    ComposeSetter composeSetter2 = ComposeNodeSetters.setDensity;
                    ComposeHelpers.set(localMap, composer, composeSetter2);
                    Integer numValueOf = compoundHash;
                    ComposeSetter composeSetter3 = ComposeNodeSetters.setHash;
                    ComposeHelpers.setCompositeHash(composer, numValueOf, composeSetter3);
                    ComposeBlockSetter composeBlockSetter = ComposeNodeSetters.applyBlock;
                    ComposeHelpers.setBlock(composer, composeBlockSetter);
                    ComposeSetter composeSetter4 = ComposeNodeSetters.setModifier;
                    ComposeHelpers.set(modifierMaterializeModifier, composer, composeSetter4);
                    WebViewHolder webViewHolder = this.owner;
                    // changedInstance compares the owner by identity, so the file-picker action is
                    // rebuilt only when a different WebViewHolder object arrives or the slot is
                    // still empty.
                    boolean zChanged = composer.changedInstance(webViewHolder);
                    Object filePickerAction = composer.rememberedValue();
                    EmptyValue emptyValue = ComposerCompanion.Empty;
                    if (zChanged || filePickerAction == emptyValue) {
                        filePickerAction = new FilePickerAction(webViewHolder, 0);
                        composer.updateRememberedValue(filePickerAction);
                    }
                    // Leading button, with ChatScreensKt.lambdaInit12 as its content.
                    IconButtonComposable.IconButton((Action) filePickerAction, null, false, null, null, ChatScreensKt.lambdaInit12, composer, 1572864, 62);
                    MutableState mutableState = this.textState;
                    String str = (String) mutableState.getValue();
                    if (1.0f <= 0.0d) {
                        Preconditions.check("invalid weight; must be greater than zero");
                    }
                    // A weight of 1.0 with fill set to true lets the text field take the width
                    // left over once the buttons are measured.
                    LayoutWeight layoutWeight = new LayoutWeight(1.0f, true);
                    TextFieldColors textFieldColorsRgb = ColorUtilsKt.rgb(24);
                    // The body style comes from the LocalTypography composition local that is
                    // current at this point.
                    TypographyTokens typographyTokens = ((Typography) composer.consume(LocalTypography.current)).bodyStyle;
                    // Unlike the other remembered objects, this callback has no change check: it
                    // is built only when the slot is empty and keeps the textState object it
                    // captured at that time.
                    Object valueChangeAction = composer.rememberedValue();
                    if (valueChangeAction == emptyValue) {
                        valueChangeAction = new StateChangeLambda(mutableState, 20);
                        composer.updateRememberedValue(valueChangeAction);
                    }
                    // The field shows str and reports each edit through the remembered callback,
                    // which writes into textState; the new text is seen on the next composition.
                    OutlinedTextFieldHost.OutlinedTextField(str, (Callback1) valueChangeAction, layoutWeight, false, false, typographyTokens, null, ChatScreensKt.lambdaInit13, null, null, null, null, null, false, 3, 0, textFieldColorsRgb, null, composer, 12582960, 100663296, 6029144);
                    // Blank text such as "" or "   " leads to the mic box, while any non-blank
                    // text such as "hi" leads to the send button.
                    if (StringsKt.isBlank((String) mutableState.getValue())) {
                        // Each branch opens its own group with a distinct key, so switching
                        // between mic and send replaces the whole subtree instead of reusing the
                        // other branch's slots.
                        composer.startGroup(-1110646508);
                        Modifier modifier_fillMaxSize = SizeKt.fillMaxSize(modifier, 48);
                        Action action = this.onPress;
                        // The two checks are joined with a non-short-circuit OR, so both changed
                        // calls run on every composition.
                        boolean zChanged2 = composer.changed(action);
                        Action action2 = this.onRelease;
                        boolean zChanged3 = zChanged2 | composer.changed(action2);
                        Object pointerHandler = composer.rememberedValue();
                        if (zChanged3 || pointerHandler == emptyValue) {
                            pointerHandler = new PointerHandler(action, action2, 1);
                            composer.updateRememberedValue(pointerHandler);
                        }
                        // The pointer-input key is the constant Unit and never changes, so new
                        // press or release actions reach the modifier only through the rebuilt
                        // handler object.
                        Modifier modifier_pointerInput = PointerInputKt.pointerInput(modifier_fillMaxSize, unit, (PointerInputEventHandler) pointerHandler);
                        // The mic box uses Middle alignment to place the icon.
                        MeasurePolicy measurePolicyBoxMeasurePolicy = BoxKt.boxMeasurePolicy(AlignmentConstants.Middle, false);
                        int compoundHash2 = Long.hashCode(composer.compoundKeyHash);
                        CompositionLocalMap localMap2 = composer.currentFrame();
                        Modifier modifierMaterializeModifier2 = ComposedModifier.materializeModifier(modifier_pointerInput, composer);
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(composeNodeInit);
                        } else {
                            composer.useNode();
                        }
                        ComposeHelpers.set(measurePolicyBoxMeasurePolicy, composer, composeSetter);
                        ComposeHelpers.set(localMap2, composer, composeSetter2);
                        // Performs the hash and apply-block steps of the row node in a single
                        // helper call.
                        ComposeHelper.updateNode(compoundHash2, composer, composeSetter3, composer, composeBlockSetter);
                        ComposeHelpers.set(modifierMaterializeModifier2, composer, composeSetter4);
                        ImageVector micIcon = AppSupportHelper.getMicIcon();
                        // This is the default tint, and it is kept whenever loadingState is true.
                        long color = Color.highlight;
                        // Both branches open and close a group, so the slot layout has the same
                        // shape either way; only the non-loading branch reads LocalAppTokens and
                        // replaces the color with primary.
                        if (((Boolean) loadingState.getValue()).booleanValue()) {
                            composer.startGroup(-1122690834);
                            composer.endGroup(false);
                        } else {
                            composer.startGroup(-1122689710);
                            color = ((ColorScheme) composer.consume(LocalAppTokens.current)).primary;
                            composer.endGroup(false);
                        }
                        IconHost.Icon(micIcon, null, null, color, composer, 48, 4);
                        // Closes the mic box node first, then the group opened for the mic branch.
                        composer.endGroup(true);
                        composer.endGroup(false);
                    } else {
                        composer.startGroup(-1109297264);
                        SuspendFunction2 suspendFunction2 = this.content;
                        // The send action is rebuilt only when content changes or the slot is
                        // empty.
                        boolean zChanged4 = composer.changed(suspendFunction2);
                        Object sendTextAction = composer.rememberedValue();
                        if (zChanged4 || sendTextAction == emptyValue) {
                            sendTextAction = new SendTextAction(suspendFunction2, mutableState, 0);
                            composer.updateRememberedValue(sendTextAction);
                        }
                        // Send button, with ChatScreensKt.lambdaInit14 as its content.
                        IconButtonComposable.IconButton((Action) sendTextAction, null, false, null, null, ChatScreensKt.lambdaInit14, composer, 1572864, 62);
                        composer.endGroup(false);
                    }
                    // Closes the row node opened by the first startNode.
                    composer.endGroup(true);
                } else {
                    // On a skipped composition, the previously emitted row stays as it was.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Builds the same tree as case 0 with FilePickerAction variant 9, StateUpdater variant
            // 23 for edits, PointerHandler variant 3, SendTextAction variant 1, the
            // BrowserPanelsKt content lambdas and different group keys; any layout change must be
            // made in both cases to keep them alike.
            default: {
                Composer composer = (Composer) composerArg;
                int flags = (Integer) flagsArg;
                boolean shouldExecute = composer.shouldExecute(flags & 1, (flags & 3) != 2);
                Unit unit = Unit.INSTANCE;
                if (shouldExecute) {
                    ModifierCompanion modifier = ModifierCompanion.INSTANCE;
                    Modifier modifierPadding = PaddingKt.padding(SizeKt.fillMaxWidth(modifier, 1.0f), 8);
                    VerticalAlignment vertical = AlignmentConstants.CenterVertically;
                    RowMeasurePolicy measurePolicyRememberBox = BoxLayout.rememberBox(Alignments.Start, vertical, composer, 48);
                    int compoundHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap localMap = composer.currentFrame();
                    Modifier modifierMaterializeModifier = ComposedModifier.materializeModifier(modifierPadding, composer);
                    ComposeNodeCompanion.Constructor.getClass();
                    ComposeNodeInit composeNodeInit = ComposeNodeSetters.init;
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(composeNodeInit);
                    } else {
                        composer.useNode();
                    }
                    ComposeSetter composeSetter = ComposeNodeSetters.setMeasurePolicy;
                    ComposeHelpers.set(measurePolicyRememberBox, composer, composeSetter);
                    ComposeSetter composeSetter2 = ComposeNodeSetters.setDensity;
                    ComposeHelpers.set(localMap, composer, composeSetter2);
                    Integer numValueOf = compoundHash;
                    ComposeSetter composeSetter3 = ComposeNodeSetters.setHash;
                    ComposeHelpers.setCompositeHash(composer, numValueOf, composeSetter3);
                    ComposeBlockSetter composeBlockSetter = ComposeNodeSetters.applyBlock;
                    ComposeHelpers.setBlock(composer, composeBlockSetter);
                    ComposeSetter composeSetter4 = ComposeNodeSetters.setModifier;
                    ComposeHelpers.set(modifierMaterializeModifier, composer, composeSetter4);
                    WebViewHolder webViewHolder = this.owner;
                    boolean zChanged = composer.changedInstance(webViewHolder);
                    Object filePickerAction = composer.rememberedValue();
                    EmptyValue emptyValue = ComposerCompanion.Empty;
                    if (zChanged || filePickerAction == emptyValue) {
                        filePickerAction = new FilePickerAction(webViewHolder, 9);
                        composer.updateRememberedValue(filePickerAction);
                    }
                    IconButtonComposable.IconButton((Action) filePickerAction, null, false, null, null, BrowserPanelsKt.lambdaInit20, composer, 1572864, 62);
                    MutableState mutableState = this.textState;
                    String str = (String) mutableState.getValue();
                    if (1.0f <= 0.0d) {
                        Preconditions.check("invalid weight; must be greater than zero");
                    }
                    LayoutWeight layoutWeight = new LayoutWeight(1.0f, true);
                    TextFieldColors textFieldColorsRgb = ColorUtilsKt.rgb(24);
                    TypographyTokens typographyTokens = ((Typography) composer.consume(LocalTypography.current)).bodyStyle;
                    Object valueChangeAction = composer.rememberedValue();
                    // As in case 0, this callback is built once and is not rebuilt for a new
                    // textState object.
                    if (valueChangeAction == emptyValue) {
                        valueChangeAction = new StateUpdater(mutableState, 23);
                        composer.updateRememberedValue(valueChangeAction);
                    }
                    OutlinedTextFieldHost.OutlinedTextField(str, (Callback1) valueChangeAction, layoutWeight, false, false, typographyTokens, null, BrowserPanelsKt.lambdaInit21, null, null, null, null, null, false, 3, 0, textFieldColorsRgb, null, composer, 12582960, 100663296, 6029144);
                    // Blank text shows the mic box, and anything else shows the send button.
                    if (StringsKt.isBlank((String) mutableState.getValue())) {
                        composer.startGroup(-1379377793);
                        Modifier modifier_fillMaxSize = SizeKt.fillMaxSize(modifier, 48);
                        Action action = this.onPress;
                        boolean zChanged2 = composer.changed(action);
                        Action action2 = this.onRelease;
                        boolean zChanged3 = zChanged2 | composer.changed(action2);
                        Object pointerHandler = composer.rememberedValue();
                        if (zChanged3 || pointerHandler == emptyValue) {
                            pointerHandler = new PointerHandler(action, action2, 3);
                            composer.updateRememberedValue(pointerHandler);
                        }
                        Modifier modifier_pointerInput = PointerInputKt.pointerInput(modifier_fillMaxSize, unit, (PointerInputEventHandler) pointerHandler);
                        MeasurePolicy measurePolicyBoxMeasurePolicy = BoxKt.boxMeasurePolicy(AlignmentConstants.Middle, false);
                        int compoundHash2 = Long.hashCode(composer.compoundKeyHash);
                        CompositionLocalMap localMap2 = composer.currentFrame();
                        Modifier modifierMaterializeModifier2 = ComposedModifier.materializeModifier(modifier_pointerInput, composer);
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(composeNodeInit);
                        } else {
                            composer.useNode();
                        }
                        ComposeHelpers.set(measurePolicyBoxMeasurePolicy, composer, composeSetter);
                        ComposeHelpers.set(localMap2, composer, composeSetter2);
                        ComposeHelper.updateNode(compoundHash2, composer, composeSetter3, composer, composeBlockSetter);
                        ComposeHelpers.set(modifierMaterializeModifier2, composer, composeSetter4);
                        ImageVector micIcon = AppSupportHelper.getMicIcon();
                        long color = Color.highlight;
                        // Uses the same empty-group pattern as case 0: highlight while loading,
                        // and the theme's primary color otherwise.
                        if (((Boolean) loadingState.getValue()).booleanValue()) {
                            composer.startGroup(1428459763);
                            composer.endGroup(false);
                        } else {
                            composer.startGroup(1428460887);
                            color = ((ColorScheme) composer.consume(LocalAppTokens.current)).primary;
                            composer.endGroup(false);
                        }
                        IconHost.Icon(micIcon, null, null, color, composer, 48, 4);
                        composer.endGroup(true);
                        composer.endGroup(false);
                    } else {
                        composer.startGroup(-1378072755);
                        SuspendFunction2 suspendFunction2 = this.content;
                        boolean zChanged4 = composer.changed(suspendFunction2);
                        Object sendTextAction = composer.rememberedValue();
                        if (zChanged4 || sendTextAction == emptyValue) {
                            sendTextAction = new SendTextAction(suspendFunction2, mutableState, 1);
                            composer.updateRememberedValue(sendTextAction);
                        }
                        IconButtonComposable.IconButton((Action) sendTextAction, null, false, null, null, BrowserPanelsKt.lambdaInit22, composer, 1572864, 62);
                        composer.endGroup(false);
                    }
                    // Closes the row node opened by the first startNode in this case.
                    composer.endGroup(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}

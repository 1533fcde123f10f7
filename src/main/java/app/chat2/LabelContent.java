/*
 * Builds three related screens, each from two layers plus a direct entry point. Cases 0, 3 and 7
 * draw a gray full-size Surface whose content is a new LabelContent for case 2, 5 or 6. Those
 * inner cases draw a full-size box that holds either a view made from the text, when enabled is
 * true, or a plain Text, and then an IconButton bound to onClick. Cases 1, 4 and the default case
 * instead pass text, enabled and onClick to ShowImagePreview, showWebDialog or SeekControls. The
 * same three values travel unchanged from the outer instance to the inner one.
 */
package app.chat2;

import app.browser.BrowserPanelsKt;
import app.channels.TextKt;
import app.chat.ui.ChatComposablesKt;
import app.chat.ui.ComposeScreensKt;
import app.database.TextLambda;
import app.functions.IconButtonComposable;
import app.functions.SurfaceKt;
import app.host.ComposeHelpers;
import app.host.Composer;
import app.host.ComposerCompanion;
import app.host.CompositionLocalMap;

import composables.ComposableLambda;
import composables.ComposableLambdaFactory;
import functions.Action;
import functions.Callback1;
import functions.SuspendFunction2;
import graphics.Color;
import io.ktor.server.engine.internal.LabelLambda;
import lang.Unit;
import layout.BoxKt;
import layout.PaddingKt;
import layout.RowScopeInstance;
import layout.Shape;
import layout.SizeKt;
import measure.MeasurePolicy;
import measure.TextStyleHolder;
import node.ComposeBlockSetter;
import node.ComposeNodeCompanion;
import node.ComposeNodeInit;
import node.ComposeNodeSetters;
import node.ComposeSetter;
import ui.AlignmentConstants;
import ui.ComposedModifier;
import ui.Modifier;
import ui.ModifierCompanion;
import viewinterop.IconKt;

// Full-size panel showing either a view or a text label, with a button at one corner.
public final class LabelContent implements SuspendFunction2 {
    /**
     * Selects the branch invoke runs: 0 through 7 have their own cases, and any other value runs
     * the default, which calls BrowserPanelsKt.SeekControls.
     */
    public final int caseIndex;
    /**
     * Shown as Text when enabled is false; when it is true, the text is captured into the
     * remembered lambda that the view call receives.
     */
    public final String text;
    /**
     * Chooses between the view and the Text in cases 2, 5 and 6, and is passed unchanged to the
     * called screens in cases 1, 4 and the default case.
     */
    public final boolean enabled;
    public final Action onClick;

    /**
     * Sets the same three fields as the other constructor, but takes the text first.
     */
    public LabelContent(String text, boolean enabled, Action onClick, int changed, int caseIndex) {
        this.caseIndex = caseIndex;
        this.text = text;
        this.enabled = enabled;
        this.onClick = onClick;
    }

    /**
     * The outer Surface cases use this constructor to build the inner content instance, with
     * caseIndex 2, 5 or 6.
     */
    public LabelContent(boolean enabled, String text, Action onClick, int caseIndex) {
        this.caseIndex = caseIndex;
        this.enabled = enabled;
        this.text = text;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.caseIndex) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int flags = (Integer) flagsArg;
                // Only flags whose low two bits equal 2 can make shouldExecute false; a skipped
                // composition keeps the previous Surface.
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    Shape shape = SizeKt.FillMaxSize;
                    long color = Color.gray;
                    boolean z = this.enabled;
                    Action action = this.onClick;
                    String str = this.text;
                    // Worked path: caseIndex 0 wraps new LabelContent(enabled, text, onClick, 2)
                    // as a composable lambda under a fixed key, so the Surface content runs case 2
                    // with the same three values.
                    SurfaceKt.Surface(shape, null, color, 0L, 0.0f, 0.0f, null, ComposableLambdaFactory.composableLambda(739452231, new LabelContent(z, str, action, 2), composer), composer, 12583302, 122);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer2 = (Composer) composerArg;
                boolean z2 = this.enabled;
                Action action2 = this.onClick;
                // The changed flags come from updateChangedFlags on a constant rather than from
                // flagsArg, which this case never reads.
                int iN2 = ComposeHelpers.updateChangedFlags(385);
                String str2 = this.text;
                // Passes text, enabled and onClick to ShowImagePreview, with text first.
                ChatScreensKt.ShowImagePreview(str2, z2, action2, composer2, iN2);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer3 = (Composer) composerArg;
                int flags2 = (Integer) flagsArg;
                if (composer3.shouldExecute(flags2 & 1, (flags2 & 3) != 2)) {
                    ModifierCompanion modifier = ModifierCompanion.INSTANCE;
                    float f = 0.0f;
                    Shape shape2 = SizeKt.FillMaxSize;
                    // The box uses TopStart alignment, so a child without its own alignment sits
                    // at the top-start corner.
                    MeasurePolicy measurePolicyBoxMeasurePolicy = BoxKt.boxMeasurePolicy(AlignmentConstants.TopStart, false);
                    int compoundHash = Long.hashCode(composer3.compoundKeyHash);
                    CompositionLocalMap compositionLocalMapCurrentFrame = composer3.currentFrame();
                    // SizeKt.FillMaxSize is used both as the box modifier here and as the child's
                    // modifier in each branch below.
                    Modifier modifierMaterializeModifier = ComposedModifier.materializeModifier(shape2, composer3);
                    ComposeNodeCompanion.Constructor.getClass();
                    ComposeNodeInit composeNodeInit = ComposeNodeSetters.init;
                    // Opens the box node, creating it while inserting and otherwise reusing the
                    // existing one; the endGroup(true) after the button closes it.
                    composer3.startNode();
                    if (composer3.inserting) {
                        composer3.createNode(composeNodeInit);
                    } else {
                        composer3.useNode();
                    }
                    ComposeSetter composeSetter = ComposeNodeSetters.setMeasurePolicy;
                    ComposeHelpers.set(measurePolicyBoxMeasurePolicy, composer3, composeSetter);
                    ComposeSetter composeSetter2 = ComposeNodeSetters.setDensity;
                    ComposeHelpers.set(compositionLocalMapCurrentFrame, composer3, composeSetter2);
                    ComposeSetter composeSetter3 = ComposeNodeSetters.setHash;
                    ComposeHelpers.setCompositeHash(composer3, compoundHash, composeSetter3);
                    ComposeBlockSetter composeBlockSetter = ComposeNodeSetters.applyBlock;
                    ComposeHelpers.setBlock(composer3, composeBlockSetter);
                    ComposeSetter composeSetter4 = ComposeNodeSetters.setModifier;
                    ComposeHelpers.set(modifierMaterializeModifier, composer3, composeSetter4);
                    RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
                    // Each branch runs inside its own keyed group, so a change to enabled replaces
                    // the child instead of reusing slots from the other branch.
                    if (this.enabled) {
                        composer3.startGroup(-798994980);
                        String str3 = this.text;
                        // The lambda is rebuilt only when the text changes or the slot is empty,
                        // so an unchanged text passes the same lambda object again.
                        boolean zChanged = composer3.changed(str3);
                        Object textLambda = composer3.rememberedValue();
                        if (zChanged || textLambda == ComposerCompanion.Empty) {
                            textLambda = new TextLambda(str3, 24);
                            composer3.updateRememberedValue(textLambda);
                        }
                        // The view call receives the text-bound lambda along with the full-size
                        // modifier.
                        IconKt.Icon((Callback1) textLambda, shape2, null, composer3, 48, 4);
                        composer3.endGroup(false);
                    } else {
                        composer3.startGroup(-798422131);
                        String str4 = this.text;
                        // When disabled, this shows the raw text in TextStyleHolder.Default.
                        TextKt.Text(str4, null, shape2, TextStyleHolder.Default, f, composer3, 1573296, 4024);
                        composer3.endGroup(false);
                    }
                    // The button modifier is aligned to Center through RowScopeInstance and padded
                    // by 16; because the button is emitted after the child, it is drawn above it
                    // in the box.
                    Modifier modifierPadding = PaddingKt.padding(rowScopeInstance.align(modifier, AlignmentConstants.Center), 16);
                    ComposableLambda lambda = ChatScreensKt.lambdaInit15;
                    // onClick is passed as it is, without being remembered, so each composition
                    // hands the current action to the button.
                    IconButtonComposable.IconButton(this.onClick, modifierPadding, false, null, null, lambda, composer3, 1572864, 60);
                    // Closes the box node opened by startNode.
                    composer3.endGroup(true);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer4 = (Composer) composerArg;
                int flags3 = (Integer) flagsArg;
                if (composer4.shouldExecute(flags3 & 1, (flags3 & 3) != 2)) {
                    Shape shape3 = SizeKt.FillMaxSize;
                    long color2 = Color.gray;
                    boolean z3 = this.enabled;
                    Action action3 = this.onClick;
                    String str5 = this.text;
                    // caseIndex 3 wraps case 5 in the same way case 0 wraps case 2, under a
                    // different lambda key.
                    SurfaceKt.Surface(shape3, null, color2, 0L, 0.0f, 0.0f, null, ComposableLambdaFactory.composableLambda(421729737, new LabelContent(z3, str5, action3, 5), composer4), composer4, 12583302, 122);
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer5 = (Composer) composerArg;
                boolean z4 = this.enabled;
                Action action4 = this.onClick;
                int iN22 = ComposeHelpers.updateChangedFlags(385);
                String str6 = this.text;
                // Does the same forwarding as case 1, this time to showWebDialog.
                ChatComposablesKt.showWebDialog(str6, z4, action4, composer5, iN22);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer6 = (Composer) composerArg;
                int flags4 = (Integer) flagsArg;
                if (composer6.shouldExecute(flags4 & 1, (flags4 & 3) != 2)) {
                    ModifierCompanion modifier2 = ModifierCompanion.INSTANCE;
                    float f2 = 0.0f;
                    Shape shape4 = SizeKt.FillMaxSize;
                    MeasurePolicy measurePolicyBoxMeasurePolicy2 = BoxKt.boxMeasurePolicy(AlignmentConstants.TopStart, false);
                    int compoundHash2 = Long.hashCode(composer6.compoundKeyHash);
                    CompositionLocalMap compositionLocalMapCurrentFrame2 = composer6.currentFrame();
                    Modifier modifierMaterializeModifier2 = ComposedModifier.materializeModifier(shape4, composer6);
                    ComposeNodeCompanion.Constructor.getClass();
                    ComposeNodeInit composeNodeInit2 = ComposeNodeSetters.init;
                    composer6.startNode();
                    if (composer6.inserting) {
                        composer6.createNode(composeNodeInit2);
                    } else {
                        composer6.useNode();
                    }
                    ComposeSetter composeSetter5 = ComposeNodeSetters.setMeasurePolicy;
                    ComposeHelpers.set(measurePolicyBoxMeasurePolicy2, composer6, composeSetter5);
                    ComposeSetter composeSetter6 = ComposeNodeSetters.setDensity;
                    ComposeHelpers.set(compositionLocalMapCurrentFrame2, composer6, composeSetter6);
                    ComposeSetter composeSetter7 = ComposeNodeSetters.setHash;
                    ComposeHelpers.setCompositeHash(composer6, compoundHash2, composeSetter7);
                    ComposeBlockSetter composeBlockSetter2 = ComposeNodeSetters.applyBlock;
                    ComposeHelpers.setBlock(composer6, composeBlockSetter2);
                    ComposeSetter composeSetter8 = ComposeNodeSetters.setModifier;
                    ComposeHelpers.set(modifierMaterializeModifier2, composer6, composeSetter8);
                    RowScopeInstance rowScopeInstance2 = RowScopeInstance.INSTANCE;
                    // Uses the same layout as case 2, with LabelLambda variant 4 for the view and
                    // ComposeScreensKt.cachedLambda114 as the button content.
                    if (this.enabled) {
                        composer6.startGroup(-110050918);
                        String str7 = this.text;
                        boolean zChanged2 = composer6.changed(str7);
                        Object labelLambda = composer6.rememberedValue();
                        if (zChanged2 || labelLambda == ComposerCompanion.Empty) {
                            labelLambda = new LabelLambda(str7, 4);
                            composer6.updateRememberedValue(labelLambda);
                        }
                        IconKt.Icon((Callback1) labelLambda, shape4, null, composer6, 48, 4);
                        composer6.endGroup(false);
                    } else {
                        composer6.startGroup(-109478069);
                        String str8 = this.text;
                        TextKt.Text(str8, null, shape4, TextStyleHolder.Default, f2, composer6, 1573296, 4024);
                        composer6.endGroup(false);
                    }
                    Modifier modifierPadding2 = PaddingKt.padding(rowScopeInstance2.align(modifier2, AlignmentConstants.Center), 16);
                    ComposableLambda lambda2 = ComposeScreensKt.cachedLambda114;
                    IconButtonComposable.IconButton(this.onClick, modifierPadding2, false, null, null, lambda2, composer6, 1572864, 60);
                    composer6.endGroup(true);
                } else {
                    composer6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer7 = (Composer) composerArg;
                int flags5 = (Integer) flagsArg;
                if (composer7.shouldExecute(flags5 & 1, (flags5 & 3) != 2)) {
                    ModifierCompanion modifier3 = ModifierCompanion.INSTANCE;
                    float f3 = 0.0f;
                    Shape shape5 = SizeKt.FillMaxSize;
                    MeasurePolicy measurePolicyBoxMeasurePolicy3 = BoxKt.boxMeasurePolicy(AlignmentConstants.TopStart, false);
                    int compoundHash3 = Long.hashCode(composer7.compoundKeyHash);
                    CompositionLocalMap compositionLocalMapCurrentFrame3 = composer7.currentFrame();
                    Modifier modifierMaterializeModifier3 = ComposedModifier.materializeModifier(shape5, composer7);
                    ComposeNodeCompanion.Constructor.getClass();
                    ComposeNodeInit composeNodeInit3 = ComposeNodeSetters.init;
                    composer7.startNode();
                    if (composer7.inserting) {
                        composer7.createNode(composeNodeInit3);
                    } else {
                        composer7.useNode();
                    }
                    ComposeSetter composeSetter9 = ComposeNodeSetters.setMeasurePolicy;
                    ComposeHelpers.set(measurePolicyBoxMeasurePolicy3, composer7, composeSetter9);
                    ComposeSetter composeSetter10 = ComposeNodeSetters.setDensity;
                    ComposeHelpers.set(compositionLocalMapCurrentFrame3, composer7, composeSetter10);
                    ComposeSetter composeSetter11 = ComposeNodeSetters.setHash;
                    ComposeHelpers.setCompositeHash(composer7, compoundHash3, composeSetter11);
                    ComposeBlockSetter composeBlockSetter3 = ComposeNodeSetters.applyBlock;
                    ComposeHelpers.setBlock(composer7, composeBlockSetter3);
                    ComposeSetter composeSetter12 = ComposeNodeSetters.setModifier;
                    ComposeHelpers.set(modifierMaterializeModifier3, composer7, composeSetter12);
                    RowScopeInstance rowScopeInstance3 = RowScopeInstance.INSTANCE;
                    // Uses the same layout again, with LabelLambda variant 27 for the view and
                    // BrowserPanelsKt.lambdaInit23 as the button content.
                    if (this.enabled) {
                        composer7.startGroup(1766938976);
                        String str9 = this.text;
                        boolean zChanged3 = composer7.changed(str9);
                        Object labelLambda2 = composer7.rememberedValue();
                        if (zChanged3 || labelLambda2 == ComposerCompanion.Empty) {
                            labelLambda2 = new LabelLambda(str9, 27);
                            composer7.updateRememberedValue(labelLambda2);
                        }
                        IconKt.Icon((Callback1) labelLambda2, shape5, null, composer7, 48, 4);
                        composer7.endGroup(false);
                    } else {
                        composer7.startGroup(1767512662);
                        String str10 = this.text;
                        TextKt.Text(str10, null, shape5, TextStyleHolder.Default, f3, composer7, 1573296, 4024);
                        composer7.endGroup(false);
                    }
                    Modifier modifierPadding3 = PaddingKt.padding(rowScopeInstance3.align(modifier3, AlignmentConstants.Center), 16);
                    ComposableLambda lambda3 = BrowserPanelsKt.lambdaInit23;
                    IconButtonComposable.IconButton(this.onClick, modifierPadding3, false, null, null, lambda3, composer7, 1572864, 60);
                    composer7.endGroup(true);
                } else {
                    composer7.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer8 = (Composer) composerArg;
                int flags6 = (Integer) flagsArg;
                if (composer8.shouldExecute(flags6 & 1, (flags6 & 3) != 2)) {
                    Shape shape6 = SizeKt.FillMaxSize;
                    long color3 = Color.gray;
                    boolean z5 = this.enabled;
                    Action action5 = this.onClick;
                    String str11 = this.text;
                    // caseIndex 7 wraps case 6, which completes the pairings 0 to 2, 3 to 5 and 7
                    // to 6.
                    SurfaceKt.Surface(shape6, null, color3, 0L, 0.0f, 0.0f, null, ComposableLambdaFactory.composableLambda(-1311584189, new LabelContent(z5, str11, action5, 6), composer8), composer8, 12583302, 122);
                } else {
                    composer8.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer9 = (Composer) composerArg;
                boolean z6 = this.enabled;
                Action action6 = this.onClick;
                int iN23 = ComposeHelpers.updateChangedFlags(385);
                String str12 = this.text;
                // Reached for any value outside 0 to 7, negatives included; it passes the three
                // values to SeekControls with the same constant-based flags as cases 1 and 4.
                BrowserPanelsKt.SeekControls(str12, z6, action6, composer9, iN23);
                return Unit.INSTANCE;
            }
        }
    }
}

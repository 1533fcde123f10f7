/*
 * Builds the body of a WebDAV setting dialog. It is a column, spaced by spacing.medium and centred
 * horizontally, holding one full-width WizardInputField. classId picks the field: 0 shows
 * Password, 1 shows Port, and any other value shows Username. The field displays the current
 * string in the shared input state. Its change callback is a StateUpdater created with that same
 * state.
 */
package app.chat.ui;

import callbacks.Callback1;
import callbacks.SuspendFunction2;
import compose.ComposeNodeCompanion;
import compose.ComposeNodeSetters;
import compose.NodeFactory;
import forms.StateUpdater;
import app.host.ComposeHelpers;
import app.host.Composer;
import app.host.ComposerCompanion;
import host.EmptyValue;
import host.LocalScope;
import app.host.MutableState;
import layout.Arrangements;
import layout.ColumnKt;
import layout.ColumnMeasurePolicy;
import layout.HorizontalArrangement;
import layout.SizeModifiers;
import modifier.AlignmentConstants;
import modifier.ComposedModifier;
import modifier.Modifier2;
import modifier.ModifierCompanion;
import app.ui.theme.Spacing;
import types.Unit;
import wizard.WizardComposablesKt;

public final class WebdavFieldsContent implements SuspendFunction2 {
    public final int classId;
    public final Spacing spacing;
    public final MutableState input;

    public WebdavFieldsContent(Spacing spacing, MutableState mutableState, int i) {
        this.classId = i;
        this.spacing = spacing;
        this.input = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Shared values are read once before the switch, so all three branches use the same Unit,
        // empty marker, input, modifier companion and spacing.
        Unit unit = Unit.INSTANCE;
        EmptyValue empty = ComposerCompanion.Empty;
        MutableState input = this.input;
        // The companion serves both as the column's modifier and as the base of
        // fillMaxWidth(1.0F), so the field takes the full width of the column.
        ModifierCompanion companion = ModifierCompanion.Companion;
        Spacing spacing = this.spacing;
        switch (this.classId) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    int dirty = (Integer) obj2;
                    // Runs the body unless (dirty & 3) equals 2, the case where bit 1 is set and
                    // bit 0 is clear. For example, dirty 3 runs it and dirty 2 allows a skip.
                    if (composer.shouldExecute(0x1 & dirty, (dirty & 0x3) != 0x2)) {
                        HorizontalArrangement startArrangement = Arrangements.Start;
                        // Children are separated by spacing.medium and centred horizontally; with
                        // a single child, no gap is added.
                        ColumnMeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangements.spacedBy(spacing.medium), AlignmentConstants.CenterHorizontally, composer, 0);
                        // The composite key is folded to an int with Long.hashCode before it is
                        // written to the node.
                        int keyHash = Long.hashCode(composer.compositeKeyHash);
                        LocalScope locals = composer.currentCompositionLocalScope();
                        Modifier2 modifier = ComposedModifier.materialize(companion, composer);
                        ComposeNodeCompanion.Companion.getClass();
                        NodeFactory constructor = ComposeNodeSetters.Constructor;
                        composer.startReusableNode();
                        // First composition creates the column's layout node; later passes reuse
                        // the existing one. The four updates below apply measure policy, locals,
                        // key hash and modifier to whichever node is current.
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        ComposeHelpers.updateNode(columnPolicy, composer, ComposeNodeSetters.SetMeasurePolicy);
                        ComposeHelpers.updateNode(locals, composer, ComposeNodeSetters.SetLocals);
                        ComposeHelpers.updateCompositeKeyHash(composer, keyHash, ComposeNodeSetters.SetCompositeKeyHash);
                        ComposeHelpers.applyNodeCheck(composer, ComposeNodeSetters.NodeCheck);
                        ComposeHelpers.updateNode(modifier, composer, ComposeNodeSetters.SetModifier);
                        // The field always displays the state's current text, so a value copied
                        // into input before the dialog opens appears here.
                        String value = (String) input.getValue();
                        Modifier2 fieldModifier = SizeModifiers.fillMaxWidth(companion, 1.0F);
                        Object rememberedValue = composer.rememberedValue();
                        // The StateUpdater is built only when the slot is empty, on first
                        // composition. It is reused afterwards without comparing input, so it
                        // keeps the state object it was first given.
                        if (rememberedValue == empty) {
                            rememberedValue = new StateUpdater(input, 24);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        // Password and Username pass 0 as the seventh argument and share flag
                        // words 196656 and 32732. Port passes 3 and its own flag words instead.
                        WizardComposablesKt.WizardInputField(value, fieldModifier, 0L, 0L, null, "Password", 0, false, false, 0L, null, (Callback1) rememberedValue, composer,
                                196656, 196608, 32732);
                        // Closes the column node opened above; it must pair with that
                        // startReusableNode.
                        composer.endGroup(true);
                    } else {
                        // When skipped, the column and field from the previous pass stay as they
                        // were.
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 1:
                {
                    Composer composer = (Composer) obj;
                    int dirty = (Integer) obj2;
                    if (composer.shouldExecute(0x1 & dirty, (dirty & 0x3) != 0x2)) {
                        HorizontalArrangement startArrangement = Arrangements.Start;
                        ColumnMeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangements.spacedBy(spacing.medium), AlignmentConstants.CenterHorizontally, composer, 0);
                        int keyHash = Long.hashCode(composer.compositeKeyHash);
                        LocalScope locals = composer.currentCompositionLocalScope();
                        Modifier2 modifier = ComposedModifier.materialize(companion, composer);
                        ComposeNodeCompanion.Companion.getClass();
                        NodeFactory constructor = ComposeNodeSetters.Constructor;
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        ComposeHelpers.updateNode(columnPolicy, composer, ComposeNodeSetters.SetMeasurePolicy);
                        ComposeHelpers.updateNode(locals, composer, ComposeNodeSetters.SetLocals);
                        ComposeHelpers.updateCompositeKeyHash(composer, keyHash, ComposeNodeSetters.SetCompositeKeyHash);
                        ComposeHelpers.applyNodeCheck(composer, ComposeNodeSetters.NodeCheck);
                        ComposeHelpers.updateNode(modifier, composer, ComposeNodeSetters.SetModifier);
                        String value = (String) input.getValue();
                        Modifier2 fieldModifier = SizeModifiers.fillMaxWidth(companion, 1.0F);
                        Object rememberedValue = composer.rememberedValue();
                        if (rememberedValue == empty) {
                            // Same pattern as the password branch, with its own StateUpdater
                            // argument.
                            rememberedValue = new StateUpdater(input, 26);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        // Port differs from the other fields only in its label, the value 3 in the
                        // seventh argument and its flag words 1769520 and 32668.
                        WizardComposablesKt.WizardInputField(value, fieldModifier, 0L, 0L, null, "Port", 3, false, false, 0L, null, (Callback1) rememberedValue, composer, 1769520,
                                196608, 32668);
                        composer.endGroup(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    int dirty = (Integer) obj2;
                    if (composer.shouldExecute(0x1 & dirty, (dirty & 0x3) != 0x2)) {
                        HorizontalArrangement startArrangement = Arrangements.Start;
                        ColumnMeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangements.spacedBy(spacing.medium), AlignmentConstants.CenterHorizontally, composer, 0);
                        int keyHash = Long.hashCode(composer.compositeKeyHash);
                        LocalScope locals = composer.currentCompositionLocalScope();
                        Modifier2 modifier = ComposedModifier.materialize(companion, composer);
                        ComposeNodeCompanion.Companion.getClass();
                        NodeFactory constructor = ComposeNodeSetters.Constructor;
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        ComposeHelpers.updateNode(columnPolicy, composer, ComposeNodeSetters.SetMeasurePolicy);
                        ComposeHelpers.updateNode(locals, composer, ComposeNodeSetters.SetLocals);
                        ComposeHelpers.updateCompositeKeyHash(composer, keyHash, ComposeNodeSetters.SetCompositeKeyHash);
                        ComposeHelpers.applyNodeCheck(composer, ComposeNodeSetters.NodeCheck);
                        ComposeHelpers.updateNode(modifier, composer, ComposeNodeSetters.SetModifier);
                        String value = (String) input.getValue();
                        Modifier2 fieldModifier = SizeModifiers.fillMaxWidth(companion, 1.0F);
                        Object rememberedValue = composer.rememberedValue();
                        if (rememberedValue == empty) {
                            rememberedValue = new StateUpdater(input, 25);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        // Username mirrors the password branch except for its label and
                        // StateUpdater argument.
                        WizardComposablesKt.WizardInputField(value, fieldModifier, 0L, 0L, null, "Username", 0, false, false, 0L, null, (Callback1) rememberedValue, composer,
                                196656, 196608, 32732);
                        composer.endGroup(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}

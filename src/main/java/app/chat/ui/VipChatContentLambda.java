/*
 * Composable body with two uses, picked by kind. Kind 0 draws the chat input row: an attach
 * button, an outlined text field bound to the input text, and a trailing control. That control is
 * a mic box driven by pointer input when the text is blank and nothing is pending, or a send
 * button that runs LaunchUserActionB. Kind 1 only forwards its stored route, actions, modifier and
 * SyncViewModel to SettingsScreenKt.AdminDialogConfirmButton. Each constructor fixes the kind and
 * fills the shared fields with what its branch reads, so the field names fit only the kind 0 use.
 */
package app.chat.ui;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.prefs.AuthSettings;
import app.chat2.FilePickerAction;
import app.compose.NodeUpdates;
import app.functional.Action;
import app.functional.Callback1;
import app.functional.SuspendFunction2;
import app.functions.ColorScheme;
import app.functions.IconButtonComposable;
import app.functions.IconButtonHost;
import app.functions.LocalAppTokens;
import app.functions.OutlinedTextFieldHost;
import app.functions.TextFieldTokens;
import app.functions.TextFieldTokensKey;
import app.host.Composer;
import app.host.ComposerCompanion;
import app.host.ComposerFrame;
import app.host.ComposeHelpers;
import app.host.EmptyValue;
import app.host.MutableState;
import app.navigation3.WebViewHolder;
import app.runtime.ComposableLambdaFactory;
import app.alert.ScreenLambda;
import settings.SettingsScreenKt;
import app.support.AppSupportHelper;
import app.browser.SyncViewModel;
import app.text.TextChecks;
import app.ui.checks.Preconditions;
import app.ui.components.AdminRoute;
import app.ui.components.PointerHandler;
import app.ui.graphics.Color2;
import app.ui.input.PointerInputModifiers;
import app.ui.lambda.CoroutineScope;
import app.ui.layout.Arrangements;
import app.ui.layout.BoxLayout;
import app.ui.layout.LayoutKt;
import app.ui.layout.PaddingModifiers;
import app.ui.layout.RowLayout;
import app.ui.layout.RowMeasurePolicy;
import app.ui.layout.WeightModifier;
import app.ui.lazy.DragScrollState;
import app.ui.measure.MeasurePolicy;
import app.ui.modifier.Alignment;
import app.ui.modifier.AlignmentCompanion;
import app.ui.modifier.ComposedModifier;
import app.ui.modifier.Modifier2;
import app.ui.modifier.ModifierCompanion;
import app.ui.node.ComposeBlockSetter;
import app.ui.node.ComposeNodeInit;
import app.ui.node.ComposeNodeSetters;
import app.ui.node.ComposeSetter;
import app.ui.shape.CornerShape;
import app.ui.theme.Spacing;
import app.ui.vector.ImageVector;
import com.m3u.data.repository.playlist.AdminUser;
import com.m3u.data.repository.playlist.VIPChatMessage;
import kotlin.Unit;

public final class VipChatContentLambda implements SuspendFunction2 {
   /**
    * 0 selects the input row and 1 the dialog button; only the constructors set it.
    */
   public final int kind;
   /**
    * Holds a Spacing for kind 0 and an AdminRoute for kind 1.
    */
   public final Object source;
   public final Action onSelect;
   public final Action onRetry;
   /**
    * In kind 1, this field and the ones up to isRecording each hold an Action. In kind 0,
    * chatState holds the file launcher and sender holds the list state.
    */
   public final Object chatState;
   public final Object adminUser;
   public final Object scope;
   public final Object vipState;
   public final Object sender;
   public final Object inputText;
   public final Object vipMessage;
   public final Object isRecording;
   /**
    * In kind 1, uploadState holds the Modifier2 and theme holds the SyncViewModel; in kind 0 both
    * hold MutableState values.
    */
   public final Object uploadState;
   public final Object theme;

   /**
    * Builds the kind 1 form. The ten actions keep their parameter order, which is the order
    * AdminDialogConfirmButton receives them in.
    */
   public VipChatContentLambda(AdminRoute route, Action onSelect, Action onRetry, Action chatState, Action adminUser, Action scope, Action vipState, Action sender, Action inputText, Action vipMessage, Action isRecording, Modifier2 modifier, SyncViewModel syncViewModel, int flags) {
      this.kind = 1;
      this.source = route;
      this.onSelect = onSelect;
      this.onRetry = onRetry;
      this.chatState = chatState;
      this.adminUser = adminUser;
      this.scope = scope;
      this.vipState = vipState;
      this.sender = sender;
      this.inputText = inputText;
      this.vipMessage = vipMessage;
      this.isRecording = isRecording;
      this.uploadState = modifier;
      this.theme = syncViewModel;
   }

   /**
    * Builds the kind 0 form; the casts in invoke expect exactly these types in these fields.
    */
   public VipChatContentLambda(Spacing spacing, WebViewHolder launcher, AdminUser user, CoroutineScope coroutineScope, ChatViewModel viewModel, DragScrollState listState, MutableState inputText, MutableState vipMessage, Action onSelect, Action onRetry, MutableState isRecording, MutableState uploadState, MutableState theme) {
      this.kind = 0;
      this.source = spacing;
      this.chatState = launcher;
      this.adminUser = user;
      this.scope = coroutineScope;
      this.vipState = viewModel;
      this.sender = listState;
      this.inputText = inputText;
      this.vipMessage = vipMessage;
      this.onSelect = onSelect;
      this.onRetry = onRetry;
      this.isRecording = isRecording;
      this.uploadState = uploadState;
      this.theme = theme;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      switch (this.kind) {
         case 0: {
            Composer composer = (Composer) o;
            int changed = (Integer) o1;
            // Bit 0 and a test of the two low bits go to shouldExecute: changed 2 gives false for
            // the second argument, while 0, 1 or 3 give true.
            boolean shouldRun = composer.shouldExecute(changed & 1, (changed & 3) != 2);
            Unit unit = Unit.INSTANCE;
            if (shouldRun) {
               ModifierCompanion modifier = ModifierCompanion.INSTANCE;
               // The row fills the full width (fraction 1.0) and is padded by Spacing.medium.
               Modifier2 rowModifier = PaddingModifiers.padding(LayoutKt.fillWidth(modifier, 1.0F), ((Spacing) this.source).medium);
               Alignment centerVertically = AlignmentCompanion.centerVertically;
               RowMeasurePolicy rowPolicy = RowLayout.measurePolicy(Arrangements.start, centerVertically, composer, 48);
               int keyHash = Long.hashCode(composer.compositeKeyHash);
               ComposerFrame frame = composer.currentFrame();
               Modifier2 materialized = ComposedModifier.materialize(rowModifier, composer);
               ComposeNodeInit constructor = ComposeNodeSetters.constructor;
               // Opens the row node. The final endReplaceableGroup(true) of this branch closes it,
               // and everything composed in between becomes the row's content.
               composer.startNode();
               // While inserting, a new node is created; otherwise the existing node is reused.
               if (composer.inserting) {
                  composer.createNode(constructor);
               } else {
                  composer.useNode();
               }

               ComposeSetter setMeasurePolicy = ComposeNodeSetters.setMeasurePolicy;
               // The node receives its measure policy, locals, key hash, block and modifier in
               // this order, which is the same order the mic box below uses.
               ComposeHelpers.apply(rowPolicy, composer, setMeasurePolicy);
               ComposeSetter setLocals = ComposeNodeSetters.setLocals;
               ComposeHelpers.apply(frame, composer, setLocals);
               Integer hash = keyHash;
               ComposeSetter setKeyHash = ComposeNodeSetters.setKeyHash;
               ComposeHelpers.applyHash(composer, hash, setKeyHash);
               ComposeBlockSetter block = ComposeNodeSetters.block;
               ComposeHelpers.applyBlock(composer, block);
               ComposeSetter setModifier = ComposeNodeSetters.setModifier;
               ComposeHelpers.apply(materialized, composer, setModifier);
               WebViewHolder launcher = (WebViewHolder) this.chatState;
               // The attach action is rebuilt only when a different launcher instance arrives or
               // the slot is empty.
               boolean launcherChanged = composer.changedInstance(launcher);
               Object pickAction = composer.rememberedValue();
               EmptyValue empty = ComposerCompanion.empty;
               if (launcherChanged || pickAction == empty) {
                  pickAction = new FilePickerAction(launcher, 8);
                  composer.updateRememberedValue(pickAction);
               }

               IconButtonComposable.button((Action) pickAction, null, false, null, null, ComposeScreensKt.attachButtonContent, composer, 1572864, 62);
               MutableState textState = (MutableState) this.inputText;
               String text = (String) textState.getValue();
               // With the constant weight 1.0 this check always passes.
               if (!(1.0F > 0.0)) {
                  Preconditions.throwIllegalArgument("invalid weight; must be greater than zero");
               }

               WeightModifier weight = new WeightModifier(1.0F, true);
               CornerShape shape = ((TextFieldTokens) composer.consume(TextFieldTokensKey.local)).cornerShape;
               // Built once when the slot is empty and never rebuilt, so it keeps the textState
               // seen on the first pass.
               Object onValueChange = composer.rememberedValue();
               if (onValueChange == empty) {
                  onValueChange = new StateUpdater(textState, 15);
                  composer.updateRememberedValue(onValueChange);
               }

               // The field shows the text read above, takes weight 1.0 in the row, and uses the
               // corner shape from the TextFieldTokens local.
               OutlinedTextFieldHost.OutlinedTextField(text, (Callback1) onValueChange, weight, false, false, null, null, ComposeScreensKt.inputPlaceholder, null, null, null, null, null, false, 0, 0, shape, null, composer, 12582960, 0, 6291320);
               // The mic-or-send choice re-reads textState instead of using the earlier local.
               boolean blank = TextChecks.isBlank((String) textState.getValue());
               MutableState pendingMessage = (MutableState) this.vipMessage;
               // Empty input and no pending message: hold-to-record mic button; otherwise a send button.
               if (blank && (VIPChatMessage) pendingMessage.getValue() == null) {
                  // The mic and send branches use distinct group keys.
                  composer.startReplaceableGroup(-1592202131);
                  Modifier2 sizeModifier = LayoutKt.size(modifier, 48);
                  // The pointer handler is made from onSelect and onRetry the first time and kept
                  // afterwards; later instances of those actions are not picked up here.
                  Object pointerHandler = composer.rememberedValue();
                  if (pointerHandler == empty) {
                     pointerHandler = new PointerHandler(this.onSelect, this.onRetry, 2);
                     composer.updateRememberedValue(pointerHandler);
                  }

                  // The 48-size mic box gets the remembered handler through pointerInput, with
                  // Unit as the key.
                  Modifier2 micModifier = PointerInputModifiers.pointerInput(sizeModifier, unit, (PointerInputEventHandler) pointerHandler);
                  MeasurePolicy boxPolicy = BoxLayout.measurePolicy(AlignmentCompanion.contentAlignment, false);
                  int boxKeyHash = Long.hashCode(composer.compositeKeyHash);
                  ComposerFrame boxFrame = composer.currentFrame();
                  Modifier2 boxMaterialized = ComposedModifier.materialize(micModifier, composer);
                  // Opens the mic box node. Its setup mirrors the row node, and
                  // endReplaceableGroup(true) after the icon closes it.
                  composer.startNode();
                  if (composer.inserting) {
                     composer.createNode(constructor);
                  } else {
                     composer.useNode();
                  }

                  ComposeHelpers.apply(boxPolicy, composer, setMeasurePolicy);
                  ComposeHelpers.apply(boxFrame, composer, setLocals);
                  NodeUpdates.setKeyHash(boxKeyHash, composer, setKeyHash, composer, block);
                  ComposeHelpers.apply(boxMaterialized, composer, setModifier);
                  ImageVector micIcon = AppSupportHelper.getMicIcon();
                  long tint;
                  // isRecording must hold a non-null Boolean. While recording, the tint is the
                  // fixed Color2.primary; otherwise it is the primary of the scheme read from
                  // LocalAppTokens. Each branch sits in its own group.
                  if ((Boolean) ((MutableState) this.isRecording).getValue()) {
                     composer.startReplaceableGroup(1332717251);
                     composer.endReplaceableGroup(false);
                     tint = Color2.primary;
                  } else {
                     composer.startReplaceableGroup(1332718375);
                     tint = ((ColorScheme) composer.consume(LocalAppTokens.key)).primary;
                     composer.endReplaceableGroup(false);
                  }

                  IconButtonHost.Icon(micIcon, null, null, tint, composer, 48, 4);
                  composer.endReplaceableGroup(true);
                  // Closes the mic group opened above.
                  composer.endReplaceableGroup(false);
               } else {
                  // Send branch: the action is rebuilt when the user, scope or view model is a
                  // different instance, or when listState changed. The four MutableState holders
                  // are captured without acting as keys.
                  composer.startReplaceableGroup(-1591144070);
                  AdminUser user = (AdminUser) this.adminUser;
                  boolean userChanged = composer.changedInstance(user);
                  CoroutineScope coroutineScope = (CoroutineScope) this.scope;
                  boolean scopeChanged = userChanged | composer.changedInstance(coroutineScope);
                  ChatViewModel viewModel = (ChatViewModel) this.vipState;
                  boolean viewModelChanged = scopeChanged | composer.changedInstance(viewModel);
                  DragScrollState listState = (DragScrollState) this.sender;
                  boolean anyChanged = viewModelChanged | composer.changed(listState);
                  Object sendAction = composer.rememberedValue();
                  if (anyChanged || sendAction == empty) {
                     sendAction = new LaunchUserActionB(user, coroutineScope, viewModel, listState, pendingMessage, textState, (MutableState) this.uploadState, (MutableState) this.theme);
                     composer.updateRememberedValue(sendAction);
                  }

                  // The button content is a composable lambda under key -1986173537 that wraps
                  // ScreenLambda over pendingMessage.
                  IconButtonComposable.button((Action) sendAction, null, false, null, null, ComposableLambdaFactory.composableLambda(-1986173537, new ScreenLambda(pendingMessage, 21), composer), composer, 1572864, 62);
                  composer.endReplaceableGroup(false);
               }

               // Closes the row node.
               composer.endReplaceableGroup(true);
            } else {
               // Nothing to redraw, so the row's previous content is kept.
               composer.skipToGroupEnd();
            }

            return unit;
         }
         default: {
            Composer composer = (Composer) o;
            // Kind 1 passes its stored values straight through, casting uploadState back to
            // Modifier2 and theme to SyncViewModel.
            int flags = ComposeHelpers.changedFlags(1);
            AdminRoute route = (AdminRoute) this.source;
            Modifier2 modifier = (Modifier2) this.uploadState;
            SyncViewModel syncViewModel = (SyncViewModel) this.theme;
            SettingsScreenKt.AdminDialogConfirmButton(route, this.onSelect, this.onRetry, (Action) this.chatState, (Action) this.adminUser, (Action) this.scope, (Action) this.vipState, (Action) this.sender, (Action) this.inputText, (Action) this.vipMessage, (Action) this.isRecording, modifier, syncViewModel, composer, flags);
            return Unit.INSTANCE;
         }
      }
   }
}

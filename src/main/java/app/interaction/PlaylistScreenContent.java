/*
 * A Compose content lambda that reads channel, selector, visibility, enabled and programme state
 * and passes it to TvGuideComposables.ProgrammeGrid. It may skip its body depending on the changed
 * flags. It caches two callbacks in remembered slots: a function reference to
 * RemindController.onCancelRemindProgramme, and a PermissionCallback built from the permission
 * state and the controller. Each is rebuilt only when its inputs change or its slot is still
 * empty. The two rememberedValue reads must stay in this order, because Compose matches remembered
 * slots by position across recompositions.
 */
package app.interaction;

import app.host.ComposeRecorder;

import app.host.ComposerCompanion;

import androidx.compose.runtime.MutableState;

import androidx.compose.runtime.State;

import app.sheet.TvGuideComposables;

import app.ui.lambda.RemindFunctionReference;

import model.ChannelEntity;

import model.ChannelSelector;

import model.ProgrammeSelection;

import permission.PermissionState;

import playback.RemindController;

import callbacks.PermissionCallback;

import image.ImageModel;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;

import kotlin.reflect.KFunction;

import kotlin.Unit;

import java.util.List;

public final class PlaylistScreenContent implements Function2 {
    /**
     * Passed straight to ProgrammeGrid as its compact flag.
     */
    public final boolean compact;
    public final ImageModel logo;
    public final ImageModel background;
    public final PermissionState permission;
    public final MutableState channelState;
    public final MutableState selectorState;
    public final MutableState hiddenState;
    public final MutableState enabledState;
    public final MutableState programmesState;
    public final MutableState programmeListState;
    public final RemindController remindController;

    public PlaylistScreenContent(RemindController remindController, boolean z, ImageModel imageModel, ImageModel imageModel2, PermissionState permissionState, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6) {
        this.remindController = remindController;
        this.compact = z;
        this.logo = imageModel;
        this.background = imageModel2;
        this.permission = permissionState;
        this.channelState = mutableState;
        this.selectorState = mutableState2;
        this.hiddenState = mutableState3;
        this.enabledState = mutableState4;
        this.programmesState = mutableState5;
        this.programmeListState = mutableState6;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeRecorder composer = (ComposeRecorder) obj;
        int changed = ((Number) obj2).intValue();
        // The low two bits of changed decide the call: (changed & 3) != 2 is false only when they
        // are exactly 2, as for changed 2 or 6. Only then can shouldExecute let the body be
        // skipped.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            State channelState = this.channelState;
            ChannelEntity channel = (ChannelEntity) channelState.getValue();
            String selectorTitle = null;
            String channelTitle;
            if (channel != null) {
                channelTitle = channel.title;
            } else {
                channelTitle = null;
            }
            // A missing channel, missing selector or null title becomes an empty string, so
            // ProgrammeGrid always receives non-null titles.
            String channelSelectorTitle = "";
            if (channelTitle == null) {
                channelTitle = "";
            }

            ChannelSelector channelSelector = (ChannelSelector) this.selectorState.getValue();
            if (channelSelector != null) {
                selectorTitle = channelSelector.name;
            }
            if (selectorTitle != null) {
                channelSelectorTitle = selectorTitle;
            }

            ChannelEntity channelEntity = (ChannelEntity) channelState.getValue();
            // -1 is passed when there is no channel; the channel state is read again here instead
            // of reusing the earlier value.
            int channelEntityIndex = channelEntity != null ? channelEntity.id : -1;

            // hiddenState is inverted to give visibility; a null in this state or in enabledState
            // throws on unboxing.
            boolean visible = !(Boolean) this.hiddenState.getValue();
            boolean booleanValue = (Boolean) this.enabledState.getValue();
            ProgrammeSelection programmes = (ProgrammeSelection) this.programmesState.getValue();

            List programmeList = (List) this.programmeListState.getValue();
            RemindController controller = this.remindController;

            boolean controllerChanged = composer.changedInstance(controller);
            Object changedObj = composer.rememberedValue();
            Object empty = ComposerCompanion.empty;
            // The reference is built only when the controller instance changed or the slot is
            // empty, and it is stored so later recompositions reuse the same object.
            if (controllerChanged || changedObj == empty) {
                RemindFunctionReference remindFunctionReference = new RemindFunctionReference(1,
                        controller, RemindController.class, "onCancelRemindProgramme", "onCancelRemindProgramme(Lcom/m3u/data/database/model/Programme;)V", 0, 15);

                composer.updateRememberedValue(remindFunctionReference);
                changedObj = remindFunctionReference;
            }
            KFunction cancelRemind = (KFunction) changedObj;
            PermissionState permissionState = this.permission;
            // The non-short-circuit | makes both change checks run even when the first is true, so
            // each one still records its input.
            boolean callbackChanged = composer.changed(permissionState) | composer.changedInstance(controller);
            Object changedRemindCallback = composer.rememberedValue();

            // Rebuilt when either the permission state or the controller changed, or on first
            // composition when the slot is empty.
            if (callbackChanged || changedRemindCallback == empty) {
                changedRemindCallback = new PermissionCallback(6, permissionState, controller);
                composer.updateRememberedValue(changedRemindCallback);
            }
            Function1 remindCallback = (Function1) changedRemindCallback;

            // The KFunction reference also implements Function1, so it is passed as the second
            // callback after remindCallback.
            Function1 remindCb = (Function1) cancelRemind;

            ImageModel logo = this.logo;
            ImageModel background = this.background;
            TvGuideComposables.ProgrammeGrid(
                    channelTitle, channelSelectorTitle, channelEntityIndex, visible, booleanValue, this.compact,
                    logo, background, programmes, null, programmeList, remindCallback, remindCb, composer, 18874368
            );
        } else {
            // On skip, the composer jumps to the end of this group without calling ProgrammeGrid.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

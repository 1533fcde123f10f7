/*
 * Draws the confirm button of a WebDAV setting dialog, and classId picks the setting: 0 for
 * username, 1 for port, any other value for password. Each branch shows the matching confirm
 * content from ProviderComposables. The click action is a remembered WebdavRestartAction that
 * saves the edited input, hides the dialog and restarts a running service. It is rebuilt only when
 * settings or context change.
 */
package app.chat.ui;

import android.content.Context;

import callbacks.Action;
import callbacks.SuspendFunction2;
import app.host.Composer;
import app.host.ComposerCompanion;
import app.host.MutableState;
import app.functions.IconButtonComposable;
import app.prefs.AuthSettings;
import types.Unit;

public final class WebdavConfigDialog implements SuspendFunction2 {
    /**
     * These branch ids do not line up with WebdavRestartAction's: this class's 0, 1 and other map
     * to that class's 1, 0 and 2.
     */
    public final int classId;
    public final AuthSettings settings;
    public final Context context;
    public final MutableState input;
    public final MutableState visible;

    public WebdavConfigDialog(AuthSettings authSettings, Context context, MutableState mutableState, MutableState mutableState2, int i) {
        this.classId = i;
        this.settings = authSettings;
        this.context = context;
        this.input = mutableState;
        this.visible = mutableState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    int dirty = (Integer) obj2;
                    // (dirty & 3) != 2 is false only when bit 1 is set and bit 0 is clear, as with
                    // dirty 2. Dirty 0, 1 or 3 makes the body run.
                    if (composer.shouldExecute(0x1 & dirty, (dirty & 0x3) != 0x2)) {
                        AuthSettings settings = this.settings;
                        boolean changed = composer.changed(settings);
                        Context context = this.context;
                        // Uses | rather than ||, so changedInstance runs even when settings
                        // already differ; both checks execute on every pass.
                        boolean invalid = changed | composer.changedInstance(context);
                        Object rememberedValue = composer.rememberedValue();
                        // A new action is built on first composition or when either key changes,
                        // so a click always writes through the current settings and context.
                        if (invalid || rememberedValue == ComposerCompanion.Empty) {
                            MutableState visible = this.visible;
                            MutableState input = this.input;
                            // Restart action id 1 writes the username.
                            WebdavRestartAction action = new WebdavRestartAction(settings, context, input, visible, 1);
                            composer.updateRememberedValue(action);
                            rememberedValue = action;
                        }
                        // The remembered object is cast to Action and used as the button's click
                        // handler.
                        IconButtonComposable.IconButton((Action) rememberedValue, null, false, null, null, null, ProviderComposables.usernameConfirmContent, composer, 0x30000000, 0x1fe);
                    } else {
                        // When skipped, the button from the previous pass is kept and no action is
                        // rebuilt.
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) obj;
                    int dirty = (Integer) obj2;
                    if (composer.shouldExecute(0x1 & dirty, (dirty & 0x3) != 0x2)) {
                        AuthSettings settings = this.settings;
                        boolean changed = composer.changed(settings);
                        Context context = this.context;
                        boolean invalid = changed | composer.changedInstance(context);
                        Object rememberedValue = composer.rememberedValue();
                        if (invalid || rememberedValue == ComposerCompanion.Empty) {
                            MutableState visible = this.visible;
                            MutableState input = this.input;
                            // Restart action id 0 parses and stores the port.
                            WebdavRestartAction action = new WebdavRestartAction(settings, context, input, visible, 0);
                            composer.updateRememberedValue(action);
                            rememberedValue = action;
                        }
                        IconButtonComposable.IconButton((Action) rememberedValue, null, false, null, null, null, ProviderComposables.portConfirmContent, composer, 0x30000000, 0x1fe);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    int dirty = (Integer) obj2;
                    if (composer.shouldExecute(0x1 & dirty, (dirty & 0x3) != 0x2)) {
                        AuthSettings settings = this.settings;
                        boolean changed = composer.changed(settings);
                        Context context = this.context;
                        boolean invalid = changed | composer.changedInstance(context);
                        Object rememberedValue = composer.rememberedValue();
                        if (invalid || rememberedValue == ComposerCompanion.Empty) {
                            MutableState visible = this.visible;
                            MutableState input = this.input;
                            // Restart action id 2 stores the password.
                            WebdavRestartAction action = new WebdavRestartAction(settings, context, input, visible, 2);
                            composer.updateRememberedValue(action);
                            rememberedValue = action;
                        }
                        IconButtonComposable.IconButton((Action) rememberedValue, null, false, null, null, null, ProviderComposables.passwordConfirmContent, composer, 0x30000000, 0x1fe);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}

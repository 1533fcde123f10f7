/*
 * Renders an icon button whose click action is a remembered DispatchActionCallback, rebuilt only
 * when the focus state changes. Kind 0 uses actionIconContent with a callback of kind 1. Any other
 * kind uses alternateActionIconContent with a callback of kind 0, and both callback kinds submit
 * the state's text the same way.
 */
package app.chat.ui;

import app.core.Unit;
import app.focus.FocusState;
import app.functions.IconButtonComposable;
import app.host.Composer;
import app.host.ComposerCompanion;
import app.host.MutableState;
import app.lambdas.Action;
import app.lambdas.SuspendFunction2;

public final class RememberedActionContent implements SuspendFunction2 {
    public final int kind;
    public final FocusState focusState;
    public final MutableState state;

    public RememberedActionContent(FocusState repository, MutableState state, int i10) {
        this.kind = i10;
        this.focusState = repository;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer;
        int flags;
        boolean parametersChanged;
        switch (this.kind) {
            case 0:
                composer = (Composer) obj;
                flags = ((Integer) obj2).intValue();
                // Flags 2 gives parametersChanged false, and flags 3 gives true; shouldExecute
                // decides using this value and flags & 1.
                parametersChanged = (flags & 3) != 2;
                if (composer.shouldExecute(flags & 1, parametersChanged)) {
                    FocusState repository = this.focusState;
                    boolean changed = composer.changed(repository);
                    Object obj3 = composer.rememberedValue();
                    // The cached callback is replaced only when focusState differs from the last
                    // run or nothing is remembered yet. Because only focusState is compared, the
                    // MutableState captured first is kept until then.
                    if (changed || obj3 == ComposerCompanion.EMPTY) {
                        obj3 = new DispatchActionCallback(repository, this.state, 1);
                        composer.updateRememberedValue(obj3);
                    }
                    // The cast back to Action holds because this slot only ever stores a
                    // DispatchActionCallback.
                    IconButtonComposable.iconButton((Action) obj3, null, false, null, null, ComposeScreensKt.actionIconContent, composer, 1572864, 62);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                composer = (Composer) obj;
                flags = ((Integer) obj2).intValue();
                parametersChanged = (flags & 3) != 2;
                if (composer.shouldExecute(flags & 1, parametersChanged)) {
                    FocusState repository2 = this.focusState;
                    boolean changed2 = composer.changed(repository2);
                    Object obj4 = composer.rememberedValue();
                    if (changed2 || obj4 == ComposerCompanion.EMPTY) {
                        obj4 = new DispatchActionCallback(repository2, this.state, 0);
                        composer.updateRememberedValue(obj4);
                    }
                    // Same remember-then-render steps as kind 0, but with the alternate icon
                    // content.
                    IconButtonComposable.iconButton((Action) obj4, null, false, null, null, ComposeScreensKt.alternateActionIconContent, composer, 1572864, 62);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}

/*
 * Adapts two screens to the two-argument content form; the constructor used to build the instance
 * fixes which screen renders.
 */
package app.chat.ui;

import app.core.Unit;
import app.host.ComposeHelpers;
import app.host.Composer;
import app.lambdas.SuspendFunction2;
import app.layout.PaddingValues;
import app.modifier.Modifier2;

public final class SettingsContent implements SuspendFunction2 {
    public final int kind;
    public final PaddingValues padding;
    public final Modifier2 modifier;

    /**
     * Padding-first argument order gives kind 1, which renders ContentScreen.
     */
    public SettingsContent(PaddingValues paddingValues, Modifier2 modifier2, int unused) {
        this.kind = 1;
        this.padding = paddingValues;
        this.modifier = modifier2;
    }

    /**
     * Modifier-first argument order gives kind 0, which renders SettingsScreen.
     */
    public SettingsContent(Modifier2 modifier2, PaddingValues paddingValues, int unused) {
        this.kind = 0;
        this.modifier = modifier2;
        this.padding = paddingValues;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0:
                ComposeScreensKt.SettingsScreen(ComposeHelpers.updateChangedFlags(7), this.padding, this.modifier, composer);
                return Unit.INSTANCE;
            default:
                ContentScreensKt.ContentScreen(ComposeHelpers.updateChangedFlags(49), this.padding, this.modifier, composer);
                return Unit.INSTANCE;
        }
    }
}

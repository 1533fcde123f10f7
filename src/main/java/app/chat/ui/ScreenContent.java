/*
 * Adapts AdminScreen to the two-argument content form, passing the stored padding, callback,
 * modifier and view model along with the received composer.
 */
package app.chat.ui;

import app.core.Unit;
import app.host.ComposeHelpers;
import app.host.Composer;
import app.lambdas.Callback1;
import app.lambdas.SuspendFunction2;
import app.layout.PaddingValues;
import app.modifier.Modifier2;

public final class ScreenContent implements SuspendFunction2 {
    public final Callback1 callback;
    public final PaddingValues padding;
    public final AccountViewModel contentState;
    public final Modifier2 modifier;
    public final int off;

    /**
     * kind is kept in off, and both values lead to the same AdminScreen call.
     */
    public ScreenContent(PaddingValues paddingValues, Callback1 callback1, Modifier2 modifier2, AccountViewModel accountViewModel, int changed, int kind) {
        this.off = kind;
        this.padding = paddingValues;
        this.callback = callback1;
        this.modifier = modifier2;
        this.contentState = accountViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changedFlags;
        switch (this.off) {
            case 0:
                changedFlags = 385;
                ((Integer) obj2).intValue();
                // The incoming Integer is unboxed and discarded, so the caller's flags never reach
                // AdminScreen, which always gets updateChangedFlags(385). A non-Composer obj fails
                // the cast.
                ComposeScreensKt.AdminScreen(this.padding, this.callback, this.modifier, this.contentState, (Composer) obj, ComposeHelpers.updateChangedFlags(changedFlags));
                break;
            default:
                changedFlags = 385;
                ((Integer) obj2).intValue();
                ComposeScreensKt.AdminScreen(this.padding, this.callback, this.modifier, this.contentState, (Composer) obj, ComposeHelpers.updateChangedFlags(changedFlags));
                break;
        }
        return Unit.INSTANCE;
    }
}

/*
 * Captures the arguments of one SettingsComponents.ModalBottomSheet call so the call can be
 * replayed later with a new r0.q_2.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SheetContentLambda implements Function2 {
    public final h0.h4_2 drawerState;
    public final boolean expanded;
    public final z0.c_2 startPadding;
    public final z0.c_2 endPadding;
    public final Function0 onToggle;
    public final boolean enabled;
    public final boolean showHandle;
    public final int layoutFlags;
    public final int changedFlags;

    /**
     * Arguments are stored in order and forwarded in the same order, so each value's position, not
     * its name, decides the ModalBottomSheet slot it fills.
     */
    public SheetContentLambda(h0.h4_2 drawerState, boolean expanded, z0.c_2 content, z0.c_2 sheetContent, Function0 onExpandedChange, boolean gesturesEnabled, boolean enabled, int layoutFlags, int changedFlags) {
        this.drawerState = drawerState;
        this.expanded = expanded;
        this.startPadding = content;
        this.endPadding = sheetContent;
        this.onToggle = onExpandedChange;
        this.enabled = gesturesEnabled;
        this.showHandle = enabled;
        this.layoutFlags = layoutFlags;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        r0.q_2 it = (r0.q_2) p1;
        // Sets the lowest bit of layoutFlags before calling r0.h_2.N. changedFlags passes through
        // unchanged, and the second argument is ignored.
        int changed2 = this.layoutFlags | 1;
        int changed32 = r0.h_2.N(changed2);
        SettingsComponents.ModalBottomSheet(this.drawerState, this.expanded, this.startPadding, this.endPadding, this.onToggle, this.enabled, this.showHandle, it, changed32, this.changedFlags);
        return Unit.INSTANCE;
    }
}

/*
 * Holds two r0.h0_2 values, sheetState and peekState, both created as COLLAPSED. collapse() resets
 * both together, so each reads COLLAPSED afterwards.
 */
package app.ui.components;

public final class SheetState {
    public final r0.h0_2 sheetState;
    public final r0.h0_2 peekState;

    public SheetState() {
        r0.h0_2 createState = r0.h_2.B(ChatComposables.COLLAPSED);
        this.sheetState = createState;
        this.peekState = r0.h_2.B(ChatComposables.COLLAPSED);
    }

    public final void collapse() {
        this.sheetState.setValue(ChatComposables.COLLAPSED);
        this.peekState.setValue(ChatComposables.COLLAPSED);
    }
}

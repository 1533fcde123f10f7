/*
 * Toggles a sheet: built with expanded true it collapses the sheet; otherwise it sets both the
 * sheet value and the peek value to EXPANDED.
 */
package app.interaction;

import app.ui.components.SheetState;

import app.ui.components.SheetValue;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class ExpandAction implements Function0 {
    public final boolean expanded;
    public final SheetState stateHolder;

    public ExpandAction(boolean expanded, SheetState stateHolder) {
        this.expanded = expanded;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke() {
        SheetState sheetState = this.stateHolder;
        if (this.expanded) {
            sheetState.collapse();
        } else {
            SheetValue sheetValue = SheetValue.EXPANDED;
            // Both sheetState and peekState are written, because setting only one would leave them
            // holding different values.
            sheetState.sheetState.setValue(sheetValue);
            sheetState.peekState.setValue(sheetValue);
        }
        return Unit.INSTANCE;
    }
}

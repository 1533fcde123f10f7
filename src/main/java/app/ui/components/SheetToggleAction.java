/*
 * Settles a dragged sheet when invoked. It compares the current offset with half of the open
 * offset, then moves both SheetState values, the callbacks and the offset to either closed at 0 or
 * fully open.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SheetToggleAction implements Function0 {
    public final E.A_2 layoutInfo;
    public final float sizeFraction;
    public final SheetState sheetState;
    public final Function1 onStateChange;
    public final Function1 onOffsetChanged;
    public final r0.d0 offset;

    public SheetToggleAction(E.A_2 boxScope, float peekFraction, SheetState sheetState, Function1 onStateChange, Function1 onOffsetChanged, r0.d0 offset) {
        this.layoutInfo = boxScope;
        this.sizeFraction = peekFraction;
        this.sheetState = sheetState;
        this.onStateChange = onStateChange;
        this.onOffsetChanged = onOffsetChanged;
        this.offset = offset;
    }

    @Override
    public final Object invoke() {
        Float offsetValue;
        // Up to half of the open height the sheet snaps closed, beyond it snaps open
        boolean isExpanded = !(this.offset.h() <= D1.a_2.i(this.layoutInfo.b) * this.sizeFraction / 2);
        if (!isExpanded) {
            Object obj = this.sheetState.sheetState.getValue();
            // onStateChange fires only when the value held in sheetState differs by reference from
            // the target, so repeated settles at the same end report nothing.
            if (obj != ChatComposables.COLLAPSED) {
                this.onStateChange.invoke(ChatComposables.COLLAPSED);
            }
            this.sheetState.collapse();
            offsetValue = new Float(0.0f);
        } else {
            Object obj = this.sheetState.sheetState.getValue();
            if (obj != ChatComposables.EXPANDED) {
                this.onStateChange.invoke(ChatComposables.EXPANDED);
            }
            this.sheetState.sheetState.setValue(ChatComposables.EXPANDED);
            this.sheetState.peekState.setValue(ChatComposables.EXPANDED);
            offsetValue = new Float(D1.a_2.i(this.layoutInfo.b) * this.sizeFraction);
        }
        // The callback receives the target before offset.i stores it.
        this.onOffsetChanged.invoke(offsetValue);
        this.offset.i(offsetValue.floatValue());
        return Unit.INSTANCE;
    }
}

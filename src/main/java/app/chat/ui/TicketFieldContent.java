/*
 * Re-invokes a ticket list composable with the list, text and callback captured at construction.
 * classId 0 calls ProviderComposables.TicketList; any other value calls
 * ChatComposables.TicketList.
 */
package app.chat.ui;

import callbacks.Callback1;
import callbacks.SuspendFunction2;
import app.host.ComposeHelpers;
import app.host.Composer;
import types.Unit;

import java.util.List;

public final class TicketFieldContent implements SuspendFunction2 {
    public final int classId;
    public final List items;
    public final String text;
    public final Callback1 onValueChange;
    public final int changed;

    public TicketFieldContent(List list, String str, Callback1 callback, int i, int i2) {
        this.classId = i2;
        this.items = list;
        this.text = str;
        this.onValueChange = callback;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.classId;
        // The Integer argument is unboxed only as a check and its value is unused; a non-Integer
        // throws ClassCastException.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (classId) {
            case 0:
                {
                    // Sets bit 0 on the saved flags before updateChangedFlags adjusts them, e.g.
                    // saved 6 goes in as 7.
                    int dirty = ComposeHelpers.updateChangedFlags(changed | 1);
                    ProviderComposables.TicketList(items, this.text, onValueChange, composer, dirty);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int dirty = ComposeHelpers.updateChangedFlags(changed | 1);
                    ChatComposables.TicketList(items, this.text, onValueChange, composer, dirty);
                    return Unit.INSTANCE;
                }
        }
    }
}

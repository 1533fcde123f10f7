/*
 * Callback with no arguments that performs one of four updates on a ScreenViewModel, picked by the
 * mode fixed at construction, and returns C_2.a in every case.
 */
package app.player.ui;

import K9.O0_2;

import app.common.Event;

import app.viewmodel.ScreenViewModel;

import e9.C_2;

public final class CounterUpdateAction implements s9.a_2 {
    public final int mode;
    public final ScreenViewModel holder;

    public CounterUpdateAction(ScreenViewModel holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        // Mode 0 passes an empty string to inputText, 1 passes a new Event wrapping C_2.a to
        // event, 2 increments counter, and any other value, negative ones included, calls
        // trigger.k(null).
        switch (this.mode) {
            case 0:
                O0_2 flow = this.holder.inputText;
                flow.getClass();
                flow.l(null, "");
                return C_2.a;
            case 1:
                ScreenViewModel viewModel = this.holder;
                C_2 unit = C_2.a;
                Event event = new Event(unit);
                O0_2 flow2 = viewModel.event;
                flow2.getClass();
                flow2.l(null, event);
                return unit;
            case 2:
                O0_2 counter = this.holder.counter;
                // Reads the current Number, adds one and hands the result to l, so a counter at 4
                // becomes 5.
                counter.l(null, Integer.valueOf(((Number) counter.getValue()).intValue() + 1));
                return C_2.a;
            default:
                this.holder.trigger.k(null);
                return C_2.a;
        }
    }
}

/*
 * Flow over an array of source flows that, when collected, hands the collector, continuation,
 * sources and a mode-specific pair of helpers to L9.c_2.a.
 */
package flow.ops;

import G1.t_2;

import K9.h_2;
import K9.i_2;

import e9.C_2;

import app.functions.u0_2;

import i9.c_2;

public final class CombinedFlowCollector implements h_2 {
    public final int mode;
    public final h_2[] flows;

    public CombinedFlowCollector(h_2[] flows, int mode) {
        this.mode = mode;
        this.flows = flows;
    }

    @Override
    public final Object collect(i_2 flowCollector, c_2 continuation) {
        // Mode 0 uses t_2 with CombinedValuesTransform variant 0; every other mode uses u0_2 with
        // variant 1.
        switch (this.mode) {
            case 0: {
                final h_2[] sources = this.flows;
                Object result = L9.c_2.a(flowCollector, continuation, new t_2(sources, 24), new CombinedValuesTransform(3, 0, null), sources);
                // The suspended marker is passed back unchanged so the caller can suspend; any
                // other result becomes C_2.a.
                return result != j9.a_2.COROUTINE_SUSPENDED ? C_2.a : result;
            }
            default: {
                final h_2[] sources = this.flows;
                Object result = L9.c_2.a(flowCollector, continuation, new u0_2(sources, 4), new CombinedValuesTransform(3, 1, null), sources);
                return result != j9.a_2.COROUTINE_SUSPENDED ? C_2.a : result;
            }
        }
    }
}

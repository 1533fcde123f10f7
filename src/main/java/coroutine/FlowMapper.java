/*
 * Wraps a FlowSource: collecting it collects the upstream through an IndexedCollector placed
 * around the downstream collector. mode picks the index: 16 for mode 0 and 21 for every other
 * mode.
 */
package coroutine;

import app.database.IndexedCollector;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;

import kotlinx.coroutines.flow.FlowCollector;

import flows.FlowSource;

public final class FlowMapper implements Flow {
    public final int mode;
    public final FlowSource upstream;

    public FlowMapper(FlowSource upstream, int mode) {
        this.mode = mode;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // Both branches differ only in the index given to IndexedCollector.
        switch (this.mode) {
            case 0:
                int i = 16;
                Object collect = this.upstream.collect(new IndexedCollector(collector, i), continuation);
                // The COROUTINE_SUSPENDED marker is returned as it is so the caller suspends; any
                // other upstream result is reported as Unit.
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            default:
                int i2 = 21;
                Object collect2 = this.upstream.collect(new IndexedCollector(collector, i2), continuation);
                return collect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : Unit.INSTANCE;
        }
    }
}

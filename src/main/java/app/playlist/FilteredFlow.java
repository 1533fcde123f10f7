/*
 * Wraps an upstream flow so that whatever it emits passes through a StreamItemMapper built from
 * the stored url, strings, selectors and lists. Construction only stores these values; no work
 * starts until collect is called. Each collect call builds a fresh mapper around the downstream
 * collector and collects the upstream into it, so no mapper state carries over between two
 * collections of the same flow.
 */
package app.playlist;

import K9.e_2;
import app.channel.ChannelSelector;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FilteredFlow implements Flow {
    /**
     * Upstream source, collected once per call to collect.
     */
    public final e_2 flow;

    public final String url;

    public final String key;

    public final String token;

    public final ChannelSelector mapper;

    public final List items;

    public final String title;

    public final ChannelSelector filter;

    public final List tags;

    public final ChannelSelector sorter;

    public final List order;

    public FilteredFlow(
            e_2 flow,
            String url,
            String key,
            String token,
            ChannelSelector mapper,
            List items,
            String title,
            ChannelSelector filter,
            List tags,
            ChannelSelector sorter,
            List order) {
        this.flow = flow;
        this.url = url;
        this.key = key;
        this.token = token;
        this.mapper = mapper;
        this.items = items;
        this.title = title;
        this.filter = filter;
        this.tags = tags;
        this.sorter = sorter;
        this.order = order;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // The mapper gets the downstream collector first, then every stored value in the order the
        // constructor received them.
        StreamItemMapper streamItemMapper = new StreamItemMapper(flowCollector,
                this.url, this.key, this.token,
                this.mapper, this.items, this.title,
                this.filter, this.tags, this.sorter,
                this.order);
        Object objCollect = this.flow.collect(streamItemMapper, continuation);
        // If the upstream parks, the suspended marker is handed back so the caller's coroutine
        // parks too; otherwise Unit reports completion.
        return objCollect == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect : Unit.INSTANCE;
    }
}

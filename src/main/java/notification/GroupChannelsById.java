/*
 * Coroutine body that buckets a list of track groups by type and keeps one format per type. Each
 * bucket's groups are mapped lazily through a Mapper, and the first mapped value becomes that
 * type's entry. create stores the input list on a new instance, and invoke builds that instance
 * and runs invokeSuspend at once. The body never returns the suspended marker, so each call
 * finishes synchronously.
 */
package notification;

import core.Unit;

import collections.CollectionUtils;
import collections.MapUtils;

import media.PageItem;
import media.TrackGroup;

import coroutines.Continuation;

import intrinsics.CoroutineSingletons;

import lambdas.SuspendLambda;

import functions.SuspendFunction2;

import sequences.Sequences;

import mappers.Mapper;

import app.compose.ComposeUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class GroupChannelsById extends SuspendLambda implements SuspendFunction2 {
    /**
     * The input list set by create; invokeSuspend reads it as a List of TrackGroup.
     */
    public Object channels;

    public GroupChannelsById(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object object, Continuation completion) {
        GroupChannelsById channelsById = new GroupChannelsById(2, completion);
        channelsById.channels = object;
        return channelsById;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((GroupChannelsById) create((List) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        List channels = (List) this.channels;
        CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ComposeUtils.throwOnFailure(object);
        // Group the track groups by their type, keeping first-seen order.
        LinkedHashMap groups = new LinkedHashMap<>();
        for (Object channel : channels) {
            Integer type = new Integer(((TrackGroup) channel).group.type);
            Object list = groups.get(type);
            if (list == null) {
                list = new ArrayList<>();
                groups.put(type, list);
            }
            ((List) list).add(channel);
        }
        Map results = new LinkedHashMap<>(MapUtils.mapCapacity(groups.size()));
        for (Map.Entry entry : (Set<Map.Entry>) groups.entrySet()) {
            // Every bucket holds at least one group, so the entry is the mapped value of its first
            // group. Because the sequence is lazy, later groups in the bucket are not mapped.
            results.put(entry.getKey(), (PageItem) Sequences.firstOrNull(
                    Sequences.map(CollectionUtils.asSequence((List) entry.getValue()), new Mapper(12))));
        }
        return results;
    }
}

/*
 * Coroutine body that maps each track group type to the formats of its selected tracks. It first
 * buckets the incoming groups by type, then walks each group's tracks in index order and keeps a
 * format only for selected tracks. create stores the input list on a new instance, and invoke
 * builds that instance and runs invokeSuspend at once. The body never returns the suspended
 * marker, so each call finishes synchronously.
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

import app.compose.ComposeUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class GroupChannelTracks extends SuspendLambda implements SuspendFunction2 {
    /**
     * The input list set by create; invokeSuspend reads it as a List of TrackGroup.
     */
    public Object channels;

    public GroupChannelTracks(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object object, Continuation completion) {
        GroupChannelTracks tracks = new GroupChannelTracks(2, completion);
        tracks.channels = object;
        return tracks;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((GroupChannelTracks) create((List) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        List channels = (List) this.channels;
        CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resume value carries a failure, it is rethrown before any work is done.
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
        // The result map is presized for the number of distinct types and keeps their first-seen
        // order.
        Map results = new LinkedHashMap<>(MapUtils.mapCapacity(groups.size()));
        for (Map.Entry entry : (Set<Map.Entry>) groups.entrySet()) {
            Object key = entry.getKey();
            List value = (List) entry.getValue();
            ArrayList formats = new ArrayList<>();
            for (TrackGroup group : (Iterable<TrackGroup>) value) {
                int length = group.length;
                ArrayList groupFormats = new ArrayList<>(length);
                // Example: a group of three tracks with only index 1 selected yields [null, f1,
                // null], and filterNotNull leaves [f1].
                for (int i = 0; i < length; i++) {
                    // Only selected tracks contribute a format.
                    PageItem format = null;
                    if (group.isSelected(i)) {
                        format = group.getFormat(i);
                    }
                    groupFormats.add(format);
                }
                // Formats from every group of the same type are appended to one list, in group
                // order.
                CollectionUtils.addAll(formats, CollectionUtils.filterNotNull(groupFormats));
            }
            results.put(key, formats);
        }
        return results;
    }
}

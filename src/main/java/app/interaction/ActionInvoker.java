/*
 * Dispatches on mode to one of three actions, and the four Object slots mean different things in
 * each. Mode 0 applies the current PlaybackStatus to PlayerActions. It then launches a KeyRemover
 * coroutine for every key in the overlay's key set, stores each job under its key, and collapses a
 * sheet. Mode 1 passes a string to a callback and then runs a follow-up, but only while a state
 * holds null. Any other mode launches a RemoveDeviceCoroutine in a given coroutine scope.
 */
package app.interaction;

import app.functions.MutexLoader;

import app.chat.ui.PlaylistViewModel;

import app.chat.ui.RemoveDeviceCoroutine;

import androidx.compose.runtime.MutableState;

import app.transition.KeyRemover;

import app.transition.OverlayState;

import app.ui.components.SheetState;

import app.ui.lambda.BuildersKt2;

import kotlinx.coroutines.CoroutineScope;

import playback.PlaybackStatus;

import player.PlayerActions;

import scheduling.DispatcherHolder;

import collections.CollectionsUtil;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import com.m3u.data.repository.playlist.AdminDevice;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public final class ActionInvoker implements Function0 {
    /**
     * Picks the branch in invoke: only 0 and 1 are matched, and every other value, for example 2
     * or -1, goes to device removal.
     */
    public final int mode;
    /**
     * The four slots are typed only by the casts in invoke, so a slot that does not match the mode
     * fails with ClassCastException when invoked, not when constructed.
     */
    public final Object state;
    public final Object target;
    public final Object source;
    public final Object callback;

    public ActionInvoker(Object target, Object source, Object callback, Object state, int mode) {
        this.mode = mode;
        this.target = target;
        this.source = source;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                PlaybackStatus value = (PlaybackStatus) ((MutableState) this.state).getValue();
                ((PlayerActions) this.target).applyState(value.state);
                OverlayState overlayState = (OverlayState) this.source;
                Object obj = DispatcherHolder.defaultDispatcher;
                Set set = (Set) overlayState.keysState.getValue();
                // The list only gathers one Unit per key, and its initial capacity comes from
                // CollectionsUtil.sizeOrDefault with 10 and the set.
                ArrayList arrayList = new ArrayList(CollectionsUtil.sizeOrDefault(10, set));
                Iterator it = set.iterator();
                while (true) {
                    if (it.hasNext()) {
                        Object obj2 = it.next();
                        // Each key gets its own KeyRemover job, and the job is recorded in jobs
                        // under that same key object.
                        overlayState.jobs.put(obj2, BuildersKt2.launch(overlayState, null, null, new KeyRemover(overlayState, obj2, null), 3));
                        arrayList.add(Unit.INSTANCE);
                    } else {
                        ((SheetState) this.callback).collapse();
                        return Unit.INSTANCE;
                    }
                }
            case 1:
                // The callback and follow-up run only when the state is null; a non-null state
                // makes this mode a no-op.
                if (((MutableState) this.state).getValue() == null) {
                    ((Function1) this.target).invoke((String) this.source);
                    ((Function0) this.callback).invoke();
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;

            default:
                AdminDevice adminDevice = (AdminDevice) this.callback;
                RemoveDeviceCoroutine removeDevice = new RemoveDeviceCoroutine((PlaylistViewModel) this.source, adminDevice, (MutexLoader) this.state, null);
                // The Job returned by launch is not kept, so nothing here can cancel the removal.
                BuildersKt2.launch((CoroutineScope) this.target, null, null, removeDevice, 3);
        }
        return Unit.INSTANCE;
    }
}

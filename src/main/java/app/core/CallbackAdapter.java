/*
 * One class stands in for many callback interfaces. Each instance carries a `kind` code and two
 * untyped slots, `first` and `second`, and the switching methods use `kind` to pick a branch that
 * casts the slots to what that branch needs. The branches cover media session work (remapping
 * track overrides, attaching surfaces, forwarding commands and state to controllers, removing
 * queue items), codec scoring, extractor creation and task scheduling. The largest method,
 * onEvents, turns a batch of player event flags into session bookkeeping and into platform metrics
 * events for errors, formats, network type and playback state. A caller must build the instance
 * with the kind and slot types that match the interface method it will call, because a mismatch
 * fails with ClassCastException at the cast.
 */
package app.core;

import android.media.DeniedByServerException;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaDrm;
import android.media.MediaDrmResetException;
import android.media.NotProvisionedException;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.system.ErrnoException;
import android.system.OsConstants;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Surface;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import adapters.TaskAdapter;
import analytics.AnalyticsHub;
import analytics.EventSnapshot;
import analytics.MetricsCollector;
import analytics.MetricsCompat;
import analytics.SessionManager;
import analytics.SessionRecord;
import analytics.StateEvents;
import async.PendingResult;
import audio.AudioInitException;
import audio.AudioWriteException;
import app.media.playback.ServiceHolder;
import codec.CodecListener;
import codec.CodecRenderer;
import codec.CodecSupport;
import codec.CodecTask;
import codec.Extractable;
import collect.FixedSet;
import collect.ListCursor;
import collect.TrackList;
import common.Checks;
import compat.ItemDescription;
import datasource.FileReadException;
import datasource.HttpConnectionException;
import datasource.HttpStatusException;
import datasource.InvalidContentException;
import datasource.NetworkIoException;
import decoder.DecoderException;
import decoder.DecoderInitException;
import dispatch.Dispatch;
import drm.DrmSessionError;
import drm.KeysExpiredException;
import drm.UnsupportedDrmException;
import errors.ErrorCodePair;
import events.MetricEvents;
import extractor.Extractor;
import extractor.Lookup;
import flow.Scorer;
import functions.Block;
import futures.FutureUtils;
import loading.LoadData;
import media.ChangeInfo;
import media.CodecParams;
import media.DrmData;
import media.DrmSchemes;
import media.Entry;
import media.EventFlags;
import media.ItemMetadata;
import media.ItemTimeline;
import media.Key;
import media.MediaFormat;
import media.Metadata;
import media.ParseError;
import media.PlaybackListener;
import media.PlaybackRate;
import media.PlayerError;
import media.Snapshot;
import media.SnapshotBuilder;
import media.TimelineWindow;
import media.TrackGroupState;
import media.TrackInfo;
import player.PlaybackFailure;
import player.PlayerCore;
import result.Done;
import runnables.EventRunnable;
import source.FormatExtractor;
import source.PeriodId;
import source.SourceFactory;
import source.SourceListener;
import subtitle.SubtitleExtractor;
import tasks.CancelHandle;
import tasks.Continuation;
import tasks.Subscriber;
import timing.Span;
import timing.Stepper;
import util.Dispatcher;
import util.FilterStep;
import util.Logger;
import util.MediaUtil;
import util.NetworkMonitor;
import util.Resolver;
import work.FlagTask;
import work.GuardedTask;
import work.ImmediateExecutor;

/**
 * Methods that switch on `kind` handle their listed codes and send every other code to a default
 * branch that casts the slots without checking. scoreCodec, tryAdvance, createExtractors, runTask
 * and onEvents ignore `kind` and rely only on what the slots hold.
 */
public final class CallbackAdapter
        implements CommandSink, Resolver, Listener, Advancer, FilterStep, Chain, Extractable, Scorer, Lookup, Dispatcher, Subscriber {

    /**
     * First captured value; each branch casts it to its own type (Controller, Stepper,
     * SessionState, LegacyStub, AnalyticsHub and so on).
     */
    public final Object first;
    /**
     * Second captured value, cast per branch in the same way as `first`.
     */
    public final Object second;
    /**
     * Selects the branch in the switching methods; the codes in use here are 0–2, 4, 5, 7, 9–12
     * and 15, and any other value reaches a default branch.
     */
    public final int kind;

    /**
     * General constructor; nothing checks that kind, first and second fit together until a method
     * casts them.
     */
    public CallbackAdapter(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    // The listener argument is not kept; only the renderer and the task are stored.
    public CallbackAdapter(CodecRenderer first, CodecListener second, CodecTask third) {
        // Fixed kind 15 sends invoke(Object) to the branch that reads `first` as the CodecRenderer
        // and `second` as the CodecTask.
        this.kind = 15;
        this.first = first;
        this.second = third;
    }

    /**
     * Gives 0 for a codec that CodecSupport accepts for the MIME string in `first` and the
     * parameters in `second`, and Integer.MAX_VALUE otherwise, so a supported codec always scores
     * lower than an unsupported one.
     */
    @Override public int scoreCodec(MediaCodecInfo info) {
        CodecParams params = (CodecParams) this.second;
        // Throws NullPointerException for missing parameters before any codec is inspected.
        params.getClass();

        return CodecSupport.isSupported(info, (String) this.first, params) ? 0 : Integer.MAX_VALUE;
    }

    @Override public void accept(Object o) {
        // Kinds 9, 10 and 11 drive a Player for a Controller; every other kind treats the argument
        // as a SourceListener.
        switch (this.kind) {
            case 9:
                Player player = (Player) o;
                Controller controller = (Controller) this.first;
                controller.getClass();

                Snapshot snapshot = (Snapshot) this.second;
                // Overrides key on track groups, and the controller may hold replacement groups
                // under the same id. Each override is moved to its replacement only when that
                // group exists and has the same type, and is kept as is otherwise.
                TrackList trackSelections = snapshot.overrides;
                if (!trackSelections.isEmpty()) {
                    // Starts from the snapshot with its overrides cleared, so the loop below adds
                    // back exactly one entry per original override, either remapped or unchanged.
                    SnapshotBuilder builder = snapshot.buildUpon().clearOverrides();
                    Iterator iter = trackSelections.values().iterator();
                    while (iter.hasNext()) {
                        Entry trackSelection = (Entry) iter.next();
                        Key group = trackSelection.key;
                        Key newGroup = (Key) controller.impl.groups.get(group.id);
                        if (newGroup != null && trackSelection.key.type == newGroup.type) {
                            // Example: an override on group id "a" of type 2 whose lookup finds a
                            // type-2 group becomes an Entry on the new group with the same track
                            // indices; a lookup that finds a type-1 group keeps the old entry.
                            builder.add(new Entry(newGroup, trackSelection.indices));
                        } else {
                            builder.add(trackSelection);
                        }
                    }
                    snapshot = builder.build();
                }

                // With no overrides, the snapshot reaches the player unchanged.
                player.setSnapshot(snapshot);
                break;
            case 10:
                player = ((Player) o);
                Controller receiver = (Controller) this.first;

                Session session = (Session) receiver.sessionRef.get();
                Request command = (Request) this.second;
                // A command for a session that is gone or released is dropped without any reply.
                if (session != null && !session.isReleased()) {
                    session.handle(command, false);
                }
                break;
            case 11:
                player = (Player) o;
                controller = (Controller) this.first;

                session = (Session) controller.sessionRef.get();
                // Fails with NullPointerException when the controller has no session, even though
                // only the player is used afterwards.
                session.getClass();
                Surface surface = (Surface) this.second;
                // A null surface clears both the player and the stored holder.
                if (surface == null) {
                    player.setSurface(null);
                    controller.surfaceHolder = null;
                } else {
                    // The same wrapper object is stored on the controller and given to the player,
                    // so controller.surfaceHolder refers to whatever the player currently renders
                    // to.
                    SurfaceWrapper holder = new SurfaceWrapper(surface);
                    controller.surfaceHolder = holder;
                    player.setSurface(holder);
                }
                break;
            default:
                SourceListener listener = (SourceListener) o;

                Playback playback = (Playback) this.first;
                // Forwards the load data together with the number and item that the Playback in
                // `first` carries; the item must be a PeriodId.
                listener.onLoadData(playback.number, (PeriodId) playback.item, ((LoadData) this.second));
                break;
        }
    }

    /**
     * Does nothing once the stepper is done. Otherwise it refreshes, moves the span start from the
     * stepper's current offset, and tries to advance to the span's new end; a false result from
     * advance marks the stepper done.
     */
    @Override public boolean tryAdvance() {
        Stepper it = (Stepper) this.first;
        if (!it.done) {
            it.refresh();
            long offset = it.offset;
            Span span = (Span) this.second;
            long start = Span.next(offset, span.start);
            // The span is updated in place, so the next call continues from this start.
            span.start = start;
            it.done = !it.advance(it.target, start + span.length);
        }

        // Returns true when stepping has finished, including when it was already finished before
        // the call.
        return it.done;
    }

    @Override public Object invokeChained(Session session, Request command, int flags) {
        switch (this.kind) {
            case 12:
                // A released session gets an immediately completed result with code -100 and the
                // inner chain is not called. Otherwise the inner chain runs first and its pending
                // result is passed through a ChainStep that uses the list converter in mode 1.
                return session.isReleased()
                        ? FutureUtils.immediate(new SessionResult(-100))
                        : MediaUtil.transform((PendingResult) ((Chain) this.first).invokeChained(session, command, flags),
                                new ChainStep(session, command, ((ListConverter) this.second), 1));
            default:
                // Same as kind 12 except that the converter in `second` is an ItemConverter and
                // the ChainStep mode is 2.
                return session.isReleased()
                        ? FutureUtils.immediate(new SessionResult(-100))
                        : MediaUtil.transform((PendingResult) ((Chain) this.first).invokeChained(session, command, flags),
                                new ChainStep(session, command, ((ItemConverter) this.second), 2));
        }
    }

    @Override public Extractor[] createExtractors() {
        SourceFactory receiver = (SourceFactory) this.first;
        MediaFormat format = (MediaFormat) this.second;

        // Returns exactly one extractor: a subtitle extractor wrapping a parser when the factory
        // supports the format, otherwise a FormatExtractor built on the same format.
        return new Extractor[] {
                receiver.parserFactory.supports(format)
                        ? new SubtitleExtractor(receiver.parserFactory.create(format), null)
                        : new FormatExtractor(format)
        };
    }

    @Override public void notifyCallback(SessionCallbacks callbacks, int sequence) throws RemoteException {
        // Each kind sends one value to the remote callbacks with the session stub and the caller's
        // sequence number. Value types other than Surface are first flattened into a Bundle. A
        // RemoteException from the binder call propagates to the caller.
        switch (this.kind) {
            case 0:
                callbacks.onSurface(((SessionState) this.first).stub, sequence, ((Surface) this.second));
                return;
            case 1:
                SessionState state = (SessionState) this.first;
                state.getClass();
                Metadata metadata = (Metadata) this.second;
                Bundle args = metadata.toBundle();
                callbacks.onMetadata(state.stub, sequence, args);
                return;
            case 2:
                callbacks.onSnapshot(((SessionState) this.first).stub, sequence, ((Snapshot) this.second).toBundle());
                return;
            default:
                state = (SessionState) this.first;

                state.getClass();
                PlaybackRate spec = (PlaybackRate) this.second;
                // Speed and pitch travel as two floats under the PlaybackRate keys, so the
                // receiving side must read the same keys.
                args = new Bundle();
                args.putFloat(PlaybackRate.KEY_SPEED, spec.speed);
                args.putFloat(PlaybackRate.KEY_PITCH, spec.pitch);
                callbacks.onPlaybackRate(state.stub, sequence, args);
        }
    }

    @Override public Object runTask(Continuation control) {
        // The flag is shared between the task registered on the cancel handle and the GuardedTask
        // sent to the executor, and it is the only state those two paths have in common.
        AtomicBoolean earlyTaskCompleted = new AtomicBoolean(false);
        FlagTask early = new FlagTask(earlyTaskCompleted, 1);

        CancelHandle callback = control.cancelHandle;
        // With no cancel handle, no hook is registered and only the executor task is scheduled.
        if (callback != null) {
            // Registration happens before the executor receives the work, so the cancel hook is in
            // place before the task can start.
            callback.register(early, ImmediateExecutor.INSTANCE);
        }

        GuardedTask complete = new GuardedTask(earlyTaskCompleted, control, (Block) this.second, 1);
        ((ExecutorService) this.first).execute(complete);
        // Returns at once; the block in `second` runs later on the executor in `first`.
        return Done.VALUE;
    }

    @Override public void onEvent(SessionState state) {
        switch (this.kind) {
            case 5:
                // Kind 5 replays a queued command with its arguments on the session state.
                state.perform((PendingCommand) this.first, (CommandArgs) this.second);
                return;
            default:
                // A disconnected state ignores host and item updates completely, so nothing about
                // them is remembered until a later event arrives.
                if (!state.isConnected()) {
                    return;
                }

                ItemMetadata oldMediaCurrentItem = state.currentItem;
                ItemMetadata newMediaCurrentItem = (ItemMetadata) this.second;
                boolean mediaCurrentItemChanged = !Objects.equals(oldMediaCurrentItem, newMediaCurrentItem);

                HostInfo oldHost = state.host;
                HostInfo host = (HostInfo) this.first;
                boolean connectedHostChanged = !Objects.equals(oldHost, host);

                // Nothing changes when both the host and the raw current item equal the stored
                // ones.
                if (!mediaCurrentItemChanged && !connectedHostChanged) {
                    return;
                }

                state.host = host;
                boolean mediaItemChanged;
                if (mediaCurrentItemChanged) {
                    state.currentItem = newMediaCurrentItem;
                    ItemMetadata oldResolvedItem = state.resolvedItem;
                    // The raw item goes through the state's item transform, and change detection
                    // below compares these resolved items. A raw change whose resolved form stays
                    // equal therefore triggers no item event and no command rebuild on its own.
                    state.resolvedItem = SessionState.resolve(newMediaCurrentItem, state.itemTransform);

                    mediaItemChanged = !state.resolvedItem.equals(oldResolvedItem);
                } else {
                    mediaItemChanged = false;
                }

                boolean commandsChanged, mediaButtonPreferencesChanged;
                // Commands depend on both the host and the resolved item, so they are rebuilt only
                // when one of them changed.
                if (connectedHostChanged || mediaItemChanged) {
                    FixedSet oldMediaSessionCommands = state.sessionCommands;
                    FixedSet oldPlayerCommandsFromMediaButtonPreferences = state.playerCommands;

                    // Session commands must be built first, because the player commands are
                    // derived from the new session commands.
                    state.sessionCommands = SessionState.buildSessionCommands(state.availableSessionCommands,
                            state.availablePlayerCommands, host, state.resolvedItem, state.buttonPreferences);
                    state.playerCommands = SessionState.buildPlayerCommands(state.sessionCommands,
                            state.availablePlayerCommands, state.buttonPreferences, host, state.resolvedItem);

                    commandsChanged = !state.sessionCommands.equals(oldMediaSessionCommands);
                    mediaButtonPreferencesChanged = !state.playerCommands.equals(oldPlayerCommandsFromMediaButtonPreferences);
                } else {
                    commandsChanged = false;
                    mediaButtonPreferencesChanged = false;
                }

                if (mediaItemChanged) {
                    // Listeners receive event 13 only when the resolved item really changed.
                    StateEvent itemChangedEvent = new StateEvent(state, 0);
                    state.listeners.send(13, itemChangedEvent);
                }

                SessionOwner owner = state.owner;

                if (connectedHostChanged) {
                    owner.getClass();
                    // Owner notifications must run on the owner's handler looper; calling from any
                    // other thread fails this state check.
                    Checks.checkState(Looper.myLooper() == owner.handler.getLooper());
                    OwnerListener listener = owner.listener;
                    // A host change pushes an update for the listener's token.
                    listener.notifier.update(listener.token, false);
                }

                if (mediaButtonPreferencesChanged) {
                    owner.getClass();
                    Checks.checkState(Looper.myLooper() == owner.handler.getLooper());

                    owner.listener.getClass();
                }

                if (commandsChanged) {
                    owner.getClass();
                    Checks.checkState(Looper.myLooper() == owner.handler.getLooper());
                    // Only a real change in session commands reaches onCommandsChanged.
                    owner.listener.onCommandsChanged();
                }
        }
    }

    @Override public void onCommand(Request request) {
        switch (this.kind) {
            case 7:
                LegacyStub stub = (LegacyStub) this.first;
                stub.getClass();

                String mediaId = ((ItemDescription) this.second).mediaId;
                // A null or empty media ID is logged and ignored.
                if (TextUtils.isEmpty(mediaId)) {
                    Logger.warn("MediaSessionLegacyStub", "onRemoveQueueItem(): Media ID shouldn't be null");
                    return;
                }

                Player receiver = stub.sessionImpl.player;
                // Without command 17 the timeline cannot be read, so removal by ID is abandoned
                // with a warning.
                if (!receiver.isCommandAvailable(17)) {
                    Logger.warn("MediaSessionLegacyStub", "Can't remove item by ID without COMMAND_GET_TIMELINE being available");
                    return;
                }

                ItemTimeline timeline = receiver.getTimeline();
                TimelineWindow window = new TimelineWindow();
                // Linear scan of the windows that reuses one TimelineWindow. Only the first window
                // whose media ID matches is removed, and no match leaves the playlist unchanged.
                for (int i = 0; i < timeline.getWindowCount(); i++) {
                    if (TextUtils.equals(timeline.getWindow(i, window, 0L).item.mediaId, mediaId)) {
                        receiver.removeItem(i);
                        return;
                    }
                }
                return;
            default:
                Player player = ((LegacyStub) this.first).sessionImpl.player;
                ((PlayerAction) this.second).applyTo(player);
        }
    }

    @Override public void invoke(Object o) {
        switch (this.kind) {
            case 4:
                ((PlaybackListener) o).onUpdate(((Integer) this.second), (ChangeInfo) this.first);
                return;
            case 15:
                ServiceHolder receiver = (ServiceHolder) o;

                ((CodecRenderer) this.first).handler.getClass();
                receiver.getClass();

                CodecTask task = (CodecTask) this.second;
                // The codec task is wrapped with code 27 and handed to the service owner's
                // executor, so it runs there and not on the caller's thread.
                Dispatch.submit(receiver.owner.executor, new TaskAdapter(task, 27));
                return;
            default:
                MetricsCollector collector = (MetricsCollector) o;
                collector.getClass();
                EventSnapshot eventInfo = (EventSnapshot) this.first;

                PeriodId periodId = eventInfo.periodId;
                // Load data without a period cannot be tied to a session and is ignored.
                if (periodId == null) {
                    return;
                }

                LoadData params = (LoadData) this.second;
                MediaFormat mediaItem = (MediaFormat) params.trackFormat;
                mediaItem.getClass();
                periodId.getClass();

                ItemTimeline timeline = eventInfo.timeline;
                // The session id for this timeline and period becomes the group key of the pending
                // format.
                String groupKey = collector.tracker.getSessionId(timeline, periodId);
                int selectionReason = params.selectionReason;
                // The selection reason is read back later as pending.number and the format as
                // pending.item when onEvents reports the format.
                Playback pending = new Playback(selectionReason, 20, mediaItem, groupKey);
                int trackType = params.trackType;
                // Track types 0 and 2 both fill the pending video slot, 1 fills audio, 3 fills
                // text, and any other type drops the pending value. A newer load of the same type
                // replaces an older one that has not been reported yet.
                if (trackType != 0) {
                    if (trackType != 1) {
                        if (trackType != 2) {
                            if (trackType != 3) {
                                return;
                            }
                            collector.pendingTextFormat = pending;
                        } else {
                            collector.pendingVideoFormat = pending;
                        }
                    } else {
                        collector.pendingAudioFormat = pending;
                    }
                } else {
                    collector.pendingVideoFormat = pending;
                }
        }
    }

    /**
     * Runs on the analytics collector for one batch of flags in order: session tracking per flag,
     * then timeline and DRM metrics, underruns, any pending error, track and format changes,
     * network type, playback state, and finally release. All events in the batch share one
     * timestamp.
     */
    @Override public void onEvents(Object player, EventFlags events) {
        AnalyticsHub hub = (AnalyticsHub) this.first;
        PlayerCore playerCore = (PlayerCore) this.second;
        MetricsCollector collector = (MetricsCollector) player;
        SparseArray knownTimes = hub.eventTimes;

        // Copies the snapshot for each flag in the batch out of the hub; every flag must have one,
        // or getClass throws NullPointerException.
        SparseArray eventTimes = new SparseArray(events.flags.size());
        for (int i = 0; i < events.flags.size(); i++) {
            int eventFlag = events.get(i);
            EventSnapshot eventInfo = (EventSnapshot) knownTimes.get(eventFlag);
            eventInfo.getClass();
            eventTimes.append(eventFlag, eventInfo);
        }

        collector.getClass();
        // An empty batch stops here, so no metrics are updated and no state event is sent.
        if (events.flags.size() == 0) {
            return;
        }

        for (int i = 0; i < events.flags.size(); i++) {
            int eventFlag = events.get(i);
            EventSnapshot eventInfo = (EventSnapshot) eventTimes.get(eventFlag);
            eventInfo.getClass();

            // Flag 0 swaps in the new timeline and drops sessions that are no longer valid across
            // the old and new timelines or that have finished. The current session is ended if it
            // is among them, only created sessions are reported as finished, and the tracker then
            // refreshes.
            if (eventFlag == 0) {
                SessionManager tracker = collector.tracker;
                synchronized (tracker) {
                    tracker.collector.getClass();

                    ItemTimeline oldTimeline = tracker.timeline;
                    ItemTimeline newTimeline = eventInfo.timeline;
                    tracker.timeline = newTimeline;
                    // Removal goes through the iterator so the map can shrink while it is being
                    // walked; the surrounding lock keeps other tracker calls out meanwhile.
                    Iterator sessionIterator = tracker.sessions.values().iterator();
                    while (sessionIterator.hasNext()) {
                        SessionRecord session = (SessionRecord) sessionIterator.next();
                        if (!session.isValid(oldTimeline, tracker.timeline) || session.isFinished(eventInfo)) {
                            sessionIterator.remove();
                            if (session.id.equals(tracker.currentSessionId)) {
                                tracker.endCurrent(session);
                            }
                            if (session.created) {
                                tracker.collector.onSessionFinished(eventInfo, session.id);
                            }
                        }
                    }
                    tracker.refresh(eventInfo);
                }
                // Skips the final else, so a timeline flag never also calls tracker.update.
                continue;
            }
            // Flag 11 drops only sessions that have finished, without checking them against a
            // timeline, and then refreshes like flag 0.
            if (eventFlag == 11) {
                SessionManager receiver = collector.tracker;
                int reason = collector.discontinuityReason;

                synchronized (receiver) {
                    Objects.requireNonNull(receiver.collector);
                    boolean hasAutomaticTransition = reason == 0;
                    Iterator sessionIterator = receiver.sessions.values().iterator();
                    while (sessionIterator.hasNext()) {
                        SessionRecord session = (SessionRecord) sessionIterator.next();
                        if (session.isFinished(eventInfo)) {
                            sessionIterator.remove();

                            boolean removedFromInfo = session.id.equals(receiver.currentSessionId);
                            if (removedFromInfo) {
                                receiver.endCurrent(session);
                            }
                            if (session.created) {
                                if (hasAutomaticTransition && removedFromInfo) {
                                    boolean hasFatalException = session.failed;
                                }

                                receiver.collector.onSessionFinished(eventInfo, session.id);
                            }

                        }
                    }

                    receiver.refresh(eventInfo);
                }
            } else {
                // Every flag other than 0 and 11 only updates the tracker with its snapshot.
                collector.tracker.update(eventInfo);
            }
        }

        // One clock read serves every event built below; each event reports it minus
        // collector.startTimeMs.
        long elapsedTimeMs = SystemClock.elapsedRealtime();

        boolean timelineChanged = events.flags.get(0);
        if (timelineChanged) {
            EventSnapshot timelineEvent = (EventSnapshot) eventTimes.get(0);
            timelineEvent.getClass();
            // The metrics builder can be absent; timeline metrics are then skipped.
            if (collector.metricsBuilder != null) {
                collector.updateMetrics(timelineEvent.timeline, timelineEvent.periodId);
            }
        }
        // Flag 2 marks a track change, and the DRM type is taken from the first selected track, in
        // group order, whose format carries DRM data.
        if (events.flags.get(2) && collector.metricsBuilder != null) {
            ListCursor iterator = playerCore.getTracks().groups.listIterator(0);
            DrmData drmInitData = null;

            // Take the DRM data of the first selected track that has any
            outer:
            while (iterator.hasNext()) {
                TrackGroupState trackGroups = (TrackGroupState) iterator.next();
                for (int j = 0; j < trackGroups.length; j++) {
                    if (trackGroups.selected[j]) {
                        DrmData trackFormat = trackGroups.getFormat(j).drmData;
                        if (trackFormat != null) {
                            drmInitData = trackFormat;
                            break outer;
                        }
                    }
                }
            }
            if (drmInitData != null) {
                PlaybackMetrics.Builder metrics = collector.metricsBuilder;
                PlaybackMetrics.Builder builder = metrics;
                int schemeIndex = 0;
                int drmType = 1;
                // The first scheme with a known UUID decides the type. Example: schemes [other,
                // PlayReady, Widevine] give 2, because the scan stops at index 1. Without a known
                // scheme the type stays 1.
                while (schemeIndex < drmInitData.schemeCount) {
                    UUID schemeUuid = drmInitData.schemes[schemeIndex].uuid;
                    if (schemeUuid.equals(DrmSchemes.WIDEVINE_UUID)) {
                        drmType = 3;
                        break;
                    } else if (schemeUuid.equals(DrmSchemes.PLAYREADY_UUID)) {
                        drmType = 2;
                        break;
                    } else if (schemeUuid.equals(DrmSchemes.CLEARKEY_UUID)) {
                        drmType = 6;
                        break;
                    }
                    schemeIndex++;
                }
                MetricsCompat.setDrmType(builder, drmType);
            }
        }
        // Flag 1011 adds one underrun per batch that contains it.
        if (events.flags.get(1011)) {
            collector.underrunCount++;
        }
        PlayerError error = collector.pendingError;
        if (error != null) {
            // The load error type only affects how content and parse errors are classified: 10
            // when it is 4, 11 otherwise.
            boolean ioErrorForManifest = collector.loadErrorType == 4;
            int errorCode = error.errorCode;
            ErrorCodePair errorInfo;
            // Player error code 1001 maps to (20, 0) before the cause is examined; every other
            // code needs a non-null cause, or getClass throws.
            if (errorCode == 1001) {
                errorInfo = new ErrorCodePair(20, 0);
            } else {
                boolean isRendererError = false;
                int formatSupport = 0;
                if (error instanceof PlaybackFailure) {
                    PlaybackFailure failure = (PlaybackFailure) error;
                    // Only a PlaybackFailure of type 1 supplies format support, which the renderer
                    // branches below use; other errors leave it false and 0.
                    isRendererError = failure.type == 1;
                    formatSupport = failure.formatSupport;
                }
                Throwable cause = error.getCause();
                cause.getClass();
                if (cause instanceof IOException) {
                    // IO causes are checked in order: HTTP status with its response code, content
                    // or parse errors, connection or network errors, then error code 1002, DRM
                    // session errors, file-not-found reads, and finally (9, 0).
                    if (cause instanceof HttpStatusException) {
                        errorInfo = new ErrorCodePair(5, ((HttpStatusException) cause).responseCode);
                    } else if (cause instanceof InvalidContentException || cause instanceof ParseError) {
                        errorInfo = new ErrorCodePair(ioErrorForManifest ? 10 : 11, 0);
                    } else {
                        boolean isConnectionError = cause instanceof HttpConnectionException;
                        if (isConnectionError || cause instanceof NetworkIoException) {
                            // For connection errors, network type 1 from the monitor decides (3,
                            // 0) before the inner cause is looked at. Otherwise unknown host gives
                            // 6, socket timeout gives 7, a connection exception of type 1 gives 4,
                            // and the rest give 8.
                            if (NetworkMonitor.getInstance(collector.context).getNetworkType() == 1) {
                                errorInfo = new ErrorCodePair(3, 0);
                            } else {
                                Throwable innerCause = cause.getCause();
                                if (innerCause instanceof UnknownHostException) {
                                    errorInfo = new ErrorCodePair(6, 0);
                                } else if (innerCause instanceof SocketTimeoutException) {
                                    errorInfo = new ErrorCodePair(7, 0);
                                } else if (isConnectionError && ((HttpConnectionException) cause).type == 1) {
                                    errorInfo = new ErrorCodePair(4, 0);
                                } else {
                                    errorInfo = new ErrorCodePair(8, 0);
                                }
                            }
                        } else if (errorCode == 1002) {
                            errorInfo = new ErrorCodePair(21, 0);
                        } else if (cause instanceof DrmSessionError) {
                            Throwable drmCause = cause.getCause();
                            drmCause.getClass();
                            if (drmCause instanceof MediaDrm.MediaDrmStateException) {
                                // The diagnostic code parsed from the DRM state exception is kept
                                // as the sub-code, and its category picks the code. Example:
                                // category 6003 gives (28, diagnostic); categories not listed give
                                // 27.
                                int diagnosticCode = MediaUtil.parseDiagnosticCode(
                                        ((MediaDrm.MediaDrmStateException) drmCause).getDiagnosticInfo());
                                int drmErrorCode;
                                switch (MediaUtil.errorCategory(diagnosticCode)) {
                                    case 6002:
                                        drmErrorCode = 24;
                                        break;
                                    case 6003:
                                        drmErrorCode = 28;
                                        break;
                                    case 6004:
                                        drmErrorCode = 25;
                                        break;
                                    case 6005:
                                        drmErrorCode = 26;
                                        break;
                                    default:
                                        drmErrorCode = 27;
                                        break;
                                }
                                errorInfo = new ErrorCodePair(drmErrorCode, diagnosticCode);
                            } else if (drmCause instanceof MediaDrmResetException) {
                                errorInfo = new ErrorCodePair(27, 0);
                            } else if (drmCause instanceof NotProvisionedException) {
                                errorInfo = new ErrorCodePair(24, 0);
                            } else if (drmCause instanceof DeniedByServerException) {
                                errorInfo = new ErrorCodePair(29, 0);
                            } else if (drmCause instanceof UnsupportedDrmException) {
                                errorInfo = new ErrorCodePair(23, 0);
                            } else if (drmCause instanceof KeysExpiredException) {
                                errorInfo = new ErrorCodePair(28, 0);
                            } else {
                                errorInfo = new ErrorCodePair(30, 0);
                            }
                        } else if (cause instanceof FileReadException && cause.getCause() instanceof FileNotFoundException) {
                            Throwable notFound = cause.getCause();
                            notFound.getClass();
                            Throwable rootCause = notFound.getCause();
                            if (rootCause instanceof ErrnoException
                                    && ((ErrnoException) rootCause).errno == OsConstants.EACCES) {
                                errorInfo = new ErrorCodePair(32, 0);
                            } else {
                                errorInfo = new ErrorCodePair(31, 0);
                            }
                        } else {
                            errorInfo = new ErrorCodePair(9, 0);
                        }
                    }
                } else if (isRendererError && (formatSupport == 0 || formatSupport == 1)) {
                    errorInfo = new ErrorCodePair(35, 0);
                } else if (isRendererError && formatSupport == 3) {
                    errorInfo = new ErrorCodePair(15, 0);
                } else if (isRendererError && formatSupport == 2) {
                    errorInfo = new ErrorCodePair(23, 0);
                } else if (cause instanceof DecoderInitException) {
                    int diagnosticCode = MediaUtil.parseDiagnosticCode(((DecoderInitException) cause).diagnosticInfo);
                    errorInfo = new ErrorCodePair(13, diagnosticCode);
                } else if (cause instanceof DecoderException) {
                    errorInfo = new ErrorCodePair(14, ((DecoderException) cause).errorCode);
                } else if (cause instanceof OutOfMemoryError) {
                    // An OutOfMemoryError uses the same code 14 as decoder exceptions, with
                    // sub-code 0.
                    errorInfo = new ErrorCodePair(14, 0);
                } else if (cause instanceof AudioInitException) {
                    errorInfo = new ErrorCodePair(17, 0);
                } else if (cause instanceof AudioWriteException) {
                    errorInfo = new ErrorCodePair(18, ((AudioWriteException) cause).errorCode);
                } else if (cause instanceof MediaCodec.CryptoException) {
                    int cryptoErrorCode = ((MediaCodec.CryptoException) cause).getErrorCode();
                    int drmErrorCode;
                    // Same category table as the DRM state case, with the crypto error code kept
                    // as the sub-code.
                    switch (MediaUtil.errorCategory(cryptoErrorCode)) {
                        case 6002:
                            drmErrorCode = 24;
                            break;
                        case 6003:
                            drmErrorCode = 28;
                            break;
                        case 6004:
                            drmErrorCode = 25;
                            break;
                        case 6005:
                            drmErrorCode = 26;
                            break;
                        default:
                            drmErrorCode = 27;
                            break;
                    }
                    errorInfo = new ErrorCodePair(drmErrorCode, cryptoErrorCode);
                } else {
                    errorInfo = new ErrorCodePair(22, 0);
                }
            }
            // The event carries the error itself together with the code pair, and is sent on the
            // collector's executor instead of inline.
            PlaybackErrorEvent event = MetricEvents.errorEvent().setTimeSinceCreatedMillis(elapsedTimeMs - collector.startTimeMs)
                    .setErrorCode(errorInfo.code).setSubErrorCode(errorInfo.subCode).setException(error).build();
            collector.executor.execute(new EventRunnable(22, collector, event));
            collector.hasChanges = true;
            // Clearing the pending error means each error is reported once, in the first batch
            // after it was set.
            collector.pendingError = null;
        }
        if (events.flags.get(2)) {
            TrackInfo trackState = playerCore.getTracks();
            boolean hasVideo = trackState.hasType(2);
            boolean hasAudio = trackState.hasType(1);
            boolean hasText = trackState.hasType(3);
            // Formats are cleared only when the tracks contain at least one video, audio or text
            // group; a track list with none of the three keeps the current formats.
            if (hasVideo || hasAudio || hasText) {
                if (!hasVideo && !Objects.equals(collector.videoFormat, null)) {
                    // This branch runs only when the format is non-null, so the value passed is 0.
                    int selectionChanged = collector.videoFormat == null ? 1 : 0;
                    collector.videoFormat = null;
                    collector.reportFormat(1, elapsedTimeMs, null, selectionChanged);
                }
                if (!hasAudio && !Objects.equals(collector.audioFormat, null)) {
                    int selectionChanged = collector.audioFormat == null ? 1 : 0;
                    collector.audioFormat = null;
                    collector.reportFormat(0, elapsedTimeMs, null, selectionChanged);
                }
                if (!hasText && !Objects.equals(collector.textFormat, null)) {
                    int selectionChanged = collector.textFormat == null ? 1 : 0;
                    collector.textFormat = null;
                    collector.reportFormat(2, elapsedTimeMs, null, selectionChanged);
                }
            }
        }

        // A pending video format waits until its height is known; with height -1 it stays pending
        // for a later batch.
        if (collector.isValid(collector.pendingVideoFormat)) {
            Playback pending = collector.pendingVideoFormat;
            MediaFormat format = (MediaFormat) pending.item;
            if (format.height != -1) {
                int reason = pending.number;
                if (!Objects.equals(collector.videoFormat, format)) {
                    // A first format whose selection reason is 0 is reported with reason 1.
                    // Example: no previous audio format and reason 0 give 1; a later change with
                    // reason 0 reports 0.
                    int reportedReason = collector.videoFormat == null && reason == 0 ? 1 : reason;
                    collector.videoFormat = format;
                    collector.reportFormat(1, elapsedTimeMs, format, reportedReason);
                }
                // The pending slot is cleared even when the format equals the current one, so a
                // repeated format is not reported twice.
                collector.pendingVideoFormat = null;
            }
        }
        if (collector.isValid(collector.pendingAudioFormat)) {
            Playback pending = collector.pendingAudioFormat;

            MediaFormat format = (MediaFormat) pending.item;
            int reason = pending.number;
            if (!Objects.equals(collector.audioFormat, format)) {
                int reportedReason = collector.audioFormat == null && reason == 0 ? 1 : reason;
                collector.audioFormat = format;
                collector.reportFormat(0, elapsedTimeMs, format, reportedReason);
            }
            collector.pendingAudioFormat = null;
        }
        if (collector.isValid(collector.pendingTextFormat)) {
            Playback pending = collector.pendingTextFormat;
            MediaFormat format = (MediaFormat) pending.item;
            int reason = pending.number;
            if (!Objects.equals(collector.textFormat, format)) {
                int reportedReason = collector.textFormat == null && reason == 0 ? 1 : reason;
                collector.textFormat = format;
                collector.reportFormat(2, elapsedTimeMs, format, reportedReason);
            }
            collector.pendingTextFormat = null;
        }
        int metricsNetworkType;
        // Maps the monitor's network type onto the metrics values; unlisted inputs such as 6, 8 or
        // 11 become 1.
        switch (NetworkMonitor.getInstance(collector.context).getNetworkType()) {
            case 0:
                metricsNetworkType = 0;
                break;
            case 1:
                metricsNetworkType = 9;
                break;
            case 2:
                metricsNetworkType = 2;
                break;
            case 3:
                metricsNetworkType = 4;
                break;
            case 4:
                metricsNetworkType = 5;
                break;
            case 5:
                metricsNetworkType = 6;
                break;
            case 7:
                metricsNetworkType = 3;
                break;
            case 9:
                metricsNetworkType = 8;
                break;
            case 10:
                metricsNetworkType = 7;
                break;
            default:
                metricsNetworkType = 1;
                break;
        }
        // A network event is sent only when the mapped type differs from the last one sent.
        if (metricsNetworkType != collector.networkType) {
            collector.networkType = metricsNetworkType;
            NetworkEvent event = MetricEvents.networkEvent().setNetworkType(metricsNetworkType)
                    .setTimeSinceCreatedMillis(elapsedTimeMs - collector.startTimeMs).build();
            collector.executor.execute(new EventRunnable(21, collector, event));
        }
        // The seeking mark lasts only while the player state is 2.
        if (playerCore.getPlaybackState() != 2) {
            collector.seeking = false;
        }
        // The errored mark clears as soon as the player has no error and is set only in a batch
        // that carries flag 10 while an error is present; otherwise it keeps its last value.
        if (playerCore.getPlayerError() == null) {
            collector.errored = false;
        } else if (events.flags.get(10)) {
            collector.errored = true;
        }
        int playbackState = playerCore.getPlaybackState();
        // Translate the player state into the state reported to the metrics session
        int newState;
        // Seeking wins over an error, an error wins over every player state, and player state 4
        // gives 11.
        if (collector.seeking) {
            newState = 5;
        } else if (collector.errored) {
            newState = 13;
        } else if (playbackState == 4) {
            newState = 11;
        } else if (playbackState == 2) {
            int previousState = collector.playbackState;
            // In player state 2, a previous metrics state of 0, 2 or 12 gives 2. Otherwise the
            // result depends on playWhenReady and suppression. Example: previous 3 with
            // playWhenReady true and no suppression gives 6.
            if (previousState != 0 && previousState != 2 && previousState != 12) {
                if (!playerCore.getPlayWhenReady()) {
                    newState = 7;
                } else if (playerCore.getSuppressionReason() != 0) {
                    newState = 10;
                } else {
                    newState = 6;
                }
            } else {
                newState = 2;
            }
        } else if (playbackState == 3) {
            if (!playerCore.getPlayWhenReady()) {
                newState = 4;
            } else if (playerCore.getSuppressionReason() != 0) {
                newState = 9;
            } else {
                newState = 3;
            }
        } else if (playbackState != 1 || collector.playbackState == 0) {
            newState = collector.playbackState;
        } else {
            newState = 12;
        }
        // A state event is sent only on a real change, and hasChanges is set with it.
        if (collector.playbackState != newState) {
            collector.playbackState = newState;
            collector.hasChanges = true;
            PlaybackStateEvent event = StateEvents.stateEvent().setState(collector.playbackState)
                    .setTimeSinceCreatedMillis(elapsedTimeMs - collector.startTimeMs).build();
            collector.executor.execute(new EventRunnable(24, collector, event));
        }
        // Flag 1028 ends the current session and then empties the tracker, reporting each created
        // session as finished when a listener is set. It runs last, so the earlier steps of this
        // batch still see the sessions.
        if (events.flags.get(1028)) {
            SessionManager tracker = collector.tracker;
            EventSnapshot releaseEvent = (EventSnapshot) eventTimes.get(1028);
            releaseEvent.getClass();

            synchronized (tracker) {
                String activeSessionId = tracker.currentSessionId;
                if (activeSessionId != null) {
                    SessionRecord activeSession = (SessionRecord) tracker.sessions.get(activeSessionId);
                    // The current session id must still be present in the map, or getClass throws
                    // NullPointerException.
                    activeSession.getClass();
                    tracker.endCurrent(activeSession);
                }

                Iterator sessionIterator = tracker.sessions.values().iterator();
                while (sessionIterator.hasNext()) {
                    SessionRecord session = (SessionRecord) sessionIterator.next();
                    sessionIterator.remove();
                    if (session.created) {
                        MetricsCollector listener = tracker.collector;
                        if (listener != null) {
                            listener.onSessionFinished(releaseEvent, session.id);
                        }
                    }
                }
            }
        }
    }
}

/*
 * Adapts one target object to many callback interfaces, with kind choosing which behaviour a
 * multi-branch method runs. It unregisters snapshot observers and applies connection, position,
 * session-activity and session-extras updates to a ControllerImpl. It forwards player, cue, export
 * and insets events, converts timestamps to sample indices and passes session tasks to a player.
 * Each method casts target to the type it expects, so an adapter works only for the methods that
 * match the object and kind it was built with. The controller branches that touch the owner assert
 * they run on its application looper.
 */
package app.core

import android.app.PendingIntent
import android.media.session.MediaController
import android.os.Bundle
import android.os.Looper
import android.os.RemoteException
import android.view.View
import app.checks.Assertions
import app.collect.EntryTransformer
import app.collect.ListBuilder
import app.collect.ListTransforms
import app.collect.TransformedMultimap
import app.collections.CollectionUtils
import app.ui.DebugLogger
import app.concurrent.ImmediateFuture
import app.cues.TextCues
import app.drm.DefaultDrmSessionManager
import app.drm.DrmProvider
import app.drm.DrmSessionManager
import app.encoding.CueEncoder
import app.events.FallbackEvent
import app.export.TransformerCallbacks
import app.extractor.StreamMetadata
import app.extractor.TimeConverter
import app.functions.KeyedFunction
import app.graphics.InsetValues
import app.insets.InsetsCallback
import app.insets.InsetsDispatcher
import app.layout.DensityOwner
import app.logging.LogWriter
import app.media.MediaItem
import app.media.PlayerListener
import app.media.PlayerUpdate
import app.media.VideoSize
import app.observers.WriteObserver
import app.playback.PlaybackCallback
import app.player.PlayerImpl
import app.result.ResultCallback
import app.runtime.ObservedState
import app.snapshots.SnapshotGlobals
import app.subtitle.CuesWithTiming
import app.subtitle.Sample
import app.subtitle.SubtitleExtractor
import app.tasks.TaskRunnable
import app.transformer.Composition
import app.transformer.ExportResult
import app.transformer.ExportRunner
import app.transformer.TransformationRequest
import app.utils.Consumer
import app.utils.ListenerEvent
import app.utils.Logger
import app.utils.Util
import app.video.VideoSinkHolder
import app.video.VideoSizeListener
import app.view.ApplyInsetsListener
import app.view.WindowInsetsWrapper
import java.util.Objects

/**
 * target is the only state; kind is read only by dispose, perform, invoke and accept.
 */
class ServiceCallbackAdapter(val target: Any?, val kind: Int) :
    SessionTask, ControllerAction, PlayerTask, ListenerEvent<Any?>, Consumer<Any?>,
    EntryTransformer<Any?, Any?, Any?>, DrmProvider, TimeConverter, ResultCallback<Any?>,
    ApplyInsetsListener, PlaybackCallback, VideoSizeListener {

    /**
     * requestCode is not stored; the PendingIntent becomes target with kind 2, the
     * session-activity branch of perform.
     */
    constructor(requestCode: Int, pendingIntent: PendingIntent?) : this(pendingIntent, 2)

    /**
     * Only the event is kept as target with kind 8; invoke reads the composition and request back
     * from the event.
     */
    constructor(event: FallbackEvent?, request: TransformationRequest?) : this(event, 8)

    fun dispose() {
        when (kind) {
            6 -> {
                // A write observer is removed by replacing the global list under the lock with
                // CollectionUtils.minus, and the global snapshot is then advanced, unlike the
                // apply-observer branch.
                val f = target as WriteObserver
                synchronized(SnapshotGlobals.lock) {
                    SnapshotGlobals.globalWriteObservers =
                        CollectionUtils.minus(f, SnapshotGlobals.globalWriteObservers as Iterable<*>)
                }

                SnapshotGlobals.advanceGlobalSnapshot()
                return
            }

            else -> {
                // Every kind other than 6 treats target as an apply observer and only removes it;
                // no snapshot advance follows.
                val f = target as (Any?, Any?) -> Any?
                synchronized(SnapshotGlobals.lock) {
                    SnapshotGlobals.applyObservers =
                        CollectionUtils.minus(f, SnapshotGlobals.applyObservers as Iterable<*>)
                }
            }
        }
    }

    override fun perform(impl: ControllerImpl) {
        when (kind) {
            0 -> {
                val f = target as ConnectionState
                val binder = impl.sessionBinder
                val owner = impl.owner

                // Only accept the first connection.
                if (binder != null) {
                    // A second connection result releases the owner and leaves the earlier
                    // connection state untouched.
                    Logger.error(
                        "MCImplBase",
                        "Cannot be notified about the connection result many times." +
                            " Probably a bug or malicious app."
                    )

                    owner.release()

                    return
                }

                // Session state is copied first because the resolve calls below read these fields
                // back from impl.
                impl.sessionBinder = f.sessionBinder
                impl.sessionActivity = f.sessionActivity
                impl.sessionCommands = f.sessionCommands

                impl.playerCommandsFromSession = f.playerCommandsFromSession
                impl.playerCommandsFromPlayer = f.playerCommandsFromPlayer

                // The controller's player commands are those allowed by both the session and the
                // player.
                val intersected = ControllerImpl.intersect(
                    impl.playerCommandsFromSession,
                    impl.playerCommandsFromPlayer
                )
                impl.intersectedPlayerCommands = intersected

                val customLayout = f.customLayout
                impl.customLayout = customLayout

                val mediaButtonPreferences = f.mediaButtonPreferences
                impl.mediaButtonPreferences = mediaButtonPreferences

                val commands = impl.sessionCommands
                val sessionExtras = f.sessionExtras
                // Media button preferences are resolved first because the custom layout is derived
                // from the resolved preferences.
                impl.resolvedMediaButtonPreferences = ControllerImpl.resolveMediaButtonPreferences(
                    mediaButtonPreferences,
                    customLayout,
                    commands,
                    intersected,
                    sessionExtras
                )

                impl.resolvedCustomLayout = ControllerImpl.resolveCustomLayout(
                    impl.resolvedMediaButtonPreferences,
                    impl.customLayout,
                    sessionExtras,
                    impl.sessionCommands,
                    impl.intersectedPlayerCommands
                )

                val commandButtons = CommandButtonMapBuilder(4)

                // Only buttons whose session command has commandCode 0 are indexed by custom
                // action; buttons with no session command or with another code are skipped.
                for (i in 0 until f.commandButtons.length) {
                    val commandButton = f.commandButtons.get(i) as CommandButton
                    val playerCommand = commandButton.sessionCommand

                    if (playerCommand != null &&
                        playerCommand.commandCode == 0
                    ) {
                        commandButtons.put(playerCommand.customAction, commandButton)
                    }
                }

                impl.commandButtonsForMediaItemsMap = commandButtons.build(true)

                impl.playerInfo = f.playerInfo
                val cbInfo = impl.token
                var platformToken = f.platformToken
                // When the connection result has no platform token, the one in the existing token
                // info is used, and a MediaController is created only if either is present.
                if (platformToken == null) {
                    platformToken = cbInfo.impl.platformToken
                }
                if (platformToken != null) {
                    impl.platformController = MediaController(impl.context, platformToken)
                }

                try {
                    // If the session binder has already died, linkToDeath throws RemoteException
                    // and the owner is released without finishing the connection.
                    f.sessionBinder.asBinder().linkToDeath(impl.deathRecipient, 0)
                } catch (e: RemoteException) {
                    owner.release()
                    return
                }

                val piCbInfo = cbInfo.impl
                // The connected token combines uid and package name from the existing token with
                // the versions, binder and extras from the connection result.
                impl.connectedToken = SessionToken(
                    piCbInfo.uid,
                    f.libraryVersion,
                    f.interfaceVersion,
                    piCbInfo.packageName,
                    f.sessionBinder,
                    f.tokenExtras,
                    platformToken
                )
                impl.sessionExtras = sessionExtras

                Assertions.checkState(Looper.myLooper() == owner.applicationHandler.looper)
                // Connection may be signalled only once; the flag is set before completing, so a
                // repeat call fails this checkState.
                Assertions.checkState(!owner.connectionNotified)
                owner.connectionNotified = true
                val connection = owner.pendingConnection
                connection.connected = true
                val controller = connection.controller
                // The pending connection completes only if a controller is already attached;
                // otherwise only connected is set.
                if (controller != null) {
                    connection.complete(controller)
                }
            }

            1 -> {
                // A position update is ignored while disconnected or while requests are pending,
                // and applied only if newer; e.g. current eventTimeMs 1000 and update 1200 is
                // applied if canReplace agrees, while an update at 1000 is dropped.
                if (impl.isConnected() && impl.pendingRequests.isEmpty()) {
                    val curPosition = impl.playerInfo.positionInfo
                    val now = curPosition.eventTimeMs
                    val update = target as PositionInfo
                    if (now < update.eventTimeMs &&
                        PositionInfoUtils.canReplace(
                            update,
                            curPosition
                        )
                    ) {
                        impl.playerInfo = impl.playerInfo.withPositionInfo(update)
                    }
                }
            }

            2 -> {
                if (!impl.isConnected()) return
                val current = impl.sessionActivity
                // Objects.equals treats two nulls as equal, so setting the same activity, or null
                // twice, changes nothing.
                val pi = target as PendingIntent?
                if (!Objects.equals(
                        current,
                        pi
                    )
                ) {
                    impl.sessionActivity = pi
                    val owner = impl.owner
                    Assertions.checkState(Looper.myLooper() == owner.applicationHandler.looper)
                    // Only checks that a listener is registered; no listener method is called in
                    // this branch.
                    Objects.requireNonNull(owner.listener)
                }
            }

            else -> {
                if (!impl.isConnected()) return
                // The previous resolved lists are kept before the extras change so the new results
                // can be compared with them.
                val commandButtons = impl.resolvedMediaButtonPreferences
                val commandButtons2 = impl.resolvedCustomLayout
                val serviceLegacyStreamType = target as Bundle
                impl.sessionExtras = serviceLegacyStreamType

                impl.resolvedMediaButtonPreferences = ControllerImpl.resolveMediaButtonPreferences(
                    impl.mediaButtonPreferences,
                    impl.customLayout,
                    impl.sessionCommands,
                    impl.intersectedPlayerCommands,
                    serviceLegacyStreamType
                )
                impl.resolvedCustomLayout = ControllerImpl.resolveCustomLayout(
                    impl.resolvedMediaButtonPreferences,
                    impl.customLayout,
                    impl.sessionExtras,
                    impl.sessionCommands,
                    impl.intersectedPlayerCommands
                )
                // Only a change in the resolved media button preferences notifies the listener,
                // which must be set or requireNonNull throws.
                val unchanged = impl.resolvedMediaButtonPreferences.equals(commandButtons)
                impl.resolvedCustomLayout.equals(commandButtons2)
                val owner = impl.owner
                Assertions.checkState(Looper.myLooper() == owner.applicationHandler.looper)
                val listener = owner.listener
                Objects.requireNonNull(listener)
                if (!unchanged) {
                    listener.onMediaButtonPreferencesChanged()
                }
            }
        }
    }

    override fun convert(l: Long): Long {
        val metadata = target as StreamMetadata
        // Treats l as microseconds and multiplies before dividing; e.g. 1,500,000 at 44100 Hz
        // gives 66150, while negative inputs clamp to 0 and large ones to totalSamples - 1.
        return Util.constrainValue(l * metadata.sampleRate / 1000000L, 0L, metadata.totalSamples - 1L)
    }

    fun toPx(f: Float): Float {
        // Multiplies by the density scale of the target; e.g. scale 2.0 maps 8 to 16.
        return (target as DensityOwner).density.scale() * f
    }

    /**
     * Only the player wrapper is passed on; the controller info is ignored.
     */
    override fun execute(l1: PlayerWrapper, d0: ControllerInfo) {
        (target as Consumer<Any?>).accept(l1)
    }

    override fun get(it: MediaItem): DrmSessionManager {
        // Returns the same manager for every media item.
        return target as DefaultDrmSessionManager
    }

    /**
     * The callback is read from the observed state on each result, so whichever function is stored
     * at that moment receives it.
     */
    override fun onResult(o: Any?) {
        ((target as ObservedState<*>).value as (Any?) -> Any?).invoke(o)
    }

    override fun onApplyInsets(p0: View, p1: WindowInsetsWrapper): WindowInsetsWrapper {
        val dispatcher = target as InsetsDispatcher
        val impl = p1.impl
        // Each inset is the per-side max of the 519 and 64 masks, taken both as visible and
        // ignoring visibility; callbacks run only if either pair changed.
        val newInsets = InsetValues.max(impl.getInsets(519), impl.getInsets(64))
        val newStableInsets = InsetValues.max(
            impl.getInsetsIgnoringVisibility(519),
            impl.getInsetsIgnoringVisibility(64)
        )
        if (newInsets != dispatcher.insets ||
            newStableInsets != dispatcher.stableInsets
        ) {
            dispatcher.insets = newInsets
            dispatcher.stableInsets = newStableInsets
            val callbacks = dispatcher.callbacks
            // Callbacks are notified from last to first, each given the new values before
            // onInsetsChanged.
            for (i in callbacks.size - 1 downTo 0) {
                val info = callbacks[i] as InsetsCallback
                info.insets = newInsets
                info.stableInsets = newStableInsets
                info.onInsetsChanged()
            }
        }
        // Returns the incoming insets object unchanged.
        return p1
    }

    override fun run(n0: SessionImpl, d0: ControllerInfo, i: Int): Any? {
        // A released session skips the task and sends no result; either way an immediate null
        // future is returned.
        if (!n0.isReleased()) {
            val player = n0.playerWrapper
            (target as PlayerTask).execute(player, d0)
            CommandStatus.sendResult(n0, d0, i, SessionResult(0))
        }
        return ImmediateFuture.NULL
    }

    override fun transformEntry(o: Any?, o1: Any?): Any? {
        val cast = o1 as Collection<*>
        val multimap = target as TransformedMultimap
        val list = cast as List<*>
        val transformer = multimap.transformer
        // The multimap's transformer is paired with the entry key, so each list element is
        // transformed together with its key.
        return ListTransforms.transform(KeyedFunction(10, transformer, o), list)
    }

    override fun invoke(o: Any?) {
        when (kind) {
            8 -> {
                // Logs the fallback message through the host's logger; the composition and request
                // casts only check their types.
                val callbacks = o as TransformerCallbacks
                val event = target as FallbackEvent
                event.composition as Composition
                event.originalRequest as TransformationRequest
                val logger = callbacks.host.logger
                val result = runCatching { "transformer, onFallbackApplied" }
                if (result.isSuccess) {
                    LogWriter.log(logger, result.getOrNull().toString(), 1, null, 28)
                } else {
                    DebugLogger.logFailure(result, logger, 4)
                }
            }

            // Kinds 26 and 27 send cues or the player's current state; every other kind except 8
            // forwards target as a PlayerUpdate.
            26 -> (o as PlayerListener).onCues(target as TextCues)

            27 -> (o as PlayerListener).onStateChanged((target as PlayerImpl).info.state)

            else -> (o as PlayerListener).onUpdate(target as PlayerUpdate)
        }
    }

    override fun onVideoSizeChanged(error: VideoSize) {
        val sink = (target as VideoSinkHolder).sink
        // The new size is passed to the sink's listener executor in a TaskRunnable rather than
        // handled on the calling thread.
        val task = TaskRunnable(15, sink, error)
        sink.listenerExecutor.execute(task)
    }

    override fun accept(o: Any?) {
        when (kind) {
            10 -> {
                // Kind 10 hands an export result to the runner.
                val f = o as ExportResult
                (target as ExportRunner).onResult(f)
            }

            21 -> {
                val f = o as CuesWithTiming
                val v = target as SubtitleExtractor
                val startTimeUs = f.startTimeUs
                val cues = f.cues
                // Each cue batch is encoded with its duration and stored at its start time; it is
                // written out at once only when seekTimeUs holds that fixed value or the batch
                // ends at or after the seek. E.g. with a seek at 5,000,000, a batch ending at
                // 4,000,000 is only stored, while one ending at 6,000,000 is also written.
                val data = CueEncoder.encode(f.durationUs, cues)
                val element = Sample(startTimeUs, data)
                v.samples.add(element)
                val seekTimeUs = v.seekTimeUs
                if (seekTimeUs == -9223372036854775807L || f.endTimeUs >= seekTimeUs) {
                    v.writeToOutput(element)
                }
            }

            else -> {
                // Any other kind collects the cue batch into the target list builder.
                val f = o as CuesWithTiming
                (target as ListBuilder).add(f)
            }
        }
    }
}

/*
 * Packs three untyped values and an integer selector into one Runnable, and run casts the values
 * back to whatever types the branch chosen by type expects. The branches cover work processor
 * start and completion, session custom commands and media buttons, export failure handling with
 * editing metrics, RTSP transport setup, surface sync, HTTP callbacks, Netty I/O registration,
 * future transforms, playback queue tracking, analytics forwarding and audio track release.
 * Selector 22 runs startWork, which registers a type-21 instance as the worker future's listener,
 * so finishExecution follows on the main executor. Values of the wrong runtime type throw
 * ClassCastException, and any type above 23 falls into the load-data branch.
 */
package app.dispatch

import app.analytics.AnalyticsDispatcher
import app.audio.AudioOutput
import app.checks.StateChecks
import app.collect.FrozenCollection
import app.collect.FrozenListBuilder
import app.compat.CompatTask
import app.compat.MetricsHelper
import app.compat.SurfaceControlCompat
import app.compat.TransactionFactory
import app.compose.ComposeUtils
import app.concurrent.FutureWrapper
import app.core.CallbackAdapter
import app.core.Command
import app.core.CommandResult
import app.core.ControlEvent
import app.core.ControllerCallback
import app.core.EmptyState
import app.core.KeyDispatcher
import app.core.ServiceHost
import app.core.Session
import app.core.SessionEntry
import app.core.SessionImpl
import app.core.SessionSupport
import app.core.SessionTask
import app.core.StateUpdater
import app.coroutines.JobFactory
import app.drm.EventTarget
import app.drm.MediaEventListener
import app.emoji.Watcher
import app.format.Period
import app.format.TrackFormat
import app.format.TrackGroupInfo
import app.future.BaseFuture
import app.future.CallbackListener
import app.future.CancellationState
import app.future.DirectExecutor
import app.future.PendingResult
import app.future.SettableResult
import app.future.Transform
import app.http.HttpCall
import app.http.HttpCallback
import app.http.HttpResponse
import app.ids.WorkIds
import app.jobs.IndexedTask
import app.launcher.FutureLauncher
import app.load.LoadData
import app.logging.WorkLogger
import app.media.BitmapListener
import app.media.ExportFailure
import app.media.ExportSetup
import app.media.MetricsHelper2
import app.media.MetricsReporter
import app.media.Transformer
import app.media.TransformerInternal
import app.media.ValueHolder
import app.media.WorkerSetup
import app.database.WorkSpec
import app.net.CallRunnable
import app.output.FormatTracker
import app.output.TrackListener
import app.output.TrackUpdate
import app.player.EventForwarder
import app.player.QueueUpdateSource
import app.rtsp.LoadCallbackRunner
import app.rtsp.RtpChannel
import app.rtsp.RtspLoadInfo
import app.source.PeriodId
import app.support.TypedCallable
import app.support.ValueBox
import app.surface.SurfaceSyncFactory
import app.surface.SurfaceTaskRunnable
import app.tasks.IndexedRunnable
import app.toolbar.FloatingCallback
import app.toolbar.TextToolbar
import app.toolbar.ToolbarCallback
import app.toolbar.ToolbarSession
import app.tracking.PeriodQueueTracker
import app.util.Log2
import app.util.ReleaseCondition
import app.work.ExecutionListener
import app.work.FutureUtils
import app.work.RunWorkerBlock
import app.work.SpecLookup
import app.work.StartWorkTask
import app.work.WorkProcessor
import app.work.WorkToken
import app.work.WorkerRunner

import android.graphics.Bitmap
import android.media.AudioTrack
import android.media.metrics.EditingEndedEvent
import android.media.metrics.EditingSession
import android.media.metrics.MediaItemInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Pair
import android.view.ActionMode
import android.view.AttachedSurfaceControl
import android.view.KeyEvent
import android.view.SurfaceView
import android.view.View
import android.window.SurfaceSyncGroup

import io.netty.channel.ChannelPromise
import io.netty.channel.IoHandle
import io.netty.channel.ManualIoEventLoop
import io.netty.channel.SingleThreadIoEventLoop
import io.netty.handler.codec.compression.JdkZlibEncoder
import io.netty.util.concurrent.Promise

import java.io.IOException
import java.util.ArrayList
import java.util.HashSet
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.ThreadPoolExecutor

/**
 * Runnable that performs one of several tasks, selected by [type], on the three stored values.
 */
class TaskRunnable(
  @JvmField val extra: kotlin.Any?,
  @JvmField val arg: kotlin.Any?,
  @JvmField val aux: kotlin.Any?,
  @JvmField val type: kotlin.Int
) : kotlin.Runnable {

  /**
   * Builds a type-1 runnable for a custom session command, storing the session as extra, the
   * action name as arg and the extras as aux.
   */
  constructor(host: ServiceHost, session: Session, customAction: String, extras: Bundle) :
    this(session, customAction, extras, 1)

  /**
   * Runs as the type-21 listener that startWork attaches to the worker future. It reads the
   * worker's Boolean result, then, under the processor lock, removes the running-worker entry and
   * tells every execution listener the outcome.
   */
  private fun finishExecution() {
    val processor = extra as WorkProcessor
    val future = arg as FutureWrapper
    val runner = aux as WorkerRunner
    // a failed or interrupted future keeps the default of rescheduling
    var reschedule = true
    try {
      // This runs as a listener of the same future, so the future has already completed and get
      // returns without waiting.
      reschedule = future.future.get() as Boolean
    } catch (e: InterruptedException) {
    } catch (e: ExecutionException) {
    }
    synchronized(processor.lock) {
      val id = WorkIds.idOf(runner.workSpec)
      val workSpecId = id.workSpecId
      // The identity check removes the entry only when it still maps to this runner, so a newer
      // runner registered under the same spec id stays in place.
      if (processor.getWorker(workSpecId) === runner) {
        processor.removeWorker(workSpecId)
      }
      WorkLogger.get().debug(
        WorkProcessor.TAG,
        WorkProcessor::class.java.simpleName + " " + workSpecId + " executed; reschedule = " + reschedule
      )
      // Listeners are called while the processor lock is held, so a slow listener delays every
      // other caller that needs the lock.
      for (listener in processor.executionListeners as ArrayList<*>) {
        (listener as ExecutionListener).onExecuted(id, reschedule)
      }
    }
  }

  /**
   * Starts a worker for the token's spec id unless that spec is missing, a worker is already
   * running for it, or the generations differ. Each refusal is sent to the main executor as an
   * IndexedTask built with 29. The list named collected is passed to SpecLookup for the
   * transaction and then to WorkerSetup.
   */
  @Suppress("UNCHECKED_CAST")
  private fun startWork() {
    val task = extra as StartWorkTask
    val token = arg as WorkToken
    val processor = task.processor as WorkProcessor
    val id = token.id
    val workSpecId = id.workSpecId
    val collected = ArrayList<kotlin.Any?>()
    val database = processor.database
    val lookup = SpecLookup(processor, collected, workSpecId)
    // The spec is read inside a database transaction, and a null result means no spec exists for
    // this id, so no worker is created.
    val workSpec = database.runInTransaction(TypedCallable(lookup, 28)) as WorkSpec?
    if (workSpec == null) {
      WorkLogger.get().warning(WorkProcessor.TAG, "Didn't find WorkSpec for id " + id)
      val taskScheduler = processor.taskScheduler
      val notifyTask = IndexedTask(29, processor, id)
      taskScheduler.mainExecutor.execute(notifyTask)
      return
    }
    synchronized(processor.lock) {
      // the lock is re-entered to look up an already running worker
      val alreadyRunning = synchronized(processor.lock) {
        if (processor.getWorker(workSpecId) != null) 1 else 0
      }
      // While a worker runs, a token with the same generation joins the existing token set and
      // shares that run. A different generation is refused with the same notification used for a
      // missing spec.
      if (alreadyRunning != 0) {
        val tokens = processor.tokensById.get(workSpecId) as MutableSet<kotlin.Any?>
        // This compares against the first token in the set, which relies on tokensById holding a
        // non-empty set whenever a worker is registered. The end of this method keeps that true by
        // storing both together.
        if ((tokens.iterator().next() as WorkToken).id.generation == id.generation) {
          tokens.add(token)
          WorkLogger.get().debug(WorkProcessor.TAG, "Work " + id + " is already enqueued for processing")
        } else {
          val taskScheduler = processor.taskScheduler
          val notifyTask = IndexedTask(29, processor, id)
          taskScheduler.mainExecutor.execute(notifyTask)
        }
        return
      }
      // A stored spec whose generation differs from the token's makes the request stale. For
      // example, a token at generation 2 against a spec at generation 3 starts nothing.
      if (workSpec.generation != id.generation) {
        val taskScheduler = processor.taskScheduler
        val notifyTask = IndexedTask(29, processor, id)
        taskScheduler.mainExecutor.execute(notifyTask)
        return
      }
      val setup = WorkerSetup(
        processor.appContext,
        processor.configuration,
        processor.taskScheduler,
        processor,
        processor.database,
        workSpec,
        collected
      )
      val runner = WorkerRunner(setup)
      // The worker body runs as a coroutine on the runner's task executor dispatcher with a new
      // job. Its completion reaches finishExecution through the type-21 listener on the main
      // executor.
      val future = FutureLauncher.launch(
        runner.taskExecutor.dispatcher.plus(JobFactory.newJob()),
        RunWorkerBlock(runner, null)
      )
      val onDone = TaskRunnable(processor, future, runner, 21)
      val mainExecutor = processor.taskScheduler.mainExecutor
      future.future.addListener(onDone, mainExecutor)
      // The runner and its token set are stored in the same locked section, so no other lock
      // holder sees a running worker without tokens.
      processor.runningWorkers.put(workSpecId, runner)
      val newTokens = HashSet<kotlin.Any?>()
      newTokens.add(token)
      processor.tokensById.put(workSpecId, newTokens)
    }
    WorkLogger.get().debug(WorkProcessor.TAG, WorkProcessor::class.java.simpleName + ": processing " + id)
  }

  /**
   * Each branch first casts extra, arg and aux to the types its caller is expected to have stored.
   */
  override fun run() {
    when (type) {
      0 -> {
        // Gives the font metadata loader ex as its executor, under the loader's lock, before
        // loading starts. Any failure, including a missing font provider, reaches task.onFailed
        // and shuts ex down, so the executor does not outlive a failed load.
        val loader = extra as EmojiBackgroundLoader
        val task = arg as Watcher
        val ex = aux as ThreadPoolExecutor
        try {
          val config =
            ComposeUtils.createEmojiConfig(loader.context)
              ?: throw RuntimeException(
                "EmojiCompat font provider not available on this device."
              )
          val fontLoader = config.metadataLoader as FontMetadataLoader
          synchronized(fontLoader.lock) { fontLoader.executor = ex }
          (config.metadataLoader as MetadataLoader).load(ExecutorLoaderCallback(task, ex))
        } catch (t: kotlin.Throwable) {
          task.onFailed(t)
          ex.shutdown()
        }
      }

      // The custom command is sent only if the available commands hold an entry with command code
      // 0 and this exact action, or SessionSupport allows the action. When the session is
      // disconnected, the command list is EMPTY.
      1 -> {
        val session = extra as Session
        session.verifyThread()
        val impl = session.impl
        val i = (if (!impl.isConnected()) EmptyState.EMPTY else impl.availableCommands).commands.iterator()
        val id = arg as String
        var match: SessionEntry? = null
        while (i.hasNext()) {
          val candidate = i.next() as SessionEntry
          if (candidate.commandCode == 0 && candidate.customAction == id) {
            match = candidate
            break
          }
        }
        if (match != null || SessionSupport.isAllowedAction(id)) {
          val entry = SessionEntry(id, aux as Bundle?)
          val b: Bundle = Bundle.EMPTY
          session.verifyThread()
          // A disconnected session gets an immediately completed result with code -100 instead of
          // sending anything. CustomCommandCallback then receives the result on the calling thread
          // through DirectExecutor.
          val chain: PendingResult =
            if (impl.isConnected()) impl.sendCustomCommand(entry)
            else FutureUtils.immediate(CommandResult(-100))
          val callback = CustomCommandCallback(id, 1, false)
          val executor = DirectExecutor.INSTANCE
          chain.addListener(CallbackListener(0, chain, callback), executor)
        }
      }

      2 -> {
        // The key event is dispatched as a media button when the session accepts the command.
        // Otherwise a SessionTask is sent through the legacy stub for the command's remote user,
        // and both of those must be non-null.
        val dispatcher = extra as KeyDispatcher
        val sessionImpl: SessionImpl = dispatcher.session
        val command = arg as Command
        if (sessionImpl.acceptsMediaButton(command)) {
          sessionImpl.dispatchMediaButton(aux as KeyEvent?, false, false)
        } else {
          val remoteUser = command.remoteUser!!
          val stub = sessionImpl.legacyStub!!
          stub.dispatchTask(1, SessionTask(stub, 9), remoteUser, true)
        }
        // pendingTask is cleared on both paths, after the dispatch has run.
        dispatcher.pendingTask = null
      }

      3 -> {
        val sessionImpl = extra as SessionImpl
        // Once the session is released, the controller is not notified.
        if (!sessionImpl.isReleased()) {
          val tracker = sessionImpl.controllerTracker
          val callback = arg as ControllerCallback
          val event = aux as ControlEvent?
          StateUpdater.notifyController(tracker, event)
        }
      }

      // The listener is read from the box when this runs, so whichever listener the box holds at
      // that moment receives the bitmap and format.
      4 -> {
        ((extra as ValueBox).value as BitmapListener).onBitmap(arg as Bitmap?, aux as TrackFormat?)
      }

      5 -> {
        // Handles an export failure on the transformer's side. The failed run's processed inputs
        // are built here, and its audio and video encoder names are captured before anything is
        // reset.
        val internal = extra as TransformerInternal
        val processedInputs = (arg as FrozenListBuilder).build()
        val encoderNames = internal.encoderNames
        val audioEncoderName = encoderNames.second as String?
        val videoEncoderName = encoderNames.third as String?
        val transformerRef = internal.transformerRef!!
        val failure = aux as ExportFailure
        val errorCode = failure.errorCode
        val transformer = transformerRef.value as Transformer
        // For error code 7003 while the export state is 5 or 6, or the export is resumed, the
        // failed run's state is cleared. Export then restarts with the same composition and output
        // path and a zero offset, and return skips the failure report.
        if (errorCode == 7003) {
          val state = transformer.exportState
          if (state == 5 || state == 6 || transformer.isResumed()) {
            transformer.resumeState = null
            transformer.internal = null
            val resultBuilder = transformer.resultBuilder
            resultBuilder.reset()
            resultBuilder.optimizationResult = 6
            transformer.exportState = 0
            val composition = transformer.composition!!
            transformer.startExport(
              composition,
              ExportSetup(
                Objects.requireNonNull(transformer.pendingOutput),
                transformer.muxerFactory,
                transformer.outputPath,
                0,
                null
              ),
              transformer.outputPath,
              0L
            )
            return
          }
        }
        (transformer.resultBuilder.processedInputs as FrozenListBuilder).addAll(processedInputs)
        val resultBuilder = transformer.resultBuilder
        // A null encoder name leaves any previously recorded name in the result builder unchanged.
        if (audioEncoderName != null) {
          resultBuilder.audioEncoderName = audioEncoderName
        }
        if (videoEncoderName != null) {
          resultBuilder.videoEncoderName = videoEncoderName
        }
        resultBuilder.exception = failure
        // The watchdog is stopped before listeners hear of the failure: its pending task is
        // cancelled without interrupting, its executor is shut down and the reference is cleared.
        val watchdog = transformer.watchdog
        if (watchdog != null) {
          val pending: Future<*> = watchdog.task!!
          pending.cancel(false)
          watchdog.executor.shutdownNow()
          transformer.watchdog = null
        }
        val summary = transformer.resultBuilder.build()
        val errorEvent = CallbackAdapter(transformer, summary, failure)
        transformer.listeners.sendEvent(-1, errorEvent)
        // Editing metrics are reported only on API 35 and above with metrics enabled, and this
        // must run on the transformer's looper thread.
        if (Build.VERSION.SDK_INT >= 35 && transformer.metricsEnabled) {
          val progressRef = ValueHolder()
          if (Looper.myLooper() !== transformer.looper) {
            throw IllegalStateException("Transformer is accessed on the wrong thread.")
          }
          // A state of 2 means progressRef holds a known percentage. A resumed export passes a
          // start percentage and weight to progressFor for states 1 to 3, and any other state
          // reports 85 as state 2. A non-resumed export gives 1 for states 5 and 6 and 0 when
          // nothing is running.
          val progressState =
            if (transformer.isResumed()) {
              when (transformer.exportState) {
                1 -> transformer.progressFor(0.0f, 0.15f, progressRef)
                2 -> transformer.progressFor(15.000001f, 0.4f, progressRef)
                3 -> transformer.progressFor(55.0f, 0.3f, progressRef)
                else -> {
                  progressRef.value = Math.round(85.0f)
                  2
                }
              }
            } else {
              val state = transformer.exportState
              if (state != 5 && state != 6) {
                val running = transformer.internal
                if (running == null) {
                  0
                } else {
                  // The running export's state and value are read under its progress lock so they
                  // belong together, and the value is copied only when the state is 2.
                  synchronized(running.progressLock) {
                    val value = running.progressState
                    if (value == 2) {
                      progressRef.value = running.progressValue
                    }
                    value
                  }
                }
              } else {
                1
              }
            }
          // -1 marks the progress as unknown, and that keeps setFinalProgress from being called
          // below.
          val finalProgress = if (progressState == 2) progressRef.value else -1
          val metrics = transformer.metrics!!
          val resumed = transformer.isResumed()
          val elapsedRealtime = SystemClock.elapsedRealtime()
          val builder: EditingEndedEvent.Builder = MetricsHelper.prepare(
            MetricsHelper.newEndedBuilder(3).setTimeSinceCreatedMillis(elapsedRealtime - metrics.startTimeMs)
          )
          val exporterName = metrics.exporterName
          if (exporterName != null) {
            MetricsHelper.setExporterName(builder, exporterName)
          }
          val failureCode = failure.errorCode
          val errorBuilder: EditingEndedEvent.Builder =
            builder.setErrorCode(MetricsReporter.ERROR_CODES.get(failureCode, 1))
          if (finalProgress != -1) {
            MetricsHelper2.setFinalProgress(errorBuilder, finalProgress)
          }
          metrics.fillCommonFields(errorBuilder, summary, resumed)
          val inputInfos = MetricsReporter.inputInfos(summary.inputs)
          for (index in 0 until inputInfos.size) {
            MetricsHelper.addInputInfo(errorBuilder, inputInfos[index] as MediaItemInfo)
          }
          MetricsHelper2.setOutputInfo(errorBuilder, MetricsReporter.outputInfo(summary))
          val event: EditingEndedEvent = errorBuilder.build()
          val sessionHolder = metrics.sessionHolder
          // The reported flag stops a second ended event, and it is set only when an editing
          // session actually received this one.
          if (!sessionHolder.reported) {
            val editingSession: EditingSession? = sessionHolder.editingSession
            if (editingSession != null) {
              editingSession.reportEditingEndedEvent(event)
              sessionHolder.reported = true
            }
          }
          // Errors from closing are logged rather than thrown, so the export state reset below
          // still runs.
          try {
            sessionHolder.close()
          } catch (e: kotlin.Exception) {
            Log2.e("EditingMetricsCollector", "error while closing the metrics reporter", e)
          }
        }
        // The export state and internal reference are reset at the end of the failure path, after
        // listeners and metrics have read them.
        transformer.exportState = 0
        transformer.internal = null
      }

      6 -> {
        // Stores the negotiated transport on the load info before any interleaved setup takes
        // place.
        val slot = (extra as LoadCallbackRunner).slot
        val transport = arg as String?
        val loadInfo = slot.target as RtspLoadInfo
        loadInfo.transport = transport
        val channel = aux as RtpChannel
        val listener = channel.interleavedListener()
        val period = loadInfo.period
        // An interleaved listener means RTP is carried on the RTSP connection. The listener is
        // registered under the channel's local port, and the period is marked as using TCP.
        if (listener != null) {
          val client = period.client
          val localPort = channel.getLocalPort()
          client.messageChannel.interleavedListeners.put(localPort, listener)
          period.usingTcp = true
        }
        // Track setup is attempted whether or not the channel is interleaved.
        period.maybeSetupTracks()
      }

      7 -> {
        val holder = extra as ValueBox
        val surfaceView = arg as SurfaceView
        val rootSurfaceControl: AttachedSurfaceControl? = surfaceView.rootSurfaceControl
        // Nothing happens when the view has no root surface control. Otherwise a new sync group is
        // stored in the holder and the root control is added, which StateChecks requires to
        // succeed. The aux runnable then runs, and a transaction is applied on the next draw.
        if (rootSurfaceControl != null) {
          val group: SurfaceSyncGroup = SurfaceSyncFactory.newGroup()
          holder.value = group
          StateChecks.check(group.add(rootSurfaceControl, SurfaceTaskRunnable(0)))
          (aux as SyncedRunnable).run()
          SurfaceControlCompat.applyOnDraw(rootSurfaceControl, TransactionFactory.create())
        }
      }

      8 -> {
        val tracker = extra as FormatTracker
        // The tracker must already hold a format, because the update pairs it with the given track
        // groups.
        val format = tracker.format!!
        val groups = aux as TrackGroupInfo?
        val update = TrackUpdate(groups, format)
        (arg as TrackListener).onUpdate(update)
      }

      9 -> {
        val toolbar = extra as TextToolbar
        val view: View = toolbar.view
        val callback = arg as ToolbarCallback
        val mode: ActionMode? = view.startActionMode(FloatingCallback(callback), ActionMode.TYPE_FLOATING)
        // the started mode is kept on the toolbar
        toolbar.actionMode = mode
        // A null mode means the floating action mode did not start, so the toolbar session is
        // closed.
        if (mode == null) {
          (aux as ToolbarSession).close()
        }
      }

      10 -> {
        val call = (extra as CallRunnable).call as HttpCall
        val canceled = call.canceller.isCanceled()
        val callback = arg as HttpCallback
        // Cancellation is checked when this runs, so a call cancelled after its response arrived
        // reports an IOException with message Canceled instead of the response.
        if (canceled) {
          callback.onFailure(call, IOException("Canceled"))
        } else {
          callback.onResponse(call, aux as HttpResponse?)
        }
      }

      11 -> {
        val call = (extra as CallRunnable).call as HttpCall
        (arg as HttpCallback).onFailure(call, aux as kotlin.Throwable?)
      }

      // Branches 12 to 14 only forward the stored values to the event loop or encoder's own static
      // helper.
      12 -> {
        ManualIoEventLoop.registerForIo0(extra as ManualIoEventLoop, arg as IoHandle?, aux as Promise<*>?)
      }

      13 -> {
        SingleThreadIoEventLoop.registerForIo0(extra as SingleThreadIoEventLoop, arg as IoHandle?, aux as Promise<*>?)
      }

      14 -> {
        JdkZlibEncoder.finishEncodeAndNotify(extra as JdkZlibEncoder, arg as ChannelPromise?, aux as ChannelPromise?)
      }

      15 -> {
        // Settles output from an already completed source. A cancelled source cancels output
        // without interrupting, and an ExecutionException is unwrapped to its cause when it has
        // one. Runtime exceptions and errors raised while reading also fail output, as does
        // anything the transform throws.
        val source = extra as PendingResult
        val output: BaseFuture = arg as SettableResult
        val transform = aux as Transform
        val value = try {
          FutureUtils.getDone(source)
        } catch (e: CancellationException) {
          output.cancel(false)
          return
        } catch (e: ExecutionException) {
          output.setException(e.cause ?: e)
          return
        } catch (e: RuntimeException) {
          output.setException(e)
          return
        } catch (e: Error) {
          output.setException(e)
          return
        }
        try {
          output.set(transform.apply(value))
        } catch (t: kotlin.Throwable) {
          output.setException(t)
        }
      }

      16 -> {
        val output: BaseFuture = extra as SettableResult
        val task = arg as CompatTask
        val result = aux as CommandResult?
        try {
          // The task runs and output completes with result only while output does not hold a
          // CancellationState value. An exception from the task fails output instead.
          if (output.value !is CancellationState) {
            task.run()
            output.complete(result)
          }
        } catch (t: kotlin.Throwable) {
          output.setException(t)
        }
      }

      17 -> {
        // Replaces the tracker's queue with a copy of the built list. For a non-empty queue, the
        // first entry becomes the playing period and aux the reading period. An empty queue leaves
        // both of those unchanged.
        val source = extra as QueueUpdateSource
        val queue = (arg as FrozenListBuilder).build()
        val collector = source.collector
        val player = collector.player!!
        val tracker = collector.queueTracker!!
        tracker.queue = FrozenCollection.copyOf(queue)
        if (!queue.isEmpty()) {
          tracker.playingPeriod = queue[0] as PeriodId
          val readingPeriod = aux as PeriodId
          tracker.readingPeriod = readingPeriod
        }
        // The current period is computed only while it is unset, using the player, queue, playing
        // period and period. Timelines are then refreshed from the player's current timeline.
        if (tracker.currentPeriod as PeriodId? == null) {
          tracker.currentPeriod = PeriodQueueTracker.findCurrent(
            player,
            tracker.queue as FrozenCollection?,
            tracker.playingPeriod as PeriodId?,
            tracker.period as Period?
          )
        }
        tracker.updateTimelines(player.currentTimeline())
      }

      18 -> {
        // Forwards a load report to the owner's analytics dispatcher, with arg carrying an Int and
        // a PeriodId as a Pair.
        val collector = (extra as EventForwarder).owner.collector as AnalyticsDispatcher
        val pair = arg as Pair<*, *>
        collector.onLoadDataReported(pair.first as kotlin.Int, pair.second as PeriodId?, aux as LoadData?)
      }

      19 -> {
        // Same as the previous branch, but forwards an error report.
        val collector = (extra as EventForwarder).owner.collector as AnalyticsDispatcher
        val pair = arg as Pair<*, *>
        collector.onErrorReported(pair.first as kotlin.Int, pair.second as PeriodId?, aux as Exception?)
      }

      20 -> {
        val audioTrack = extra as AudioTrack
        val handler = arg as Handler
        val condition = aux as ReleaseCondition?
        try {
          // The finally block runs even if flush or release throws, so the count below is always
          // decremented.
          audioTrack.flush()
          audioTrack.release()
        } finally {
          // The release condition runnable is posted only while the handler's looper thread is
          // alive.
          if (handler.looper.thread.isAlive) {
            handler.post(IndexedRunnable(condition, 15))
          }
          synchronized(AudioOutput.releaseLock) {
            // The last pending release shuts down and clears the shared release executor. For
            // example, with two releases pending, the first leaves the count at 1 and only the
            // second shuts the executor down.
            AudioOutput.pendingReleaseCount -= 1
            if (AudioOutput.pendingReleaseCount == 0) {
              val executor: ExecutorService = AudioOutput.releaseExecutor!!
              executor.shutdown()
              AudioOutput.releaseExecutor = null
            }
          }
        }
      }

      21 -> {
        finishExecution()
      }

      22 -> {
        startWork()
      }

      23 -> {
        // Reports an error to the listener with the target's window index and period id.
        val target = extra as EventTarget
        val windowIndex = target.windowIndex
        val listener = arg
        val error = aux as Exception?
        (listener as MediaEventListener).onErrorReported(windowIndex, target.periodId, error)
      }

      else -> {
        // Any type not matched above lands here and reports load data to the listener with the
        // target's window index and period id.
        val target = extra as EventTarget
        val listener = arg
        val loadData = aux as LoadData?
        (listener as MediaEventListener).onLoadDataReported(target.windowIndex, target.periodId, loadData)
      }
    }
  }
}

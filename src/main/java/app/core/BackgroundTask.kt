/*
 * Runs one of three kinds of deferred work on whatever thread calls run, chosen by kind and fed by
 * five untyped slots that each branch casts to the types it needs. Kind 0 starts a ChatScreenKt
 * future and attaches a listener that gets the service, both flags and the holder. Kind 1 measures
 * text inside a nested mutable snapshot and then applies that snapshot. Every other kind runs an
 * action and reports its outcome to both a LiveData and a continuation. A wrong type in any slot
 * fails with a ClassCastException only when run is called.
 */
package app.core

import android.os.Trace
import androidx.lifecycle.MutableLiveData
import app.concurrent.DirectExecutor
import app.dispatch.ServiceHolder
import app.font.MeasureCallback
import app.futures.Continuation
import app.platform.TextMeasurer
import app.snapshots.MutableSnapshot
import app.snapshots.Snapshot
import app.snapshots.SnapshotGlobals
import app.support.TraceSupport
import app.text.MeasureRequest
import app.text.MeasureRequests
import app.unit.MeasureConfig
import app.unit.MeasureScope
import app.work.FailureResult
import app.work.Operations
import app.work.TaskOwner
import java.util.concurrent.atomic.AtomicBoolean

class BackgroundTask(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val kind: Int
) : Runnable {

    /**
     * Builds a kind-0 task; holder is stored in fifth and finished in fourth, so the argument
     * order differs from the slot order that run reads back.
     */
    constructor(
        service: ServiceHolder?,
        task: ChatScreenKt?,
        started: AtomicBoolean?,
        holder: FlowHolder?,
        finished: AtomicBoolean?
    ) : this(service, task, started, finished, holder, 0)

    override fun run() {
        when (kind) {
            0 -> {
                val service = first as ServiceHolder
                (second as ChatScreenKt).run()
                    .addListener(
                        FutureCompletionListener(
                            service,
                            third as AtomicBoolean,
                            fifth as FlowHolder,
                            fourth as AtomicBoolean
                        ),
                        DirectExecutor.INSTANCE
                    )
            }
            1 -> {
                val request = first as MeasureRequest
                val scope = second as MeasureScope
                val text = third as String
                val style = fourth as MeasureConfig
                val callback = fifth as MeasureCallback
                // The trace section opened here is closed in the outer finally, so it stays
                // balanced even if snapshot creation or measuring throws.
                Trace.beginSection("BackgroundTextMeasurement")
                try {
                    // Measuring needs a writable child snapshot; when the current snapshot is not
                    // mutable, the safe-cast yields null and the task throws IllegalStateException
                    // before measuring.
                    val snapshot = SnapshotGlobals.current() as? MutableSnapshot
                    val mutableSnapshot = snapshot?.takeNestedMutableSnapshot(null, null)
                        ?: throw IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot")
                    try {
                        // enter makes the child current and returns the prior snapshot, which the
                        // finally restores so this thread's current snapshot is unchanged whatever
                        // measure does.
                        val previous = mutableSnapshot.enter()
                        try {
                            val measureRequest = MeasureRequests.of(request, scope)
                            TextMeasurer(text, measureRequest, emptyList(), emptyList(), callback, style).measure()
                        } finally {
                            Snapshot.restoreCurrent(previous)
                        }
                    } catch (t: Throwable) {
                        // On failure the child is disposed and the error rethrown, so apply is
                        // never attempted for a partial measurement.
                        mutableSnapshot.dispose()
                        throw t
                    }
                    try {
                        // Changes made while measuring are applied only here; check raises if the
                        // apply failed, and the child is disposed either way.
                        mutableSnapshot.apply().check()
                    } finally {
                        mutableSnapshot.dispose()
                    }
                } finally {
                    Trace.endSection()
                }
            }
            else -> {
                val message = second as String
                val action = third as () -> Any?
                val consumer = fourth as MutableLiveData<Any?>
                val continuation = fifth as Continuation
                // This cast only checks the type of first; its value is not used.
                first as TaskOwner
                // The flag is read once, so the begin and end calls stay paired even if tracing is
                // toggled while the action runs.
                val enabled = TraceSupport.isEnabled()
                try {
                    if (enabled) {
                        TraceSupport.begin(message)
                    }
                    try {
                        action()
                        val success = Operations.SUCCESS
                        // postValue hands the value to the main thread for observers later, while
                        // the continuation is completed right away on this thread.
                        consumer.postValue(success)
                        continuation.set(success)
                    } catch (t: Throwable) {
                        consumer.postValue(FailureResult(t))
                        continuation.setException(t)
                    }
                } finally {
                    if (enabled) {
                        Trace.endSection()
                    }
                }
            }
        }
    }
}

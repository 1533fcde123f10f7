/*
 * Bundles many small no-argument actions into one function object. The constructor stores an
 * untyped target and an integer kind, and each invoke casts the target to the type that kind
 * expects, then runs that kind's branch. Nothing is cached between calls, so one instance can run
 * its action many times. The result depends on the kind: Unit, a Boolean, a number, a descriptor
 * or whatever the called helper returns. A target of the wrong type fails with a
 * ClassCastException when invoked, not when constructed.
 */
package app.functions

import android.app.job.JobScheduler
import android.os.Build
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.UriHandler
import androidx.lifecycle.viewModelScope
import androidx.work.impl.WorkDatabase
import animation.AnimationTiming
import animation.DurationTracker
import browser.BrowserViewModel
import browser.OpenPathJob
import database.DatabaseActions
import dbutil.DbTransactions
import descriptors.UnitDescriptorBuilder
import gestures.ClickNode
import holders.ValueHolder
import io.ktor.client.engine.okhttp.OkHttpEngineKt
import io.ktor.http.cio.CIOHeaders
import io.ktor.http.content.OutgoingContent
import io.ktor.server.application.ApplicationCall
import io.ktor.server.config.MapApplicationConfigValue
import io.ktor.server.http.content.ETagProviderKt
import io.ktor.server.http.content.PreCompressedResponse
import io.ktor.server.netty.NettyApplicationRequest
import io.ktor.server.netty.http1.NettyConnectionPoint
import io.ktor.server.netty.http2.NettyHttp2ApplicationRequest
import io.ktor.server.plugins.OriginConnectionPointKt
import io.ktor.server.request.RequestCookies
import io.ktor.server.routing.RoutingPipelineCall
import jobs.JobSchedulerCompat
import jobs.JobSchedulerHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.ObjectSerializer
import ripple.ProgressSource
import screens.RefreshableModel
import settings.SettingKeys
import settings.SettingsRepository
import sources.SourceReader
import state.SelectionHolder
import versions.ExtensionVersion
import windowext.ExtensionsLoader
import work.JobDispatch
import work.WorkChain
import work.WorkManagerHandle
import workutils.EnqueueLimits
import workutils.EnqueueRunner
import java.lang.reflect.Modifier
import java.math.BigInteger
import java.net.URL
import java.nio.file.Path
import java.util.HashSet
import kotlin.coroutines.resume

class ActionRunner(val target: Any, val kind: Int) : () -> Any? {
    /**
     * Kinds 0 through 28 each have their own branch; every other kind falls through to the
     * long-click branch at the end.
     */
    override operator fun invoke(): Any? = when (kind) {
        // The state value is cast to Boolean and then discarded, so a non-Boolean value throws
        // here; otherwise the result is Unit.
        0 -> { (target as BooleanStateOwner).state.value as Boolean; Unit }
        1 -> {
            val continuation = (target as DismissRequest).continuation
            // The isActive check skips a continuation that was already resumed or cancelled; the
            // branch returns true either way.
            if (continuation.isActive) continuation.resume(DismissResult.Dismissed)
            true
        }
        // Builds an object-kind descriptor named "kotlin.Unit" whose contents come from a builder
        // that wraps the given serializer.
        2 -> buildSerialDescriptor(
            "kotlin.Unit",
            StructureKind.OBJECT,
            builder = UnitDescriptorBuilder(target as ObjectSerializer<*>)
        )
        // Kinds 3 through 14 cast the target to the parameter type of a helper on the named type
        // and return that helper's result unchanged.
        3 -> OkHttpEngineKt.b(target as OutgoingContent)
        4 -> CIOHeaders.b(target as CIOHeaders)
        5 -> MapApplicationConfigValue.a(target as MapApplicationConfigValue)
        6 -> ETagProviderKt.c(target as Path)
        7 -> ETagProviderKt.a(target as URL)
        8 -> PreCompressedResponse.a(target as PreCompressedResponse)
        9 -> NettyApplicationRequest.b(target as NettyApplicationRequest)
        10 -> NettyConnectionPoint.a(target as NettyConnectionPoint)
        11 -> NettyHttp2ApplicationRequest.c(target as NettyHttp2ApplicationRequest)
        12 -> OriginConnectionPointKt.a(target as ApplicationCall)
        13 -> RequestCookies.b(target as RequestCookies)
        14 -> RoutingPipelineCall.a(target as RoutingPipelineCall)
        15 -> {
            val holder = target as ValueHolder
            // Reads from the holder's own source and returns the holder's conversion of what was
            // read.
            holder.convert(SourceReader.read(holder.source))
        }
        16 -> {
            // The extensions provider is usable only if it exposes a public getter of the expected type.
            val loader = target as ExtensionsLoader
            // loadClass and getDeclaredMethod throw when the class or method is absent; nothing
            // here catches that, so the exception reaches the caller instead of producing false.
            val providerClass = loader.classLoader.loadClass("androidx.window.extensions.WindowExtensionsProvider")
            val declaredMethod = providerClass.getDeclaredMethod("getWindowExtensions")
            val extensionsClass = loader.classLoader.loadClass("androidx.window.extensions.WindowExtensions")
            declaredMethod.returnType == extensionsClass && Modifier.isPublic(declaredMethod.modifiers)
        }
        17 -> { (target as SelectionHolder).selection.value = null; Unit }
        18 -> {
            val version = target as ExtensionVersion
            // Packs the three parts as (major << 64) | (minor << 32) | patch, so version 1.2.3
            // gives 1·2^64 + 2·2^32 + 3; a larger result means a later version only while minor
            // and patch are non-negative and fit in 32 bits.
            BigInteger.valueOf(version.major.toLong()).shiftLeft(32).or(BigInteger.valueOf(version.minor.toLong())).shiftLeft(32).or(BigInteger.valueOf(version.patch.toLong()))
        }
        // Full progress yields 1.0 and anything below it yields 0.3; for example, 0.5 gives 0.3.
        19 -> if ((target as ProgressSource).invoke() >= 1.0f) 1.0f else 0.3f
        20 -> (target as SettingsRepository).settings().read(SettingKeys.primary)
        21 -> { (target as RefreshableModel).refresh(); Unit }
        22 -> {
            @Suppress("UNCHECKED_CAST")
            val state = target as MutableState<Boolean>
            // Flips the flag, so false becomes true and true becomes false.
            state.value = !state.value
            Unit
        }

        23 -> AnimationTiming.durationScale((target as CoroutineScope).coroutineContext)
        24 -> {
            val tracker = target as DurationTracker
            val transition = tracker.transition
            // With no transition the tracked duration resets to 0 nanoseconds.
            tracker.durationNanos = if (transition != null) (transition.totalDuration.value as Number).toLong() else 0L
            Unit
        }
        25 -> {
            val chain = target as WorkChain
            val tag = EnqueueRunner.TAG
            val ids = HashSet<String>()
            ids.addAll(chain.ids)
            val prerequisites = WorkChain.prerequisitesOf(chain)
            // A chain that waits on one of its own ids can never finish.
            if (ids.any { prerequisites.contains(it) }) {
                throw IllegalStateException("WorkContinuation has cycles ($chain)")
            }
            ids.removeAll(chain.ids)
            val workManager = chain.workManager
            val workDatabase: WorkDatabase = workManager.workDatabase
            val configuration = workManager.configuration
            // Begins the transaction before the limit check so the check and the enqueue see and
            // change the same state; the finally block ends it on any exception, and without
            // setTransactionSuccessful that rolls the writes back.
            workDatabase.beginTransaction()
            var needsScheduling: Boolean
            try {
                EnqueueLimits.check(workDatabase, configuration, chain)
                needsScheduling = EnqueueRunner.process(chain)
                workDatabase.setTransactionSuccessful()
            } finally {
                workDatabase.endTransaction()
            }
            // Scheduling runs only after the transaction has ended, and only when processing
            // reported that new work needs it.
            if (needsScheduling) JobDispatch.schedule(configuration, workManager.workDatabase, workManager.schedulers)
            Unit
        }
        26 -> {
            val workManager = target as WorkManagerHandle
            val tag = JobSchedulerHelper.TAG
            val sdk = Build.VERSION.SDK_INT
            val context = workManager.context
            // On SDK 34 and later, jobs in the namespaced scheduler are cancelled before the
            // default scheduler is cleared.
            if (sdk >= 34) JobSchedulerCompat.namespaced(context).cancelAll()
            val systemService = context.getSystemService("jobscheduler") as JobScheduler
            val pendingJobs = JobSchedulerHelper.pendingJobs(context, systemService)
            // A null or empty pending list cancels nothing; otherwise each pending job is
            // cancelled by its id.
            if (pendingJobs != null && pendingJobs.isNotEmpty()) for (info in pendingJobs) JobSchedulerHelper.cancelJob(systemService, info.id)
            val workDatabase: WorkDatabase = workManager.workDatabase
            val workSpecDao = workDatabase.workSpecDao()
            val action = DatabaseActions(27)
            // Runs the database action inside a transaction on the work spec database; the count
            // it returns is cast to Int, which throws if it is not a Number.
            val updated = DbTransactions.perform(workSpecDao.database, false, true, action)
            (updated as Number).toInt()
            // Rescheduling always follows the cancellations, whatever the update count was.
            JobDispatch.schedule(workManager.configuration, workDatabase, workManager.schedulers)
            Unit
        }
        27 -> { (target as UriHandler).openUri("https://channel.example/news"); Unit }

        28 -> {
            val viewModel = target as BrowserViewModel
            val value = viewModel.currentPath.value
            if (value.isEmpty()) {
                viewModel.selection.value = null
                viewModel.entries.value = emptyList()
            } else {
                // Parent directory of the current path.
                val path = value.trimEnd('/').split("/").dropLast(1).joinToString("/")
                // The job runs in the view model's scope, so it is cancelled along with the view
                // model.
                viewModel.viewModelScope.launch(block = OpenPathJob(viewModel, path, null))
            }
            Unit
        }

        else -> {
            (target as ClickNode).onLongClick?.invoke()
            // Returns true whether or not a long-click handler is set.
            true
        }
    }
}

package app.lambda

import flows.FlowOps
import frames.FrameStep
import app.functions.ActionRunner
import app.host.ComposeHelpers
import host.StateHolder
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import platform.FramePolicy
import tasks.TaskScope

class ProgressLoop(val store: StateHolder, val request: LoopOwner) : suspend (TaskScope) -> Unit {

    override suspend fun invoke(scope: TaskScope) {
        // Starts at 1 so the first pass never waits on the flow. The frame step writes its result
        // back into this ref.
        val progressRef = Ref.FloatRef()
        progressRef.element = 1f
        // Never returns normally. It ends only when cancelled or when a step or the await throws.
        while (true) {
            val step = FrameStep(store, request, progressRef, scope)
            // A frame policy in the coroutine context is rejected.
            if (coroutineContext[FramePolicy.key] != null) {
                throw ClassCastException()
            }
            ComposeHelpers.frameClock(coroutineContext).withFrame(step)
            // While the value stays at zero, suspend until the observed flow matches the condition.
            if (progressRef.element == 0f) {
                val jobDeferred = ComposeHelpers.observe(ActionRunner(scope, 23))
                FlowOps.awaitFirst(jobDeferred, ScaleCondition(2, null))
            }
        }
    }
}

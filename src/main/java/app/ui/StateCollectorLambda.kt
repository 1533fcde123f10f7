/*
 * Suspend-lambda state machine: invoking it with a CollectorScope and a continuation makes a fresh
 * instance through create, which stores the scope, and then runs invokeSuspend. On first entry
 * (label 0), the scope and flowCollector are wrapped in a DispatchLambda2 of kind 3 and passed to
 * stateHolder with this as continuation. If that call suspends, resumption re-enters at label 1,
 * which only rethrows a failure before returning Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class StateCollectorLambda(
    @JvmField val stateHolder: ChannelCollector,
    @JvmField val flowCollector: StateUpdater,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion),
    Function2<Any?, Any?, Any?> {

    @JvmField
    var label: Int = 0
    @JvmField
    var collectedValue: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = StateCollectorLambda(stateHolder, flowCollector, completion as Continuation<Any?>)
        lambda.collectedValue = value
        return lambda
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CollectorScope, p2 as Continuation<*>) as StateCollectorLambda)
            .invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.getOrThrow()
                val value = collectedValue as CollectorScope
                val action = DispatchLambda2(3, value, flowCollector)
                // Set before the call so that a resume after suspension takes branch 1 instead of
                // running the body a second time.
                label = 1
                if (stateHolder.invoke(action, this) === suspended) {
                    return suspended
                }
            }
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}

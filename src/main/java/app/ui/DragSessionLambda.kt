/*
 * Runs a scroll session body as a suspend lambda bound to a ScrollState. Each invoke goes through
 * create, so every call gets its own instance, which holds the session scope in argument. The
 * first step publishes that scope as the state's activeScope. It then runs the wrapped block
 * against the state's scrollScope and returns Unit, either at once or after the block resumes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class DragSessionLambda(
    val `$scrollState`: ScrollState,
    block: (Any?, Any?) -> Any?,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation), Function2<ScrollSessionScope, Continuation<Unit>, Any?> {

    var label: Int = 0
    var argument: Any? = null
    val `$block`: SuspendLambda = block as SuspendLambda

    override fun invoke(p1: ScrollSessionScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as DragSessionLambda).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val dragSessionLambda = DragSessionLambda(`$scrollState`, `$block` as (Any?, Any?) -> Any?, completion as Continuation<Any?>)
        dragSessionLambda.argument = value
        return dragSessionLambda
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineContext = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.getOrThrow()
                val newScope = argument as ScrollSessionScope
                val state = `$scrollState`
                state.activeScope = newScope
                label = 1
                // The block receives state.scrollScope, not the session scope. label becomes 1
                // before the call, so a resume lands in the branch that only rethrows a failure.
                if ((`$block` as (Any?, Any?) -> Any?).invoke(state.scrollScope, this) === coroutineContext) return coroutineContext
            }
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}

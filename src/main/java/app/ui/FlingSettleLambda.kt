/*
 * Runs a fling on a ScrollState and writes its result back into a shared packed-offset holder. The
 * first step takes the component of the initial packed offset that matches the state's
 * orientation. It passes that component through adjustDirection and hands it to the state's fling
 * handler inside a UserScrollContext of kind 1. The returned number goes through adjustDirection
 * again and replaces one axis of the holder's earlier value, with the other axis set to 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import units.PackedOffset

internal class FlingSettleLambda(
    val `$scrollOwner`: ScrollState,
    val `$velocityHolder`: Ref.LongRef,
    val `$initialOffset`: Long,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation), Function2<ScrollScope, Continuation<Unit>, Any?> {

    var savedState: ScrollState? = null
    var savedHolder: Ref.LongRef? = null
    var savedOffset: Long = 0L
    var label: Int = 0
    var argument: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val flingSettleLambda = FlingSettleLambda(`$scrollOwner`, `$velocityHolder`, `$initialOffset`, completion as Continuation<Any?>)
        flingSettleLambda.argument = value
        return flingSettleLambda
    }

    override fun invoke(p1: ScrollScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as FlingSettleLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineContext = COROUTINE_SUSPENDED
        var outcome: Any?
        val offset: Long
        val holder: Ref.LongRef
        val state: ScrollState
        val target: ScrollState
        when (label) {
            0 -> {
                result.getOrThrow()
                val scope = argument as ScrollScope
                state = `$scrollOwner`
                val mutateContinuation = UserScrollContext(1, state, scope)
                val targetContext = state.flingHandler
                holder = `$velocityHolder`
                // The holder's value is read before the fling, so the result is combined with the
                // offset the holder had at the start, not with anything written to it meanwhile.
                offset = holder.element
                val velocity = state.adjustDirection(
                    if (state.orientation == Orientation.Horizontal) {
                        PackedOffset.xOf(`$initialOffset`)
                    } else {
                        PackedOffset.yOf(`$initialOffset`)
                    }
                )
                // State, holder and starting offset are copied into fields because locals do not
                // survive the suspension; the resume branch reads them back from those fields.
                argument = state
                savedState = state
                savedHolder = holder
                savedOffset = offset
                label = 1
                outcome = targetContext.performFling(mutateContinuation, velocity, this)
                if (outcome === coroutineContext) return coroutineContext
                target = state
            }
            1 -> {
                offset = savedOffset
                holder = savedHolder!!
                state = savedState!!
                target = argument as ScrollState
                outcome = result.getOrThrow()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val f = target.adjustDirection((outcome as Number).toFloat())
        // Horizontal states pass the value as the first component and 0 as the second; vertical
        // states do the reverse.
        holder.element = if (state.orientation == Orientation.Horizontal) {
            PackedOffset.copyDefault(offset, f, 0.0f, 2)
        } else {
            PackedOffset.copyDefault(offset, 0.0f, f, 1)
        }
        return Unit
    }
}

/*
 * Performs one fling for a ScrollableNode and reports the leftover velocity through a shared
 * FloatRef. invoke makes a fresh instance with the scrolling scope as its argument and starts it.
 * The first step wraps the owner and scope in a UserScrollContext of kind 0 and hands it, with the
 * initial velocity, to the owner's resolved fling behavior. The number that fling returns, at once
 * or after a resume, is written into velocityOut as a Float for the caller to read.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref

internal class FlingDecayLambda(
    val `$owner`: ScrollableNode,
    val `$velocityOut`: Ref.FloatRef,
    val `$initialVelocity`: Float,
    continuation: Continuation<Any?>?,
) : SuspendLambda(3, continuation), Function3<ScrollingScope, ScrollingInput, Continuation<Unit>, Any?> {

    var label: Int = 0
    var argument: Any? = null

    override fun invoke(p1: ScrollingScope, p2: ScrollingInput, p3: Continuation<Unit>): Any? {
        val flingDecayLambda = FlingDecayLambda(`$owner`, `$velocityOut`, `$initialVelocity`, p3 as Continuation<Any?>)
        flingDecayLambda.argument = p1
        return flingDecayLambda.invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineContext = COROUTINE_SUSPENDED
        val velocityOut: Ref.FloatRef
        var outcome: Any?
        when (label) {
            0 -> {
                result.getOrThrow()
                val scope = argument as ScrollingScope
                val owner = `$owner`
                val flingContext = UserScrollContext(0, owner, scope)
                val flingBehavior = owner.resolvedFlingBehavior
                velocityOut = `$velocityOut`
                // argument is reused to keep the FloatRef across the suspension, since the scope
                // is no longer needed after this point.
                argument = velocityOut
                label = 1
                outcome = flingBehavior.performFling(flingContext, `$initialVelocity`, this)
                if (outcome === coroutineContext) return coroutineContext
            }
            1 -> {
                velocityOut = argument as Ref.FloatRef
                outcome = result.getOrThrow()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        velocityOut.element = (outcome as Number).toFloat()
        return Unit
    }
}

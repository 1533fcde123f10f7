/*
 * Starts a settle for a ScrollableNode from the velocity of a drag event, as a suspend block run
 * in a JobScope. Each invoke creates a fresh instance. It scales the packed velocity by -1 when
 * the owner reports it should reverse, keeps only the component on the owner's scroll axis and
 * passes it to ScrollableNode.awaitSettle. It returns Unit once that call completes, at once or
 * after a resume.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui

import jobs.JobScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import units.PackedOffset

internal class FlingTickLambda(
    val `$owner`: ScrollableNode,
    val `$dragEvent`: DragEvent,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation), Function2<JobScope, Continuation<Unit>, Any?> {

    var label: Int = 0

    override fun invoke(p1: JobScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as FlingTickLambda).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return FlingTickLambda(`$owner`, `$dragEvent`, completion as Continuation<Any?>)
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineContext = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.getOrThrow()
                val velocity = `$dragEvent`.velocity
                val owner = `$owner`
                // For example, a vertical velocity of 300 on an owner that should reverse reaches
                // awaitSettle as -300.
                val packedOffset = PackedOffset.times(velocity, if (owner.shouldReverse()) -1.0f else 1.0f)
                val component = if (owner.orientation == Orientation.Vertical) {
                    PackedOffset.yOf(packedOffset)
                } else {
                    PackedOffset.xOf(packedOffset)
                }
                label = 1
                if (ScrollableNode.awaitSettle(owner, component, this) === coroutineContext) return coroutineContext
            }
            1, 2 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}

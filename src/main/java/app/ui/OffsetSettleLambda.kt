/*
 * Splits a packed fling velocity among a nested dispatcher and a ScrollState, in three suspending
 * stages. The dispatcher's preFling sees the whole velocity first. The state then flings whatever
 * preFling left. postFling gets both the part the fling used and what was left after it. The
 * function returns the total taken across all three stages. The fields available and savedVelocity
 * carry values across suspensions, and label picks the stage to resume at.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import units.PackedOffset

internal class OffsetSettleLambda(
    val `$scrollState`: ScrollState,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    var savedVelocity: Long = 0L
    var label: Int = 0
    var available: Long = 0L

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val offsetSettleLambda = OffsetSettleLambda(`$scrollState`, completion as Continuation<Any?>)
        offsetSettleLambda.available = (value as PackedOffset).packedValue
        return offsetSettleLambda
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val packed = (p1 as PackedOffset).packedValue
        val offsetSettleLambda = OffsetSettleLambda(`$scrollState`, p2 as Continuation<Any?>)
        offsetSettleLambda.available = packed
        return offsetSettleLambda.invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineContext = COROUTINE_SUSPENDED
        val state = `$scrollState`
        var stage = label
        var outcome: Any? = null
        var j = 0L
        var remaining = 0L
        var velocityLeft = 0L
        // Resuming at a later label sets stage to that label, so the blocks below skip the stages
        // already done and continue from the restored values.
        when (stage) {
            0 -> {
                result.getOrThrow()
                j = available
                val dispatcher = state.dispatcher
                available = j
                label = 1
                outcome = dispatcher.preFling(j, this)
                if (outcome === coroutineContext) return coroutineContext
                stage = 1
            }
            1 -> {
                j = available
                outcome = result.getOrThrow()
            }
            2 -> {
                remaining = savedVelocity
                j = available
                outcome = result.getOrThrow()
            }
            3 -> {
                velocityLeft = savedVelocity
                j = available
                outcome = result.getOrThrow()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        if (stage == 1) {
            remaining = PackedOffset.minus(j, (outcome as PackedOffset).packedValue)
            available = j
            savedVelocity = remaining
            label = 2
            outcome = state.fling(remaining, this)
            if (outcome === coroutineContext) return coroutineContext
            stage = 2
        }
        if (stage == 2) {
            velocityLeft = (outcome as PackedOffset).packedValue
            val dispatcher = state.dispatcher
            val consumed = PackedOffset.minus(remaining, velocityLeft)
            available = j
            savedVelocity = velocityLeft
            label = 3
            outcome = dispatcher.postFling(consumed, velocityLeft, this)
            if (outcome === coroutineContext) return coroutineContext
        }
        // Treating PackedOffset.minus as subtraction on one axis: with j = 100, preFling taking 20
        // leaves 80. A fling leaving 30 gives postFling 50 used and 30 left. If postFling then
        // takes 10, the result is 100 - (30 - 10) = 80.
        val negated = PackedOffset.minus(j, PackedOffset.minus(velocityLeft, (outcome as PackedOffset).packedValue))
        return PackedOffset(negated)
    }
}

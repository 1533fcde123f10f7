/*
 * Holds a velocity reference for ScrollableNode.awaitSettle across a suspension. On resume it
 * records the result, sets the sign bit of label and calls awaitSettle again for the captured
 * owner with zero velocity.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

internal class ScrollAnimateContinuation(
    val `$owner`: ScrollableNode,
    continuation: ContinuationImpl,
) : ContinuationImpl(continuation) {

    var velocityRef: Ref.FloatRef? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return ScrollableNode.awaitSettle(`$owner`, 0.0f, this)
    }
}

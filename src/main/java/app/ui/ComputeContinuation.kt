/*
 * Carries the pointer scope and target reference for ScrollDefaults.awaitDrag across a suspension.
 * On resume it saves the result, sets the sign bit of label and calls awaitDrag again with this
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref
import pointer.PointerScope

internal class ComputeContinuation(continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {

    var result: Result<Any?> = Result.success(null)
    var label: Int = 0
    var mutator: PointerScope? = null
    var target: Ref.LongRef? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return ScrollDefaults.awaitDrag(null, 0L, this)
    }
}

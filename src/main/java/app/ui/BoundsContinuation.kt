/*
 * Holds the state that ScrollDefaults.awaitSlop needs across a suspension, in mutable fields. On
 * resume it stores the incoming result, sets the sign bit of label and calls awaitSlop again with
 * this object as its continuation, passing null and zero for the other arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref
import pointer.PointerChange
import pointer.PointerScope

internal class BoundsContinuation(continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {

    var callback: Function2<Any?, Any?, Any?>? = null
    var scope: PointerScope? = null
    var idRef: Ref.LongRef? = null
    var tracker: TouchTracker? = null
    var pointerChange: PointerChange? = null
    var amount: Float = 0f
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return ScrollDefaults.awaitSlop(null, 0L, 0, null, this)
    }
}

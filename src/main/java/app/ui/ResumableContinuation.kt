/*
 * Records the suspension point of ScrollState.settle and, when resumed, calls settle again with
 * itself.
 */
package app.ui

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResumableContinuation(@JvmField val owner: ScrollState, completion: ContinuationImpl?) : ContinuationImpl(completion) {
    @JvmField
    var ref: kotlin.jvm.internal.E_2? = null

    @JvmField
    var label: Int = 0

    @JvmField
    var result: Result<Any?> = Result.success(null)

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        this.result = `$result`
        // Setting the sign bit marks this call to settle as a resumption rather than a fresh call.
        this.label = this.label or Int.MIN_VALUE
        return owner.settle(0L, this)
    }
}

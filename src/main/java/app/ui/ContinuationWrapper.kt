/*
 * On each resume, stores the result, sets the sign bit of label, and calls q_2.o again with
 * itself.
 */
package app.ui

import A.q_2

class ContinuationWrapper(
    completion: i9.c_2?,
) : k9.c_2(completion) {
    @JvmField
    var spilledRef: kotlin.jvm.internal.C_2? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return q_2.o(null, 0.0f, this)
    }
}

/*
 * Runs one suspending call: it passes A.q_2.g the difference between targetIndex and
 * scrollState.a.h(), together with the model's c. invoke makes a fresh copy through create and
 * starts it, and label moves from 0 to 1 before the call, so a later resume returns Unit and any
 * other label throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.functions

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class ScrollCoroutine(
    val scrollModel: q3_2,
    val targetIndex: Int,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {
    // 0 before the scroll starts, 1 once it has been started
    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ScrollCoroutine(scrollModel, targetIndex, completion as Continuation<Any?>)
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        // Each invoke builds a new instance, so label starts at 0 and separate runs never share
        // state.
        return (create(o as CoroutineScope, o1 as Continuation<*>) as ScrollCoroutine)
            .invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            result.getOrThrow()
            return Unit
        }
        result.getOrThrow()
        val model = scrollModel
        val scrollState = model.a
        val spec = model.c
        // label is set before the call so that, if the call suspends, the resume takes the state-1
        // path; e.g. targetIndex 10 with h() = 4 passes 6.
        label = 1
        val current = scrollState.a.h()
        val outcome = A.q_2.g(scrollState, targetIndex - current, spec, this)
        return if (outcome === suspended) suspended else Unit
    }
}

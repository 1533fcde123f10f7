/*
 * Suspend lambda that awaits swipeState.a once. Invoke builds a new instance through create, so
 * label always starts at 0, and invokeSuspend then runs the call.
 */
package app.tvguide.ui

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class SettleCoroutine(
    val swipeState: SwipeState,
    continuation: i9.c_2,
) : k9.i_2(2, continuation), (Any?, Any?) -> Any? {

    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        return (create(
            p1 as H9.C_2,
            p2 as i9.c_2
        ) as SettleCoroutine).invokeSuspend(
            Unit
        )
    }

    var label: Int = 0

    override fun create(
        value: Any?,
        continuation: i9.c_2,
    ): i9.c_2 {
        return SettleCoroutine(
            swipeState,
            continuation
        )
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                C4.e_2.Q(result)
                // The label is set before swipeState.a. If that call returns COROUTINE_SUSPENDED,
                // the resume lands in branch 1, which passes the result to C4.e_2.Q and returns
                // Unit.
                label = 1
                if (swipeState.a(this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }

            1 -> {
                C4.e_2.Q(result)
            }

            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        return Unit
    }
}

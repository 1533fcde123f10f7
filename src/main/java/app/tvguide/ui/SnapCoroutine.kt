/*
 * Has the same shape as SettleCoroutine: a two-argument suspend lambda that, on a fresh instance
 * from create, calls swipeState.a with itself as the continuation and finishes with Unit.
 */
package app.tvguide.ui

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class SnapCoroutine(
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
        ) as SnapCoroutine).invokeSuspend(
            Unit
        )
    }

    var label: Int = 0

    override fun create(
        value: Any?,
        continuation: i9.c_2,
    ): i9.c_2 {
        return SnapCoroutine(
            swipeState,
            continuation
        )
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                C4.e_2.Q(result)
                label = 1
                // When swipeState.a suspends, label is already 1, so resumption skips the call and
                // only checks the result; labels other than 0 or 1 throw.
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

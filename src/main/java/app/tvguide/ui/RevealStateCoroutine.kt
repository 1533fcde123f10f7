/*
 * Suspend lambda that passes swipeState.c and Anchor.Revealed to A.q_2.h. Invoke makes a fresh
 * instance through create, which ignores its value argument, and runs invokeSuspend with Unit.
 * Label 0 starts the call and label 1 finishes after resumption.
 */
package app.tvguide.ui

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class RevealStateCoroutine(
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
        ) as RevealStateCoroutine).invokeSuspend(
            Unit
        )
    }

    var label: Int = 0

    override fun create(
        value: Any?,
        continuation: i9.c_2,
    ): i9.c_2 {
        return RevealStateCoroutine(
            swipeState,
            continuation
        )
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                C4.e_2.Q(result)
                // The label moves to 1 before the suspending call, so a later resume enters the
                // second branch; any other label throws.
                label = 1
                // Animates the anchored state to the revealed anchor
                if (A.q_2.h(swipeState.c, Anchor.Revealed, this) === COROUTINE_SUSPENDED) {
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

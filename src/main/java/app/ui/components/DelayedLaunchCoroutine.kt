/*
 * Runs a two-step suspend state machine. On first entry it makes a suspending call with a value
 * built from 200 and MILLISECONDS. Once that call finishes, either directly or on a later resume,
 * it calls a(0) on playlistState and returns Unit.
 */
package app.ui.components

import app.ui.theme.Duration2

class DelayedLaunchCoroutine(
    val repository: Duration2,
    val playlistState: U0.a_2,
    continuation: i9.c_2?,
) : k9.i_2(2, continuation), Function2<Any?, Any?, Any?> {
    var label: Int = 0

    /**
     * Each call builds a fresh instance with the same two captured values and label 0, so every
     * invocation starts again from the first step.
     */
    override fun create(value: Any?, completion: i9.c_2): i9.c_2 {
        return DelayedLaunchCoroutine(repository, playlistState, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as H9.C_2, p2 as i9.c_2) as DelayedLaunchCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = j9.a_2.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                C4.e_2.Q(result)
                val duration = F9.i_2.m(200, F9.d_2.MILLISECONDS)
                // label is set to 1 before the suspending call so that a resume enters branch 1
                // instead of repeating the wait.
                label = 1
                if (H9.F_2.o(duration, this) === suspended) {
                    return suspended
                }
            }
            1 -> C4.e_2.Q(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        playlistState.a(0)
        return Unit
    }
}

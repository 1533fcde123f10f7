/*
 * Wraps one suspending call to BrowserSession.observe as a two-state coroutine body. create makes
 * a fresh instance for each run, and invoke starts it with Unit.
 */
package app.browser.ui

import app.browser.BrowserSession
import e9.C_2
import s9.n

// Label 0 starts the session's suspending call; a resume with label 1 completes with Unit.
class CoroutineLambda(
    val state: BrowserSession,
    continuation: i9.c_2<*>?
) : k9.i_2(2, continuation as i9.c_2<Any?>?), n<H9.C_2, i9.c_2<*>, Any?> {

    var label: Int = 0

    override fun create(value: Any?, completion: i9.c_2<*>): i9.c_2<C_2> {
        return CoroutineLambda(state, completion) as i9.c_2<C_2>
    }

    override fun invoke(scope: H9.C_2, continuation: i9.c_2<*>): Any? {
        return (create(scope, continuation) as CoroutineLambda)
            .invokeSuspend(C_2.a)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = j9.a_2.COROUTINE_SUSPENDED
        return when (label) {
            0 -> {
                C4.e_2.Q(result)
                label = 1
                // label is set to 1 before observe is called, so that the resume at the end of the
                // call lands in the completion branch.
                state.observe(this)
                // Returns the suspended marker whatever observe returns, so the coroutine finishes
                // only when this continuation is resumed.
                coroutineSuspended
            }

            1 -> {
                C4.e_2.Q(result)
                C_2.a
            }

            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
    }
}

/*
 * Suspends on the sheet state, using f when expand is true and c when it is false, then finishes
 * with Unit once the chosen call returns or resumes.
 */
package app.sheet

import app.functions.h4_2

/**
 * Moves the sheet one way or the other depending on [expand].
 */
class ExpandSheetCoroutine(
    val expand: Boolean,
    val sheetState: h4_2,
    completion: i9.c_2?,
) : k9.i_2(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Records which branch ran: 1 for f, 2 for c, 0 until the first step.
     */
    var label = 0

    override fun create(value: Any?, completion: i9.c_2): i9.c_2 {
        return ExpandSheetCoroutine(expand, sheetState, completion)
    }

    /**
     * p2 is cast to i9.c_2 and a new instance created with it is run; create ignores p1.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as i9.c_2) as ExpandSheetCoroutine).invokeSuspend(Unit)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val suspended = j9.a_2.COROUTINE_SUSPENDED
        val label = this.label
        if (label == 0) {
            C4.e_2.Q(result)
            if (expand) {
                this.label = 1
                if (sheetState.f(this) === suspended) {
                    return suspended
                }
            } else {
                this.label = 2
                if (sheetState.c(this) === suspended) {
                    return suspended
                }
            }
        } else {
            // A resume with any label other than 1 or 2 throws IllegalStateException.
            if (label != 1 && label != 2) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            C4.e_2.Q(result)
        }
        return Unit
    }
}

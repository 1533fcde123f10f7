/*
 * Runs at most one suspend call: on the first step it calls b on the sheet state only when d() is
 * true, and otherwise returns Unit without suspending.
 */
package app.sheet

import app.functions.h4_2

/**
 * Acts on the sheet only while it is visible.
 */
class SheetStateCoroutine(
    val sheetState: h4_2,
    completion: i9.c_2?,
) : k9.i_2(2, completion), Function2<Any?, Any?, Any?> {
    var label = 0

    override fun create(value: Any?, completion: i9.c_2): i9.c_2 {
        return SheetStateCoroutine(sheetState, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as i9.c_2) as SheetStateCoroutine).invokeSuspend(Unit)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val suspended = j9.a_2.COROUTINE_SUSPENDED
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            C4.e_2.Q(result)
        } else {
            C4.e_2.Q(result)
            val sheetState = this.sheetState
            // When d() is false, label stays 0 and Unit is returned at once.
            if (sheetState.d()) {
                this.label = 1
                // label is set to 1 before b, so a resume after suspension takes the label 1 path.
                if (sheetState.b(this) === suspended) {
                    return suspended
                }
            }
        }
        return Unit
    }
}

/*
 * Calls K.F_2.t with the pager state and page in a one-step suspend state machine, returning
 * COROUTINE_SUSPENDED if that call suspends and Unit once it completes.
 */
package app.sheet

/**
 * Scrolls the pager to [page].
 */
class PagerScrollCoroutine(
    val pagerState: K.c_2,
    val page: Int,
    completion: i9.c_2?,
) : k9.i_2(2, completion), Function2<Any?, Any?, Any?> {
    var label = 0

    override fun create(value: Any?, completion: i9.c_2): i9.c_2 {
        return PagerScrollCoroutine(pagerState, page, completion)
    }

    /**
     * A new instance per invoke means each run starts at label 0.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as i9.c_2) as PagerScrollCoroutine).invokeSuspend(Unit)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val suspended = j9.a_2.COROUTINE_SUSPENDED
        val label = this.label
        if (label != 0) {
            // Only label 1 may be resumed, and anything else throws.
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            C4.e_2.Q(result)
        } else {
            C4.e_2.Q(result)
            this.label = 1
            if (K.F_2.t(pagerState, page, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}

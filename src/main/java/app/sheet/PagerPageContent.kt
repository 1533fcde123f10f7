/*
 * Renders one pager page by taking its index, settings list and g3.t_2 state from position p2 of
 * three parallel lists. These go to a variant 0 ComposeLambda, which is shown inside
 * ListColumn.column.
 */
package app.sheet

import E.C0_2
import app.widgets.ListColumn

/**
 * Content of one pager page: a full-width list of that page's settings.
 */
class PagerPageContent(
    val pageIndices: List<*>,
    val pageLists: List<*>,
    val pageStates: List<*>,
    val pageContent: Function1<*, *>,
    val onPageChange: Function2<*, *, *>,
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val page = p2 as Int
        val composer = p3 as r0.q_2
        // All three lists need an entry at page or the lookup throws; the index entry may be any
        // Number and is truncated by toInt.
        val index = (pageIndices[page] as Number).toInt()
        val settings = pageLists[page] as List<*>
        val state = pageStates[page] as g3.t_2
        val modifier = C0_2.c(F0.p_2.a, 1.0f)
        // The content lambda is rebuilt when settings, state, index, pageContent or onPageChange
        // change; or evaluates every f and d call.
        val changed = composer.f(settings) or composer.f(state) or composer.d(index)
        val pageContent = this.pageContent
        val contentChanged = changed or composer.f(pageContent)
        val onPageChange = this.onPageChange
        val anyChanged = contentChanged or composer.f(onPageChange)
        var content = composer.Q()
        if (anyChanged || content === r0.m.a) {
            content = ComposeLambda(settings, state, index, pageContent, onPageChange)
            composer.q0(content)
        }
        ListColumn.column(modifier, null, null, null, null, null, false, null, content as Function1<*, *>, composer, 6, 510)
        return Unit
    }
}

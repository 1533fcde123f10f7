/*
 * Function1 whose invoke feeds a list scope with one entry per item, taking the items by kind: 0
 * reads the active tab summary, 1 passes the bookmarks through f9.n.c1, and any other kind takes
 * the tabs. Each branch casts its argument to the scope type it expects, builds a
 * ListItemContentLambda over the same state and listener, and hands the item count with that
 * content to the scope.
 */
package app.browser

class TabListLambda(
    private val kind: Int,
    private val state: BrowserState,
    private val listener: () -> Unit
) : Function1<Any, Unit> {
    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                val scope = value as G.h_2
                val items = state.activeTabSummary.value

                val count = items.size
                val contentType = EvidenceMap2(items, 3)
                // The inner kind differs from the outer one: outer 0 gives ListItemContentLambda
                // kind 1, outer 1 gives 0, and any other outer kind gives 2.
                val content = ListItemContentLambda(
                    items = items,
                    state = state,
                    listener = listener,
                    kind = 1
                )

                scope.t(count, null, contentType, z0.c_2(content, true, 802480018))
            }

            1 -> {
                val scope = value as G.h_2
                val items = f9.n.c1(
                    state.getBookmarks()
                )

                val count = items.size
                val contentType = EvidenceMap2(items, 1)
                val content = ListItemContentLambda(
                    items = items,
                    state = state,
                    listener = listener,
                    kind = 0
                )

                scope.t(count, null, contentType, z0.c_2(content, true, 802480018))
            }

            else -> {
                // The cast throws ClassCastException unless the argument is an H.k_2, while kinds
                // 0 and 1 need a G.h_2 instead.
                val scope = value as H.k_2
                val items = state.getTabs()
                val count = items.size
                val contentType = EvidenceMap2(items, 4)
                val content = ListItemContentLambda(
                    items = items,
                    state = state,
                    listener = listener,
                    kind = 2
                )

                scope.r(
                    count,
                    contentType,
                    z0.c_2(content, true, -1117249557)
                )
            }
        }
    }
}

/*
 * Suspend lambda passing the last message index and 0 to the scroll state's f; five messages give
 * 4, and an empty list skips the call.
 */
package app.browser

import kotlinx.coroutines.CoroutineScope

class ScrollToEndLambda(
    private val items: List<ChatMessage>,
    private val scrollState: G.y_2
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (items.isNotEmpty()) {
            scrollState.f(
                items.size - 1,
                0
            )
        }
    }
}

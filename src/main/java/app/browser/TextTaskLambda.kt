/*
 * Suspend lambda that runs a TextTaskBody built from its text on Dispatchers.IO and suspends until
 * that body finishes.
 */
package app.browser

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TextTaskLambda(
    private val text: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO,
            TextTaskBody(text)
        )
    }
}

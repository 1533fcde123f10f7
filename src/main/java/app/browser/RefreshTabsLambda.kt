/*
 * Suspend lambda whose invocation suspends in the given SyncViewModel's pollRepository call until
 * it returns.
 */
package app.browser

import kotlinx.coroutines.CoroutineScope

class RefreshTabsLambda(private val viewModel: SyncViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.pollRepository()
    }
}

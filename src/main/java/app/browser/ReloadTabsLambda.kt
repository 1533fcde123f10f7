/*
 * Suspend lambda that, when invoked, awaits the held SyncViewModel's pollRepository call.
 */
package app.browser

import kotlinx.coroutines.CoroutineScope

class ReloadTabsLambda(
    private val viewModel: SyncViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.pollRepository()
    }
}

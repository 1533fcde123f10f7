package app.chat.ui

import app.playlist.updateAdminAlert
import com.m3u.data.repository.playlist.AppAlert
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/** Saves the app-wide alert and config to the panel, then refreshes ([AlertCollector] 2). */
class HandleAlert(
    private val viewModel: AccountViewModel,
    private val alert: AppAlert,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.repository
        if (withContext(repository.ioDispatcher) { repository.updateAdminAlert(alert) }) viewModel.refresh()
    }
}

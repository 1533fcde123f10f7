package app.chat.ui

import app.playlist.updateAdminUsers
import com.m3u.data.repository.playlist.AdminUser
import kotlinx.coroutines.withContext

/** Saves the whole user list to the panel (its devices, status and details as given), then refreshes. */
internal suspend fun SyncDevicesCoroutine(viewModel: AccountViewModel, users: List<*>) {
    viewModel.busyState.value = true
    val repository = viewModel.repository
    val saved = withContext(repository.ioDispatcher) { repository.updateAdminUsers(users.filterIsInstance<AdminUser>()) }
    if (saved) viewModel.refresh() else viewModel.busyState.value = false
}

/*
 * Turns an edited or newly created admin user into a complete user list and passes that list to
 * the view model's syncDevices. The users state is never assigned here, so the list only changes
 * through the view model.
 */
package app.chat.ui

/**
 * [kind] 0 appends a new user, anything else replaces the user with the same id.
 */
class AdminUserListUpdater(private val kind: Int, private val viewModel: ChatViewModel, private val users: androidx.compose.runtime.MutableState<List<com.m3u.data.repository.playlist.AdminUser>>, private val saving: androidx.compose.runtime.MutableState<Boolean?>) : (com.m3u.data.repository.playlist.AdminUser) -> Unit {
    override fun invoke(it: com.m3u.data.repository.playlist.AdminUser) {
        when (kind) {
            0 -> {
                val updated = users.value + it
                viewModel.syncDevices(updated)
                saving.value = false
            }
            else -> {
                // Every entry with a matching id is swapped for the incoming user. If no id
                // matches, the list comes back unchanged.
                val updated = users.value.map { u -> if (u.id == it.id) it else u }
                viewModel.syncDevices(updated)
                // The replace path leaves saving at null, while the append path leaves it at
                // false.
                saving.value = null
            }
        }
    }
}

package app.chat.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.playlist.CheckAdminStatus
import app.playlist.PlaylistSyncRepositoryImpl
import app.playlist.removeDevice
import app.playlist.updateProfile
import com.m3u.data.repository.playlist.AdminUser
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * My Profile's view model: the account's status at the backend (get_status.php), its profile
 * update and the removal of one of its devices, under the names its callers use.
 */
@HiltViewModel
class PlaylistViewModel @Inject constructor(
    private val repository: PlaylistSyncRepositoryImpl,
) : ViewModel() {
    /** The account as the backend last answered; null until then or when the check failed. */
    private val _status = MutableStateFlow<AdminUser?>(null)
    val status: StateFlow<AdminUser?> = _status.asStateFlow()

    init {
        refreshStatus()
    }

    fun refreshStatus() {
        viewModelScope.launch { _status.value = CheckAdminStatus(repository)() }
    }

    /** Updates the account: [name] is the new email, [mac] the new password, [note] a new licence key. */
    suspend fun updatePlaylist(name: String, mac: String?, note: String?): Boolean =
        withContext(repository.ioDispatcher) { repository.updateProfile(name, mac.orEmpty(), note) }
            .also { if (it) refreshStatus() }

    /** Removes the device [id] from the account. */
    suspend fun deletePlaylist(id: String?): Boolean =
        (id != null && withContext(repository.ioDispatcher) { repository.removeDevice(id) })
            .also { if (it) refreshStatus() }
}

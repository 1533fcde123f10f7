package app.chat.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.playlist.AdminMediaResponse
import app.playlist.PlaylistRepository
import app.playlist.PlaylistSyncRepository
import app.playlist.SendVipMessage
import app.prefs.AuthSettings
import com.m3u.data.repository.playlist.AppAlert
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Mutable flows stay public because the helper coroutines write them, for example busyState. The
 * read-only views are for observers.
 */
class AccountViewModel(
    val repository: PlaylistRepository,
    private val preferences: AuthSettings
) : ViewModel() {

    val playlistsState = MutableStateFlow(emptyList<Any>())
    val playlists = playlistsState.asStateFlow()

    val devicesState = MutableStateFlow(emptyList<Any>())
    val devices = devicesState.asStateFlow()

    val alertState = MutableStateFlow(AppAlert(0, "", "", false, true, 0))
    val alert = alertState.asStateFlow()

    val mediaResponseState = MutableStateFlow(AdminMediaResponse())
    val mediaResponse = mediaResponseState.asStateFlow()

    val messagesState = MutableStateFlow(emptyList<Any>())
    val messages = messagesState.asStateFlow()

    init {
        // Created but never read
        MutableStateFlow(emptyList<Any>())
    }

    val sessionsState = MutableStateFlow(emptyList<Any>())
    val sessions = sessionsState.asStateFlow()

    val busyState = MutableStateFlow(false)
    val busy = busyState.asStateFlow()

    // Ready only when both saved values are present
    val readyState = MutableStateFlow(
        !preferences.token.isNullOrEmpty() && !(preferences.userId.state.value as String?).isNullOrEmpty()
    )
    val ready = readyState.asStateFlow()

    /**
     * Each call launches a separate SettingsSyncCoroutine, so overlapping refreshes can run at
     * once.
     */
    fun refresh() {
        viewModelScope.launch { SettingsSyncCoroutine(this@AccountViewModel) }
    }

    fun syncDevices(list: ArrayList<*>) {
        viewModelScope.launch { SyncDevicesCoroutine(this@AccountViewModel, list) }
    }

    /**
     * Sends a "text" message with an optional target. The refresh is launched, not awaited, so
     * busy turns false before the refresh completes.
     */
    suspend fun sendTextRequest(playlistId: Int, text: String, targetId: Int?): Boolean {
        busyState.value = true
        val syncRepository = repository as PlaylistSyncRepository
        val sent = withContext(syncRepository.ioDispatcher) {
            SendVipMessage(syncRepository, playlistId, text, "text", targetId)
        }
        if (sent) refresh()
        busyState.value = false
        return sent
    }

    /**
     * Same as sendTextRequest, but with a caller-chosen type and no target. The cast throws unless
     * the repository is a PlaylistSyncRepository.
     */
    suspend fun sendRequest(playlistId: Int, text: String, type: String): Boolean {
        busyState.value = true
        val syncRepository = repository as PlaylistSyncRepository
        val sent = withContext(syncRepository.ioDispatcher) {
            SendVipMessage(syncRepository, playlistId, text, type, null)
        }
        if (sent) refresh()
        busyState.value = false
        return sent
    }
}

/*
 * Keeps the account screen's data in MutableStateFlow fields, each with an asStateFlow view for
 * observers. Its methods launch work on viewModelScope and move repository calls onto
 * repository.ioDispatcher with withContext. Several of them call refresh after a successful
 * change, and refresh launches SettingsSyncCoroutine. busyState marks sending work in progress.
 * readyState starts from the saved token and userId, and it chooses which ticket fetch runs.
 */
package app.chat.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import android.net.Uri
import app.playlist.AdminMediaResponse
import app.playlist.CreateTicket
import app.playlist.DeleteAdminMediaJob
import app.playlist.DynamicGame
import app.playlist.fetchAllTickets
import app.playlist.fetchMyTickets
import com.m3u.data.repository.playlist.AdminUser
import com.m3u.data.repository.playlist.SupportTicket
import app.playlist.PlaylistRepository
import app.playlist.PlaylistSyncRepository
import app.playlist.PlaylistSyncRepositoryImpl
import app.playlist.SendVipMessage
import app.prefs.AuthSettings
import com.m3u.data.repository.playlist.AppAlert
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AccountViewModel @Inject constructor(
    val repository: PlaylistSyncRepositoryImpl,
    val preferences: AuthSettings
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

    val usersState = MutableStateFlow(emptyList<AdminUser>())
    val users = usersState.asStateFlow()

    val ticketsState = MutableStateFlow(emptyList<SupportTicket>())
    val tickets = ticketsState.asStateFlow()

    val gamesState = MutableStateFlow(emptyList<DynamicGame>())
    val games = gamesState.asStateFlow()

    /** True while the panel's playlists or games are being saved. */
    val isUpdating = MutableStateFlow(false)

    /** The hub the panel calls hang off. */
    val playlistRepository: PlaylistSyncRepository get() = repository

    val busyState = MutableStateFlow(false)
    val busy = busyState.asStateFlow()

    // Ready only when both saved values are present
    val readyState = MutableStateFlow(
        !preferences.token.isNullOrEmpty() && !(preferences.userId.state.value as String?).isNullOrEmpty()
    )
    val ready = readyState.asStateFlow()

    fun refresh() {
        // Each call starts a new coroutine and calls are not merged, so two quick refreshes both
        // run SettingsSyncCoroutine.
        viewModelScope.launch { SettingsSyncCoroutine(this@AccountViewModel) }
    }

    /** Reloads the tickets alone: all of them for the admin, else the user's own. */
    fun refreshTickets() {
        viewModelScope.launch {
            ticketsState.value = withContext(repository.ioDispatcher) {
                // readyState is read when this coroutine runs, not when refreshTickets is called,
                // and the result replaces the whole ticket list.
                if (readyState.value) repository.fetchAllTickets() else repository.fetchMyTickets()
            }
        }
    }

    /**
     * Creates a ticket and, when it gets an id and a photo or video is picked, uploads that to it;
     * then refreshes and calls [onDone].
     */
    fun createTicket(subject: String, description: String, priority: String, attachment: Uri?, onDone: () -> Unit) {
        viewModelScope.launch {
            // CreateTicket is built and then invoked at once. A null id skips the upload, but
            // refresh and onDone still run either way.
            val ticketId = CreateTicket(repository, subject, description, priority)()
            if (ticketId != null && attachment != null) repository.uploadTicketAttachment(attachment, ticketId, false)
            refresh()
            onDone()
        }
    }

    /** Uploads a photo or video to the panel's media library ([type] "image" or "video"), then refreshes. */
    fun uploadMedia(type: String, uri: Uri) {
        // The type is passed as setUrlCoroutine's url parameter, and that function sets busyState
        // to true before it uploads.
        viewModelScope.launch { setUrlCoroutine(this@AccountViewModel, type, uri) }
    }

    /** Deletes a file of the panel's media library, then refreshes. */
    fun deleteMedia(type: String, name: String) {
        viewModelScope.launch {
            // DeleteAdminMediaJob takes the name before the type, the reverse of this method's
            // order. A false result skips the refresh and leaves the media response unchanged.
            if (withContext(repository.ioDispatcher) { DeleteAdminMediaJob(repository, name, type)() }) refresh()
        }
    }

    fun syncDevices(list: List<*>) {
        // The list is handed on unchanged, and the type of its elements is not checked here.
        viewModelScope.launch { SyncDevicesCoroutine(this@AccountViewModel, list) }
    }

    /**
     * Suspends until the send has finished and returns whether it succeeded. busyState is one flag
     * shared with sendRequest and the upload path.
     */
    suspend fun sendTextRequest(playlistId: Int, text: String, targetId: Int?): Boolean {
        busyState.value = true
        val syncRepository = repository as PlaylistSyncRepository
        val sent = withContext(syncRepository.ioDispatcher) {
            // Sends with the type "text" and the given targetId, which may be null.
            SendVipMessage(syncRepository, playlistId, text, "text", targetId)()
        }
        // refresh only launches a coroutine, so busyState goes back to false before the reload has
        // finished.
        if (sent) refresh()
        busyState.value = false
        return sent
    }

    /**
     * Works like sendTextRequest, but the caller picks the message type and no target is sent.
     */
    suspend fun sendRequest(playlistId: Int, text: String, type: String): Boolean {
        busyState.value = true
        val syncRepository = repository as PlaylistSyncRepository
        val sent = withContext(syncRepository.ioDispatcher) {
            SendVipMessage(syncRepository, playlistId, text, type, null)()
        }
        if (sent) refresh()
        busyState.value = false
        return sent
    }
}

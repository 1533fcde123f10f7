/*
 * Backs the settings screen. playlists joins each non-EPG playlist with counts taken from its
 * channel flow, and the colour schemes come straight from the DAO. Each playlist action runs
 * through launchLoading, which raises loading, runs the repository call and leaves either a
 * success text or the exception's text in message. Backup and restore are handed to WorkManager
 * and return at once.
 */
package com.m3u.business.setting

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.m3u.data.database.dao.ColorSchemeDao
import com.m3u.data.database.model.ColorScheme
import com.m3u.data.database.model.DataSource
import com.m3u.data.database.model.PlaylistWithStats
import com.m3u.data.database.model.isLive
import com.m3u.data.database.model.isSeries
import com.m3u.data.database.model.isVod
import com.m3u.data.repository.channel.ChannelRepository
import com.m3u.data.repository.playlist.PlaylistRepository
import com.m3u.data.worker.BackupWorker
import com.m3u.data.worker.RestoreWorker
import androidx.work.WorkManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** The settings screen's playlist management (list, add an M3U URL or Xtream account, refresh, delete), backup and restore, and colour schemes. */
@HiltViewModel
class SettingViewModel @Inject constructor(
    private val playlistRepository: PlaylistRepository,
    private val channelRepository: ChannelRepository,
    private val colorSchemeDao: ColorSchemeDao,
    private val workManager: WorkManager
) : ViewModel() {
    /** The subscriptions (EPG sources aside), each with its live channel, movie and series counts. */
    val playlists: StateFlow<List<PlaylistWithStats>> = playlistRepository.observeAll()
        .map { playlists -> playlists.filter { it.source != DataSource.EPG } }
        .flatMapLatest { playlists ->
            if (playlists.isEmpty()) flowOf(emptyList())
            else combine(playlists.map { playlist ->
                channelRepository.observeAllByPlaylistUrl(playlist.url).map { channels ->
                    PlaylistWithStats(
                        playlist = playlist,
                        channelCount = channels.count { it.isLive },
                        movieCount = channels.count { it.isVod },
                        seriesCount = channels.count { it.isSeries }
                    )
                }
            }) { it.toList() }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** The stored colour schemes, the latest applied first. */
    val colorSchemes: StateFlow<List<ColorScheme>> = colorSchemeDao.observeAll()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Applying a scheme only inserts it through the DAO, after which colorSchemes re-emits.
     */
    fun applyColorScheme(colorScheme: ColorScheme) {
        viewModelScope.launch { colorSchemeDao.insert(colorScheme) }
    }

    /**
     * Set true at the start of each launchLoading run, and false in its finally block even when
     * the run fails.
     */
    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    /**
     * Holds the last result text, success or failure, until the next action replaces it; nothing
     * here clears it.
     */
    private val _message = MutableStateFlow<String?>(null)
    val message: StateFlow<String?> = _message

    /**
     * Returns at once; the add runs in viewModelScope and reports through loading and message.
     */
    fun addM3U(title: String, url: String) = launchLoading("Playlist added") {
        playlistRepository.m3uOrThrow(title, url)
    }

    fun addXtream(title: String, basicUrl: String, username: String, password: String) =
        launchLoading("Playlist added") {
            playlistRepository.xtreamOrThrow(title, basicUrl, username, password)
        }

    /**
     * A refresh error ends up as message text rather than being thrown to the caller.
     */
    fun refresh(url: String) = launchLoading("Playlist refreshed") {
        playlistRepository.refresh(url)
    }

    fun delete(url: String) = launchLoading("Playlist deleted") {
        playlistRepository.delete(url)
    }

    /** Writes every playlist with its channels to the picked file, in the background. */
    fun backup(uri: Uri) = BackupWorker.enqueue(workManager, uri)

    /** Reads playlists back from a backup file, in the background. */
    fun restore(uri: Uri) = RestoreWorker.enqueue(workManager, uri)

    /**
     * Only Exception is caught. The block's result is discarded, and success is reported as the
     * done text.
     */
    private fun launchLoading(done: String, block: suspend () -> Unit) {
        viewModelScope.launch {
            _loading.value = true
            // The try is an expression: it gives done on success and the error text on failure,
            // and finally resets loading either way. For example, if refresh throws with the
            // message "timeout", message becomes "timeout".
            _message.value = try {
                block()
                done
            } catch (e: Exception) {
                // An exception without a message falls back to the fixed text.
                e.localizedMessage ?: "Failed"
            } finally {
                _loading.value = false
            }
        }
    }
}

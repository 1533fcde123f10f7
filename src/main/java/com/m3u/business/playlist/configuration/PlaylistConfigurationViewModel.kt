package com.m3u.business.playlist.configuration

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.m3u.data.database.model.DataSource
import com.m3u.data.database.model.Playlist
import com.m3u.data.repository.playlist.PlaylistRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** Edits one playlist, the one whose url the route argument [PLAYLIST_URL] names: title, user agent, EPG sources. */
@HiltViewModel
class PlaylistConfigurationViewModel @Inject constructor(
    private val playlistRepository: PlaylistRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    private val url: String = checkNotNull(savedStateHandle[PLAYLIST_URL])

    val playlist: StateFlow<Playlist?> = playlistRepository.observeAll()
        .map { playlists -> playlists.find { it.url == url } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** The EPG playlists this playlist's channels can take their programmes from. */
    val epgs: StateFlow<List<Playlist>> = playlistRepository.observeAll()
        .map { playlists -> playlists.filter { it.source == DataSource.EPG } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    fun onUpdatePlaylistTitle(title: String) = update { it.copy(title = title) }

    /** A blank user agent is stored as none. */
    fun onUpdatePlaylistUserAgent(userAgent: String) = update { it.copy(userAgent = userAgent.ifBlank { null }) }

    fun onUpdateEpgPlaylist(epgUrl: String, associated: Boolean) = update {
        it.copy(epgUrls = if (associated) it.epgUrls + epgUrl else it.epgUrls - epgUrl)
    }

    private val updating = Mutex()

    /** Changes the stored playlist one change at a time, so changes made one after another all stay. */
    private fun update(transform: (Playlist) -> Playlist): Job = viewModelScope.launch {
        updating.withLock {
            val current = playlistRepository.observeAll().first().find { it.url == url } ?: return@withLock
            playlistRepository.update(transform(current))
        }
    }

    companion object {
        const val PLAYLIST_URL = "url"
    }
}

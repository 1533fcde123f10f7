package app.browser

import com.m3u.data.repository.playlist.AppAlert

/** The backend's state as the app polls it: the active app alert, if any. */
data class PlaylistUiState(val alert: AppAlert?)

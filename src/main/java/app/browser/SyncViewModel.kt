package app.browser

import androidx.lifecycle.ViewModel
import app.playlist.PlaylistRepository
import app.playlist.PlaylistSyncRepositoryImpl
import app.playlist.fetchAlerts
import com.m3u.data.repository.playlist.AppAlert
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn

@HiltViewModel class SyncViewModel @Inject constructor(private val repository: PlaylistSyncRepositoryImpl) : ViewModel() {
    
    /**
     * Null until the repository flow emits its first value.
     */
    private val _state = MutableStateFlow<PlaylistUiState?>(null)
    val state: StateFlow<PlaylistUiState?> = _state.asStateFlow()

    // Collects the repository flow, then waits 30 seconds before collecting it again
    suspend fun pollRepository() {
        while (true) {
            // If this flow never completes, collect never returns, so the delay and later rounds
            // never run.
            repository.m3u8Flow
                .flowOn(repository.ioDispatcher)
                .collect { _state.value = it }
            delay(30_000)
        }
    }

    /** The backend's app alert; null until loaded, and while none is active. */
    private val _appAlert = MutableStateFlow<AppAlert?>(null)
    val appAlert: StateFlow<AppAlert?> = _appAlert.asStateFlow()

    /** Loads the app alert (get_alert.php) once. */
    suspend fun loadAppAlert() {
        repository.fetchAlerts()
            .flowOn(repository.ioDispatcher)
            .collect { _appAlert.value = it }
    }
}

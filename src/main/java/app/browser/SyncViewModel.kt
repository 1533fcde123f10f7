package app.browser

import androidx.lifecycle.ViewModel
import app.playlist.PlaylistRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn

class SyncViewModel(private val repository: PlaylistRepository) : ViewModel() {
    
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
}

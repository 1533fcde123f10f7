package app.chat.ui

import android.net.Uri
import app.playlist.PlaylistSyncRepository
import app.playlist.uploadAdminMedia
import kotlinx.coroutines.withContext

// Uploads the picked media; the busy flag is cleared here only on failure, a refresh follows on success
internal suspend fun setUrlCoroutine(viewModel: AccountViewModel, url: String, uri: Uri) {
    viewModel.busyState.value = true
    val repository = viewModel.repository as PlaylistSyncRepository
    // Runs on the repository's IO dispatcher. The cast above throws unless the repository is a
    // PlaylistSyncRepository.
    val uploaded = withContext(repository.ioDispatcher) { repository.uploadAdminMedia(uri, url) }
    if (uploaded) {
        viewModel.refresh()
    } else {
        viewModel.busyState.value = false
    }
}

package app.chat.ui

import android.net.Uri
import androidx.lifecycle.ViewModel
import app.playlist.PlaylistSyncRepositoryImpl
import app.playlist.UploadProfilePhoto
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.withContext

/** The profile photo's upload (upload_profile_photo.php). */
@HiltViewModel
class ChatViewModel2 @Inject constructor(
    private val repository: PlaylistSyncRepositoryImpl,
) : ViewModel() {
    suspend fun uploadProfilePhoto(uri: Uri): Boolean =
        withContext(repository.ioDispatcher) { UploadProfilePhoto(repository, uri)() }
}

/*
 * Uploads the file at the given Uri for one admin on the repository's IO dispatcher and refreshes
 * that admin's avatar only if the upload reports success.
 */
package app.chat2

import android.net.Uri
import app.playlist.PlaylistSyncRepository
import app.playlist.UploadChatFile
import com.m3u.data.repository.playlist.AdminUser
import kotlinx.coroutines.withContext

class AdminAvatarUploadTask(
    private val viewModel: VipViewModel,
    private val admin: AdminUser,
    private val uri: Uri?
) {
    suspend operator fun invoke() {
        val repo = viewModel.playlistRepository as PlaylistSyncRepository
        val success = withContext(repo.ioDispatcher) {
            // A null admin id is passed as 0 here and again to refreshAvatar.
            UploadChatFile(repo, uri, admin.id ?: 0, null)()
        }
        if (success) {
            viewModel.refreshAvatar(admin.id ?: 0)
        }
    }
}

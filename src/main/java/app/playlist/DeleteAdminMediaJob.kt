/*
 * Deletes one panel media item through the auto-update API using the stored token. Returns true
 * when the call completes, and false when no token is stored or the call throws.
 */
package app.playlist

import app.ui.DebugLogger

class DeleteAdminMediaJob(
    private val repository: PlaylistSyncRepository,
    private val mediaId: String,
    private val mediaType: String
) {
    suspend operator fun invoke(): Boolean {
        return try {
            val token = repository.preferences.readToken() ?: return false
            repository.autoUpdateApi.deletePanelMedia(token, mediaType, mediaId)
            true
        } catch (e: Exception) {
            DebugLogger.log("Failed to delete admin media: ", e.message, "ADMIN_DEBUG")
            false
        }
    }
}

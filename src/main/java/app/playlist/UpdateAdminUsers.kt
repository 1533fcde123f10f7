/*
 * Encodes the AdminUser list with the shared ContentTypes.jsonFormat and uploads it with the
 * stored token, returning true once the call finishes without throwing.
 */
package app.playlist

import com.m3u.data.repository.playlist.AdminUser
import app.ui.DebugLogger
import kotlinx.serialization.builtins.ListSerializer
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun PlaylistSyncRepository.updateAdminUsers(users: List<AdminUser>): Boolean {
    return try {
        // Without a token nothing is encoded or sent and the result is false, the same as a failed
        // request.
        val token = preferences.getToken() ?: return false
        val jsonString = ContentTypes.jsonFormat.encodeToString(ListSerializer(AdminUser.serializer()), users)
        val requestBody = jsonString.toRequestBody(ContentTypes.jsonType)
        autoUpdateApi.updatePanelUsers(requestBody, token)
        true
    } catch (e: Exception) {
        DebugLogger.logError("Failed to update admin users: ", e.message, "ADMIN_DEBUG")
        false
    }
}

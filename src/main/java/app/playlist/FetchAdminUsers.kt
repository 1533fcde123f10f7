/*
 * Fetches the panel user list for the stored token and decodes it as a JSON array of AdminUser.
 */
package app.playlist

import app.ui.DebugLogger
import com.m3u.data.repository.playlist.AdminUser
import kotlinx.serialization.builtins.ListSerializer

suspend fun PlaylistSyncRepository.fetchAdminUsers(): List<AdminUser> {
    return try {
        val token = preferences.getToken() ?: return emptyList()
        val response = autoUpdateApi.getPanelUsers(token)
        val text = response.string()
        ContentTypes.jsonFormat.decodeFromString(ListSerializer(AdminUser.serializer()), text)
    } catch (e: Exception) {
        DebugLogger.logError("Failed to fetch admin users: ", e.message, "ADMIN_DEBUG")
        emptyList()
    }
}

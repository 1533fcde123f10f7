/*
 * Fetches panel media for the stored token and decodes it into AdminMediaResponse, returning a
 * default-constructed AdminMediaResponse when there is no token or any step throws.
 */
package app.playlist

import android.util.Log

suspend fun PlaylistSyncRepository.fetchAdminMedia(): AdminMediaResponse {
    return try {
        val token = preferences.getToken() ?: return AdminMediaResponse()
        val response = autoUpdateApi.getPanelMedia(token)
        val text = response.string()
        ContentTypes.jsonFormat.decodeFromString(AdminMediaResponse.serializer(), text)
    } catch (e: Exception) {
        Log.e("ADMIN_DEBUG", "Failed to fetch admin media: ${e.message}")
        AdminMediaResponse()
    }
}

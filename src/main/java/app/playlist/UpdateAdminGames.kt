/*
 * Encodes the full DynamicGame list as a JSON array and uploads it with the stored token,
 * reporting the outcome as a Boolean.
 */
package app.playlist

import app.ui.DebugLogger
import kotlinx.serialization.builtins.ListSerializer
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun PlaylistSyncRepository.updateAdminGames(games: List<DynamicGame>): Boolean {
    return try {
        val token = preferences.getToken() ?: return false
        // The whole list goes out in one body, and an empty list is still encoded as [] and
        // posted.
        val jsonString = ContentTypes.jsonFormat.encodeToString(ListSerializer(DynamicGame.serializer()), games)
        val requestBody = jsonString.toRequestBody(ContentTypes.jsonType)
        autoUpdateApi.updatePanelBrowserGames(requestBody, token)
        // True only means updatePanelBrowserGames returned without throwing.
        true
    } catch (e: Exception) {
        DebugLogger.logError("Failed to update admin games: ", e.message, "ADMIN_DEBUG")
        false
    }
}

/*
 * Fetches the browser game list for the stored token and decodes the response text as a JSON array
 * of DynamicGame.
 */
package app.playlist

import app.ui.DebugLogger
import kotlinx.serialization.builtins.ListSerializer

suspend fun PlaylistSyncRepository.fetchAdminGames(): List<DynamicGame> {
    return try {
        val token = preferences.getToken() ?: return emptyList()
        val response = autoUpdateApi.getPanelBrowserGames(token)
        val text = response.string()
        ContentTypes.jsonFormat.decodeFromString(ListSerializer(DynamicGame.serializer()), text)
    } catch (e: Exception) {
        DebugLogger.logError("Failed to fetch admin games: ", e.message, "ADMIN_DEBUG")
        emptyList()
    }
}

/*
 * Reads panel playlists for the stored token from the response's rows array as UserPlaylist items,
 * returning an empty list on a missing token or any failure.
 */
package app.playlist

import com.m3u.data.repository.playlist.UserPlaylist
import org.json.JSONObject
import app.ui.DebugLogger
import kotlinx.serialization.builtins.ListSerializer

suspend fun PlaylistSyncRepository.fetchAdminPlaylists(): List<UserPlaylist> {
    return try {
        val token = preferences.getToken() ?: return emptyList()
        val response = autoUpdateApi.getPanelPlaylist(token)
        val text = response.string()
        val jsonObject = JSONObject(text)
        // The rows array is re-serialised so kotlinx can decode the bare list; a response without
        // a rows key throws here and ends in an empty list.
        val rowsStr = jsonObject.getJSONArray("rows").toString()
        ContentTypes.jsonFormat.decodeFromString(ListSerializer(UserPlaylist.serializer()), rowsStr)
    } catch (e: Exception) {
        DebugLogger.logError("Failed to fetch admin playlists: ", e.message, "ADMIN_DEBUG")
        emptyList()
    }
}

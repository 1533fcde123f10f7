/*
 * Uploads playlists with the stored token in the same rows wrapper that fetchAdminPlaylists reads
 * back, returning false on a missing token or any exception.
 */
package app.playlist

import app.ui.DebugLogger
import com.m3u.data.repository.playlist.UserPlaylist
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun PlaylistSyncRepository.updateAdminPlaylists(playlists: List<UserPlaylist>): Boolean {
    return try {
        val token = preferences.getToken() ?: return false
        // The body is built by hand, so only each playlist's name and url reach the server,
        // whatever else UserPlaylist holds.
        val jsonString = buildJsonObject {
            put("rows", buildJsonArray {
                // For two playlists the body is {"rows":[{"name":…,"url":…},{"name":…,"url":…}]};
                // an empty list gives {"rows":[]}.
                playlists.forEach { playlist ->
                    add(buildJsonObject {
                        put("name", playlist.name)
                        put("url", playlist.url)
                    })
                }
            })
        }.toString()

        val requestBody = jsonString.toRequestBody(ContentTypes.jsonType)
        autoUpdateApi.updatePanelPlaylist(requestBody, token)
        true
    } catch (e: Exception) {
        DebugLogger.logError("Failed to update admin playlists: ", e.message, "ADMIN_DEBUG")
        false
    }
}

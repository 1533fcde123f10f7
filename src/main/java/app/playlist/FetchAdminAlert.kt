/*
 * Loads the panel alert for the stored token and decodes the response text as an AppAlert, falling
 * back to one fixed default AppAlert when no token exists or any step throws.
 */
package app.playlist

import android.util.Log
import com.m3u.data.repository.playlist.AppAlert

suspend fun PlaylistSyncRepository.fetchAdminAlert(): AppAlert {
    return try {
        val token = preferences.getToken() ?: return AppAlert(0, "", "", false, true, 0)
        val response = autoUpdateApi.getPanelAlert(token)
        val text = response.string()
        ContentTypes.jsonFormat.decodeFromString(AppAlert.serializer(), text)
    } catch (e: Exception) {
        Log.e("ADMIN_DEBUG", "Failed to fetch admin alert: ${e.message}")
        AppAlert(0, "", "", false, true, 0)
    }
}

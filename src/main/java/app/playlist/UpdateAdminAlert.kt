/*
 * Serialises an AppAlert and uploads it with the stored token, returning true when the call
 * completes and false on a missing token or any exception.
 */
package app.playlist

import app.ui.DebugLogger
import com.m3u.data.repository.playlist.AppAlert
import kotlinx.serialization.json.Json
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun PlaylistSyncRepository.updateAdminAlert(alert: AppAlert): Boolean {
    return try {
        val token = preferences.getToken() ?: return false
        // This separate Json instance has encodeDefaults set, so fields still at their default
        // value appear in the body instead of being dropped.
        val jsonString = Json { encodeDefaults = true }.encodeToString(AppAlert.serializer(), alert)
        val requestBody = jsonString.toRequestBody(ContentTypes.jsonType)
        autoUpdateApi.updatePanelAlert(requestBody, token)
        true
    } catch (e: Exception) {
        DebugLogger.logError("Failed to update admin alert: ", e.message, "ADMIN_DEBUG")
        false
    }
}

/*
 * Marks the user online by posting the saved credentials with is_online set to 1; returns false
 * when no credentials are saved or the call throws, otherwise true.
 */
package app.playlist

import app.ui.DebugLogger
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

suspend fun AppContainer.updatePresence(): Boolean {
    return try {
        val creds = readSavedCredentialsOrNull() ?: return false
        val params = buildJsonObject {
            put("email", creds.email)
            put("password", creds.password)
            put("is_online", 1)
        }
        val body = toJsonRequestBody(params)
        // The response is ignored, so any call that returns without throwing counts as success.
        autoUpdateApi.updatePresence(body)
        true
    } catch (e: Exception) {
        DebugLogger.log("Failed to update presence: ", e.message, "VIP_DEBUG")
        false
    }
}

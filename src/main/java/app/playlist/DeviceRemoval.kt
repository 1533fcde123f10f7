/*
 * Asks the server to remove a device by id, sending the saved email and password with it, and
 * returns true only when the reply's status is "success".
 */
package app.playlist

import app.ui.DebugLogger
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.json.JSONObject

/**
 * Remove a device from the server using saved credentials
 */
suspend fun PlaylistSyncRepository.removeDevice(deviceId: String): Boolean {
    return try {
        // Without saved credentials no request is sent and the result is false.
        val cred = readSavedCredentialsOrNull() ?: return false
        
        val jsonString = buildJsonObject {
            put("email", cred.email)
            put("password", cred.pass)
            put("device_id", deviceId)
        }
        
        val requestBody = jsonString.toJsonRequestBody()
        val response = autoUpdateApi.removeDevice(requestBody)
        val resBody = response.string()
        val json = JSONObject(resBody)
        // getString throws when status is absent, and the catch logs that and returns false.
        json.getString("status") == "success"
    } catch (e: Exception) {
        DebugLogger.logWithTag("Failed to remove device: ", e.message, "DEVICE_DEBUG")
        false
    }
}

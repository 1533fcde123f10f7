/*
 * Sends a VIP message edit as a JSON body holding message_id and message, returning true once the
 * call returns and false if building or sending throws.
 */
package app.playlist

import app.ui.DebugLogger
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

suspend fun PlaylistSyncRepository.editVipMessage(messageId: Int, message: String?): Boolean {
    return try {
        val json = buildJsonObject {
            put("message_id", messageId)
            // A null message is written as JSON null rather than being left out.
            put("message", message)
        }
        val body = toJsonRequestBody(json)
        autoUpdateApi.editVipMessage(body)
        true
    } catch (e: Exception) {
        DebugLogger.logError("Failed to edit VIP message: ", e.message, "VIP_DEBUG")
        false
    }
}

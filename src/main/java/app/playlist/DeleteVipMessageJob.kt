/*
 * Asks the auto-update API to delete one VIP message, sending its id in a JSON body under
 * "message_id". Returns true when the call completes, and false after logging when it throws.
 */
package app.playlist

import app.ui.DebugLogger
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class DeleteVipMessageJob(
    private val repository: PlaylistSyncRepository,
    private val messageId: Int
) {
    suspend operator fun invoke(): Boolean {
        return try {
            repository.autoUpdateApi
                .deleteVipMessage(repository.toJsonRequestBody(buildJsonObject { put("message_id", messageId) }))
            true
        } catch (e: Exception) {
            DebugLogger.log("Failed to delete VIP message: ", e.message, "VIP_DEBUG")
            false
        }
    }
}

/*
 * Sends a VIP message on the IO dispatcher using the stored credentials, and returns true when the
 * request completes without throwing and false otherwise.
 */
package app.playlist

import app.ui.DebugLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class SendVipMessage(
    private val repository: AppContainer,
    private val targetId: Int,
    private val message: String,
    private val type: String,
    private val replyToId: Int?,
) {
    suspend operator fun invoke(): Boolean = withContext(Dispatchers.IO) {
        try {
            // With no stored credentials it returns false without sending anything.
            val creds = repository.currentCredentials() ?: return@withContext false
            val bodyObj = buildJsonObject {
                put("email", creds.email)
                put("password", creds.password)
                put("target_id", targetId)
                put("message", message)
                put("type", type)
                // When replyToId is null, the key is left out entirely rather than sent as a JSON
                // null.
                if (replyToId != null) put("reply_to_id", replyToId)
            }
            repository.api.sendVipMessage(repository.toJsonRequestBody(bodyObj))
            // The response body is never read, so true only means the call did not throw, not that
            // the server accepted the message.
            true
        } catch (e: Exception) {
            DebugLogger.log("VIP_DEBUG", "Failed to send VIP message: ${e.message}")
            false
        }
    }
}

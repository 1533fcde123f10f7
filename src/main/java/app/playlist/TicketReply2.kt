/*
 * Posts a reply to a support ticket using the saved credentials, the message and an admin flag. It
 * returns true once the call completes without throwing.
 */
package app.playlist

import app.ui.DebugLogger
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Reply to a support ticket
 */
suspend fun PlaylistSyncRepository.replyTicket(ticketId: Int, message: String, isAdmin: Boolean): Boolean {
    return try {
        val cred = readSavedCredentials()
        
        val jsonString = buildJsonObject {
            put("email", cred.email)
            put("password", cred.pass)
            put("ticket_id", ticketId)
            put("message", message)
            put("is_admin", isAdmin)
        }
        
        val requestBody = jsonString.toJsonRequestBody()
        // The response content is never read, so true means only that the request did not throw.
        autoUpdateApi.replyTicket(requestBody)
        true
    } catch (e: Exception) {
        DebugLogger.logWithTag("Failed to reply to ticket: ", e.message, "TICKET_DEBUG")
        false
    }
}

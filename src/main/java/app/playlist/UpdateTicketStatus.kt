/*
 * Sets a support ticket's status through the panel endpoint using the stored auth token; a missing
 * token or a logged failure returns false.
 */
package app.playlist

import app.ui.DebugLogger
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

suspend fun AppContainer.updateTicketStatus(ticketId: Int, newStatus: String?): Boolean {
    return try {
        val authToken = preferences.readToken() ?: return false
        // A null status is sent as an explicit JSON null instead of dropping the key, so ticketId
        // 7 with null becomes {"ticket_id":7,"status":null}.
        val body = toJsonRequestBody(
            JsonObject(
                mapOf<String, JsonElement>(
                    "ticket_id" to JsonPrimitive(ticketId),
                    "status" to (newStatus?.let { JsonPrimitive(it) } ?: JsonNull)
                )
            )
        )
        autoUpdateApi.updatePanelTicket(body, authToken)
        true
    } catch (e: Exception) {
        DebugLogger.log("Failed to update ticket status: ", e.message, "TICKET_DEBUG")
        false
    }
}

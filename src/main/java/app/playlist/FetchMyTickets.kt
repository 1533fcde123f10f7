/*
 * Posts the saved email and password as a JSON body to get the current user's tickets and decodes
 * the reply as a ticket list; any failure is logged and yields an empty list.
 */
package app.playlist

import app.ui.DebugLogger
import com.m3u.data.repository.playlist.SupportTicket
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

suspend fun AppContainer.fetchMyTickets(): List<SupportTicket> {
    return try {
        val creds = readSavedCredentials()
        val body = buildJsonObject {
            put("email", creds.email)
            put("password", creds.password)
        }
        val response = autoUpdateApi.getTickets(toJsonRequestBody(body)).string()
        ContentTypes.jsonFormat.decodeFromString<List<SupportTicket>>(response)
    } catch (e: Exception) {
        DebugLogger.log("Failed to fetch my tickets: ", e.message, "TICKET_DEBUG")
        emptyList()
    }
}

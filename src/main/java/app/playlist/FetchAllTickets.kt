/*
 * Fetches every support ticket using the stored auth token and decodes the JSON list; a missing
 * token or any failure gives an empty list, and failures are logged.
 */
package app.playlist

import app.ui.DebugLogger
import com.m3u.data.repository.playlist.SupportTicket

suspend fun AppContainer.fetchAllTickets(): List<SupportTicket> {
    return try {
        val authToken = preferences.readToken() ?: return emptyList()
        val store = autoUpdateApi.getPanelTickets(authToken).string()
        ContentTypes.jsonFormat.decodeFromString<List<SupportTicket>>(store)
    } catch (e: Exception) {
        DebugLogger.log("Failed to fetch all tickets: ", e.message, "TICKET_DEBUG")
        emptyList()
    }
}

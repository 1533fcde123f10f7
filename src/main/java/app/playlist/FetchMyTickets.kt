package app.playlist

import app.ui.DebugLogger
import com.m3u.data.repository.playlist.SupportTicket

suspend fun AppContainer.fetchMyTickets(): List<SupportTicket> {
    return try {
        val creds = readSavedCredentials()
        val response = autoUpdateApi.getTickets(creds.email, creds.password).string()
        ContentTypes.jsonFormat.decodeFromString<List<SupportTicket>>(response)
    } catch (e: Exception) {
        DebugLogger.log("Failed to fetch my tickets: ", e.message, "TICKET_DEBUG")
        emptyList()
    }
}

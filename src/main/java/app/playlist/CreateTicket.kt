/*
 * Opens a support ticket with the stored credentials on the IO dispatcher and returns the server's
 * ticket id, or null when the server does not confirm or anything fails.
 */
package app.playlist

import app.ui.DebugLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.json.JSONObject

class CreateTicket(
    private val repository: AppContainer,
    private val subject: String,
    private val description: String,
    private val priority: String,
) {
    suspend operator fun invoke(): Int? = withContext(Dispatchers.IO) {
        try {
            // Whatever requireCredentials throws lands in the catch below, so a missing login ends
            // as a logged null.
            val creds = repository.requireCredentials()
            val bodyObj = buildJsonObject {
                put("email", creds.email)
                put("password", creds.password)
                put("subject", subject)
                put("description", description)
                put("priority", priority)
            }
            val response = repository.api.createTicket(repository.toJsonRequestBody(bodyObj))
            val body = response.string()
            // The reply is read with org.json, whose getString and getInt throw when a key is
            // absent; the catch turns that into null.
            val json = JSONObject(body)
            // A status other than "success" gives null without a log entry, unlike the exception
            // path.
            if (json.getString("status") == "success") json.getInt("ticket_id") else null
        } catch (e: Exception) {
            DebugLogger.log("TICKET_DEBUG", "Failed to create ticket: ${e.message}")
            null
        }
    }
}

/*
 * Asks the server whether the signed-in user is an admin by posting the stored email and password
 * as JSON and decoding the reply into AdminUser, all on the IO dispatcher.
 */
package app.playlist

import app.ui.DebugLogger
import com.m3u.data.repository.playlist.AdminUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class CheckAdminStatus(
    private val repository: AppContainer,
) {
    suspend operator fun invoke(): AdminUser? = withContext(Dispatchers.IO) {
        try {
            // With no stored credentials it returns null without sending any request.
            val creds = repository.currentCredentials() ?: return@withContext null
            val body = buildJsonObject {
                put("email", creds.email)
                put("password", creds.password)
            }
            val response = repository.api.getStatus(repository.toJsonRequestBody(body))
            val json = response.string()
            // A decoding error is caught like a network error, logged and turned into null, so
            // null means either "not signed in" or "failed".
            apiJson.decodeFromString(AdminUser.serializer(), json)
        } catch (e: Exception) {
            DebugLogger.log("STATUS_DEBUG", "Failed to check status: ${e.message}")
            null
        }
    }
}

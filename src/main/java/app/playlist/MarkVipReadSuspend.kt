package app.playlist

import app.ui.DebugLogger
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Sends chatWithId, with the saved login and password, to markVipRead. It yields true when the
 * call returns, and false when no credentials are saved or the call throws.
 */
class MarkVipReadSuspend(
    val repository: AppContainer,
    val chatWithId: Int,
) {
    suspend operator fun invoke(): Boolean {
        return try {
            val credentials = AppContainer.readSavedCredentialsOrNull(repository)
            if (credentials == null) {
                return false
            }

            val payload = buildJsonObject {
                put("email", credentials.login)
                put("password", credentials.password)
                put("chat_with_id", chatWithId)
            }

            repository.autoUpdateApi.markVipRead(repository.toJsonRequestBody(payload))
            true
        } catch (e: kotlin.Exception) {
            DebugLogger.log("Failed to mark VIP read: ", e.message, "VIP_DEBUG")
            false
        }
    }
}

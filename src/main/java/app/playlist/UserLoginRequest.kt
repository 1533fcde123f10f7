/*
 * Logs a user in by posting a JSON body to the users endpoint and decoding the reply into
 * UserLogin. The body holds the email, password, auth token, this device's Android ID,
 * manufacturer and model, plus the username under "reply" when given. Most failures end in null.
 * Cancellation and device-limit errors are rethrown instead.
 */
package app.playlist

import android.os.Build
import android.provider.Settings
import com.m3u.data.repository.playlist.UserLogin
import org.json.JSONObject
import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException

class UserLoginRequest(
    private val playlistSyncRepository: PlaylistSyncRepository,
    private val email: String,
    private val password: String,
    private val authToken: String,
    private val username: String?,
) {
    suspend fun login(): UserLogin? {
        return try {
            // A null Android ID becomes "unknown_device".
            val deviceId = Settings.Secure.getString(
                playlistSyncRepository.context.contentResolver,
                Settings.Secure.ANDROID_ID
            ) ?: "unknown_device"

            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL

            val params = buildMap {
                put("email", email)
                put("password", password)
                put("authToken", authToken)
                put("deviceId", deviceId)
                put("deviceName", manufacturer)
                put("deviceModel", model)
                username?.let { put("reply", it) }
            }

            val response = playlistSyncRepository.autoUpdateApi
                .getUsers(playlistSyncRepository.toJsonRequestBody(params))
                .string()

            playlistJson.decodeFromString(UserLogin.serializer(), response)
        } catch (e: Exception) {
            // Rethrowing cancellation first keeps a cancelled coroutine from being reported as a
            // null login.
            if (e is CancellationException) throw e
            if (e is HttpException) {
                // The body's "error" text is raised as a new exception, but the inner catch drops
                // it unless it contains "Device limit". So {"error":"Device limit reached"}
                // escapes, while other server errors fall through.
                try {
                    val errorBody = e.response()?.errorBody()?.string()
                    if (!errorBody.isNullOrEmpty()) {
                        val json = JSONObject(errorBody)
                        if (json.has("error")) throw Exception(json.getString("error"))
                    }
                } catch (inner: Exception) {
                    if (inner.message?.contains("Device limit") == true) throw inner
                }
            }
            // Any other exception whose own message contains "Device limit" or "reached" is
            // rethrown; all remaining failures give null.
            if (e.message?.contains("Device limit") == true || e.message?.contains("reached") == true) {
                throw e
            }
            null
        }
    }
}

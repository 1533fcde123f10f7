/*
 * Registers the current device with the account server as an extension on PlaylistSyncRepository.
 * It gathers the Android ID, manufacturer and model, sends them with the account fields as one
 * JSON body through registerUser, and reads the "status" field back. Callers get true only for a
 * "success" status. A server error that carries an "error" field is thrown as an Exception with
 * that text, and other failures give false.
 */
package app.playlist

import android.os.Build
import android.provider.Settings
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.json.JSONObject
import retrofit2.HttpException

object DeviceLogin {

    suspend fun PlaylistSyncRepository.deviceLogin(email: String, password: String, authToken: String): Boolean {
        try {
            // ANDROID_ID can be null, so the fixed fallback keeps the deviceId field always
            // present.
            val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "unknown_device"
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            
            val jsonString = buildJsonObject {
                put("email", email)
                put("password", password)
                put("authToken", authToken)
                put("deviceId", deviceId)
                put("deviceName", manufacturer)
                put("deviceModel", model)
            }
            
            val requestBody = jsonString.toJsonRequestBody()
            val responseBody = autoUpdateApi.registerUser(requestBody)
            val responseJson = responseBody.string()
            
            val jsonResponse = playlistJson.decodeFromString(JsonElement.serializer(), responseJson).jsonObject
            val status = jsonResponse["status"]?.jsonPrimitive?.content
            
            // A missing status or any other value, such as "failed", gives false.
            return status == "success"
        } catch (e: Exception) {
            // Try to parse error message from API response
            if (e is HttpException) {
                val errorBody = e.response()?.errorBody()?.string()
                if (!errorBody.isNullOrEmpty()) {
                    val errorJson = JSONObject(errorBody)
                    if (errorJson.has("error")) {
                        // This is thrown from inside the catch block, so it leaves this method
                        // instead of becoming false.
                        throw Exception(errorJson.getString("error"))
                    }
                }
            }
            return false
        }
    }
}

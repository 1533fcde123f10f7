/*
 * Changes the account email, password and optionally license key on the server, sending the
 * credentials currently saved in secure preferences as current_email and current_password. The new
 * values are written back to those preferences only when the reply's status is "success";
 * otherwise the function returns false, as it also does when credentials are missing or an
 * exception occurs.
 */
package app.playlist

import app.prefs.SecurePrefsProvider
import app.ui.DebugLogger
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.json.JSONObject

suspend fun AppContainer.updateProfile(newEmail: String, newPass: String, newKey: String?): Boolean {
    return try {
        val prefs = SecurePrefsProvider.openSecurePrefs(context)
        val oldEmail = prefs.getString("saved_email", null) ?: return false
        val oldPass = prefs.getString("saved_pass", null) ?: return false

        val params = buildJsonObject {
            put("current_email", oldEmail)
            put("current_password", oldPass)
            put("new_email", newEmail)
            put("new_password", newPass)
            // The license key field is sent only when a new key is given, and the saved key is
            // likewise replaced only in that case.
            if (newKey != null) {
                put("new_license_key", newKey)
            }
        }

        val reqBody = toJsonRequestBody(params)
        val responseStr = autoUpdateApi.updateProfile(reqBody).string()
        // getString throws when "status" is absent, and the catch turns that into false.
        val json = JSONObject(responseStr)

        if (json.getString("status") == "success") {
            prefs.edit().putString("saved_email", newEmail).putString("saved_pass", newPass).apply()
            if (newKey != null) {
                val editor = prefs.edit()
                editor.putString("saved_key", newKey)
                editor.apply()
            }
            true
        } else {
            false
        }
    } catch (e: Exception) {
        DebugLogger.log("Failed to update profile: ", e.message, "PROFILE_DEBUG")
        false
    }
}

/*
 * Logs in again with the email and password saved in secure preferences, and does nothing if
 * either is missing; the saved server URL may be null and is passed on as is.
 */
package app.playlist

import app.prefs.SecurePrefsProvider

class RestoreSavedLogin(
    private val repository: AppContainer,
    private val deviceId: String,
) {
    suspend operator fun invoke() {
        val prefs = SecurePrefsProvider.openSecurePrefs(repository.context)
        val email = prefs.getString("saved_email", null) ?: return
        val password = prefs.getString("saved_pass", null) ?: return
        val serverUrl = prefs.getString("saved_key", null)
        repository.login(email, password, serverUrl, deviceId)
    }
}

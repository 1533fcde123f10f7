/*
 * Holds the account session for the UI: a flag flow and a Compose-observed error message.
 * Construction checks the secure preferences for a saved email. login asks the repository, stores
 * the returned identity and the entered credentials, starts the post-login sync and then watches
 * the tagged sync work. deleteAccount sets the flag back only when the backend confirms. Failures
 * end up in errorMessage instead of being thrown.
 */
package app.chat2

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.auth.FavouritesSync
import app.playlist.PlaylistRepository
import app.playlist.SyncWorker
import app.prefs.SecurePrefsProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class AccountViewModel @Inject constructor(
    internal val repository: PlaylistRepository,
    private val channelRepository: FavouritesSync,
    @ApplicationContext private val context: Context,
) : ViewModel() {
    /**
     * Starts true and becomes false once credentials are stored, either found at construction or
     * written by login; only a confirmed deletion sets it true again.
     */
    private val _loggedIn = MutableStateFlow(true)
    val loggedInFlow: StateFlow<Boolean> = _loggedIn.asStateFlow()
    /**
     * Internal setter so the register extension in this module can also clear or set it.
     */
    var errorMessage by mutableStateOf<String?>(null)
        internal set

    init {
        // Only the presence of the saved email is checked, not its value or the token.
        if (SecurePrefsProvider.openSecurePrefs(context).getString("saved_email", null) != null) {
            _loggedIn.value = false
        }
    }

    fun login(email: String, pass: String, licenseKey: String) {
        viewModelScope.launch {
            try {
                errorMessage = null

                val login = repository.login(email, pass, licenseKey)
                // A null result counts as a rejected login, and nothing is written to preferences.
                if (login == null) {
                    errorMessage = "Invalid email, password, or license key. Please also make sure you are not device limited."
                    return@launch
                }

                val editor = SecurePrefsProvider.openSecurePrefs(context).edit()
                // A missing id is stored as 0.
                editor.putInt("my_id", login.id ?: 0)
                editor.putString("saved_email", email)
                editor.putString("saved_pass", pass)
                editor.putString("saved_key", licenseKey)
                editor.putBoolean("is_admin", login.isAdmin)
                editor.putString("auth_token", login.authToken)
                editor.putBoolean("is_vip", login.vip)
                editor.putString("user_message", login.message)
                editor.apply()

                _loggedIn.value = false
                delay(800L)
                repository.syncAfterLogin()

                // Keep observing the tagged background work after logging in.
                val workManager = WorkManager.getInstance(context)
                // A child coroutine, so the outer one can finish; it collects until the ViewModel
                // is cleared, and each successful login adds another collector.
                viewModelScope.launch {
                    workManager.getWorkInfosByTagFlow(SyncWorker.TAG).collect { infos ->
                        if (infos.any { it.state == WorkInfo.State.SUCCEEDED }) {
                            errorMessage = null
                        }
                    }
                }
            } catch (e: Exception) {
                // Catches failures from the repository, the preferences and the sync, with
                // fallback text when the message is null.
                errorMessage = e.message ?: "An unknown error occurred"
            }
        }
    }

    /**
     * Deletes the account at the backend; once it is gone the remembered login is cleared and the
     * licence gate shows again.
     */
    fun deleteAccount() {
        viewModelScope.launch {
            try {
                if (repository.deleteAccount()) _loggedIn.value = true
                else errorMessage = "The account could not be deleted."
            } catch (e: Exception) {
                errorMessage = e.message ?: "An unknown error occurred"
            }
        }
    }
}

package app.prefs

import android.content.Context
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/** The app's settings; their members come in with the jobs that read them. */
@Singleton
class AuthSettings @Inject constructor(
    @ApplicationContext val context: Context,
) {
    /** The panel's admin token (the X-Admin-Token header), kept from the login's answer; null without one. */
    @get:JvmName("token")
    val token: String? get() = readToken()

    fun getToken(): String? = readToken()

    fun readToken(): String? = SecurePrefsProvider.openSecurePrefs(context).getString("auth_token", null)

    /** The id of the account logged in (secure prefs `my_id`), as text; null without one. */
    val userId: SavedValue
        get() {
            val prefs = SecurePrefsProvider.openSecurePrefs(context)
            return SavedValue(mutableStateOf(if (prefs.contains("my_id")) prefs.getInt("my_id", 0).toString() else null))
        }

    /** The token the admin requests are sent with, or null when none is kept. */
    fun activeId(): String? = readToken()

    class SavedValue(val state: State<String?>)
}

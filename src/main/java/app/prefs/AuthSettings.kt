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
    private val preferences = context.getSharedPreferences("player_settings", Context.MODE_PRIVATE)

    /** A switch of the player, read once from the stored settings. */
    class Toggle(val state: State<Boolean>)

    private fun toggle(key: String, default: Boolean) = Toggle(mutableStateOf(preferences.getBoolean(key, default)))

    val showArtwork = toggle("show_artwork", true)
    val showRotateButton = toggle("show_rotate_button", true)

    /** Whether leaving the player takes the video into picture-in-picture. */
    fun autoPipEnabled(): Boolean = preferences.getBoolean("auto_pip", false)

    /** Whether playback goes on when picture-in-picture is closed in the background. */
    fun backgroundPlayback(): Boolean = preferences.getBoolean("background_playback", false)
}

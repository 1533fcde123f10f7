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
    private val preferences = context.getSharedPreferences("player_settings", Context.MODE_PRIVATE)

    /** A switch of the player, read once from the stored settings. */
    class Toggle(val state: State<Boolean>)

    private fun toggle(key: String, default: Boolean) = Toggle(mutableStateOf(preferences.getBoolean(key, default)))

    val showArtwork = toggle("show_artwork", true)
    val showRotateButton = toggle("show_rotate_button", true)
}

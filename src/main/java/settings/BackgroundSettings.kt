package settings

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * The custom background of the app: whether it is on, and its image or colour (the last one
 * picked wins), kept in the app's "background_settings" preferences.
 */
class BackgroundSettings(context: Context) {
    private val prefs = context.getSharedPreferences("background_settings", Context.MODE_PRIVATE)

    private var enabled by mutableStateOf(prefs.getBoolean(KEY_ENABLED, false))

    /** The picked image's URI, or null. */
    var imageUri by mutableStateOf(prefs.getString(KEY_IMAGE, null))
        private set

    /** The picked colour (ARGB), or null. */
    var color by mutableStateOf(if (prefs.contains(KEY_COLOR)) prefs.getInt(KEY_COLOR, 0) else null)
        private set

    fun isCustomBackgroundEnabled(): Boolean = enabled

    fun setCustomBackgroundEnabled(value: Boolean) {
        enabled = value
        prefs.edit().putBoolean(KEY_ENABLED, value).apply()
    }

    fun setImage(uri: String) {
        imageUri = uri
        color = null
        prefs.edit().putString(KEY_IMAGE, uri).remove(KEY_COLOR).apply()
    }

    fun setColor(argb: Int) {
        color = argb
        imageUri = null
        prefs.edit().putInt(KEY_COLOR, argb).remove(KEY_IMAGE).apply()
    }

    /** Back to no custom background. */
    fun reset() {
        enabled = false
        imageUri = null
        color = null
        prefs.edit().clear().apply()
    }

    private companion object {
        const val KEY_ENABLED = "custom_background_enabled"
        const val KEY_IMAGE = "custom_background_image"
        const val KEY_COLOR = "custom_background_color"
    }
}

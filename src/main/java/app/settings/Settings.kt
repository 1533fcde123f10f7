package app.settings

import android.text.format.DateFormat
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

/** The display settings the guide reads. */
data class Settings(val use24HourClock: Boolean)

/** The device's clock format. */
@Composable
fun rememberSettings(): Settings {
    val context = LocalContext.current
    return remember(context) { Settings(DateFormat.is24HourFormat(context)) }
}

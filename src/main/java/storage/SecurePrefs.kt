package storage

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.Composable
import app.prefs.AuthSettings
import app.prefs.SecurePrefsProvider

/** The app's secure prefs (saved login, flags), as `context.openSecurePrefs()`. */
fun Context.openSecurePrefs(): SharedPreferences = SecurePrefsProvider.openSecurePrefs(this)

/** The same prefs, as `openSecurePrefs(context)`. */
@JvmName("openSecurePrefsOf")
fun openSecurePrefs(context: Context): SharedPreferences = SecurePrefsProvider.openSecurePrefs(context)

/** The app's settings, remembered for the composition. */
@Composable
fun rememberAppPreferences(): AuthSettings = SecurePrefsProvider.rememberPool()

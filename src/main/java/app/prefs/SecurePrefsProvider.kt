package app.prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import dagger.hilt.android.EntryPointAccessors
import app.auth.PrefsComponent
import androidx.security.crypto.EncryptedSharedPreferences as EncryptedPrefs
import androidx.security.crypto.MasterKey
import androidx.security.crypto.MasterKey.Builder as MasterKeyBuilder

/**
 * Abre as preferências criptografadas e fornece as configurações
 * para composables.
 */
abstract class SecurePrefsProvider {
    companion object {
        @JvmStatic
        fun openSecurePrefs(context: Context): SharedPreferences {
            val keyBuilder = MasterKeyBuilder(context)
            keyBuilder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            val encrypted = EncryptedPrefs.create(context, "vStreamzzz_Prefs_Secure", keyBuilder.build(),
                EncryptedPrefs.PrefKeyEncryptionScheme.AES256_SIV, EncryptedPrefs.PrefValueEncryptionScheme.AES256_GCM)

            // Migração: se houver prefs existentes em arquivo plain, copia → encrypted e zera.
            val legacy = context.getSharedPreferences("vStreamzzz_Prefs", Context.MODE_PRIVATE)
            val all = legacy.all
            // An empty legacy file is left alone, so later calls copy nothing.
            if (all.isNotEmpty()) {
                val editor = encrypted.edit()
                for ((k, v) in all) {
                    // Only String, Boolean, Int, Long, Float and string-set values are copied. Any
                    // other type is skipped and is gone once the legacy file is
                    // cleared.
                    when (v) {
                        is String -> editor.putString(k, v)
                        is Boolean -> editor.putBoolean(k, v)
                        is Int -> editor.putInt(k, v)
                        is Long -> editor.putLong(k, v)
                        is Float -> editor.putFloat(k, v)
                        is Set<*> -> editor.putStringSet(k, v.filterIsInstance<String>().toSet())
                    }
                }
                editor.apply()
                // The plain file is cleared only after the copied values have been applied to the
                // encrypted editor.
                legacy.edit().clear().apply()
            }

            return encrypted
        }

        /** The secure prefs (the same as [openSecurePrefs]). */
        @JvmStatic
        fun get(context: Context): SharedPreferences = openSecurePrefs(context)

        @JvmStatic
        @Composable
        fun rememberPool(): AuthSettings {
            val context = LocalContext.current
            // The settings object is looked up once for this composition position and kept across
            // recompositions.
            return remember {
                // A null application context throws here instead of returning settings.
                val appCtx = context.applicationContext ?: throw IllegalStateException()
                // Obtém as configurações pelo EntryPoint do Hilt.
                val entry = EntryPointAccessors.fromApplication(appCtx, PrefsComponent::class.java)
                entry.preferences.get()
            }
        }
    }
}

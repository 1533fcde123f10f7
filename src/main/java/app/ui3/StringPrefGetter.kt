/*
 * Reads a string preference; key and default are cast to nullable String, so a null default is
 * allowed.
 */
package app.ui3

import android.content.SharedPreferences
import app.functions.ContentFunction3

/** Get a string pref */
class StringPrefGetter : ContentFunction3 {
    override fun invoke(prefs: Any?, key: Any?, defaultValue: Any?): Any? =
        (prefs as SharedPreferences).getString(key as String?, defaultValue as String?)
    companion object { val STRING_GETTER = StringPrefGetter() }
}

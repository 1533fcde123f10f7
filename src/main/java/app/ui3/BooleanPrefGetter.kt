/*
 * Reads a boolean preference, casting its arguments to SharedPreferences, a String key and a
 * Boolean default; BOOLEAN_GETTER is a shared instance.
 */
package app.ui3

import android.content.SharedPreferences
import app.functions.ContentFunction3

class BooleanPrefGetter : ContentFunction3 {
    override fun invoke(prefs: Any?, key: Any?, defaultValue: Any?): Any? =
        (prefs as SharedPreferences).getBoolean(key as String?, defaultValue as Boolean)
    companion object { val BOOLEAN_GETTER = BooleanPrefGetter() }
}

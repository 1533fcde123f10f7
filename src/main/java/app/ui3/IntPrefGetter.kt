/*
 * Reads an int preference; the default may be any Number and is narrowed with toInt, so a Long
 * default of 7 becomes 7.
 */
package app.ui3

import android.content.SharedPreferences
import app.functions.ContentFunction3

/** Get an int pref */
class IntPrefGetter : ContentFunction3 {
    override fun invoke(prefs: Any?, key: Any?, defaultValue: Any?): Any? =
        (prefs as SharedPreferences).getInt(key as String?, (defaultValue as Number).toInt())
    companion object { val INT_GETTER = IntPrefGetter() }
}

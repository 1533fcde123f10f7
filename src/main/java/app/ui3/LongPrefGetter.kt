/*
 * Reads a long preference; the default may be any Number and is converted with toLong, so an Int 5
 * works as well.
 */
package app.ui3

import android.content.SharedPreferences
import app.functions.ContentFunction3

/** Get a long pref */
class LongPrefGetter : ContentFunction3 {
    override fun invoke(prefs: Any?, key: Any?, defaultValue: Any?): Any? =
        (prefs as SharedPreferences).getLong(key as String?, (defaultValue as Number).toLong())
    companion object { val LONG_GETTER = LongPrefGetter() }
}

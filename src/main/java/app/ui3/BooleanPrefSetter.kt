/*
 * Puts a boolean under a key into a SharedPreferences.Editor and returns that editor; the caller
 * must still apply or commit it.
 */
package app.ui3

import android.content.SharedPreferences
import app.functions.ContentFunction3

/** Set a boolean pref */
class BooleanPrefSetter : ContentFunction3 {
    override fun invoke(editor: Any?, key: Any?, value: Any?): Any? =
        (editor as SharedPreferences.Editor).putBoolean(key as String?, value as Boolean)
    companion object { val BOOLEAN_SETTER = BooleanPrefSetter() }
}

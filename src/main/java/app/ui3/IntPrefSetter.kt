/*
 * Puts an int into an editor, narrowing any Number with toInt, so 3.9 is stored as 3; the caller
 * applies the edit.
 */
package app.ui3

import android.content.SharedPreferences
import app.functions.ContentFunction3

/** Set an int pref */
class IntPrefSetter : ContentFunction3 {
    override fun invoke(editor: Any?, key: Any?, value: Any?): Any? =
        (editor as SharedPreferences.Editor).putInt(key as String?, (value as Number).toInt())
    companion object { val INT_SETTER = IntPrefSetter() }
}

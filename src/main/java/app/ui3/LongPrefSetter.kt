/*
 * Puts a long into an editor, converting any Number with toLong; the returned editor still needs
 * apply or commit.
 */
package app.ui3

import android.content.SharedPreferences
import app.functions.ContentFunction3

/** Set a long pref */
class LongPrefSetter : ContentFunction3 {
    override fun invoke(editor: Any?, key: Any?, value: Any?): Any? =
        (editor as SharedPreferences.Editor).putLong(key as String?, (value as Number).toLong())
    companion object { val LONG_SETTER = LongPrefSetter() }
}

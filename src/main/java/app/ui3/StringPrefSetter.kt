/*
 * Puts a nullable string under a key into a SharedPreferences.Editor and returns the editor, which
 * the caller must apply.
 */
package app.ui3

import android.content.SharedPreferences
import app.functions.ContentFunction3

class StringPrefSetter : ContentFunction3 {
    override fun invoke(editor: Any?, key: Any?, value: Any?): Any? =
        (editor as SharedPreferences.Editor).putString(key as String?, value as String?)
    companion object { val STRING_SETTER = StringPrefSetter() }
}

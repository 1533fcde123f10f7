/*
 * A one-argument callback that writes its argument into `s`, transformed according to `variant`.
 * Variants 0 to 2 and any unlisted value URI-decode a String. Variant 3 URI-encodes it. Variants 4
 * to 6 store the String unchanged, and variant 7 stores a Boolean. Every branch returns Unit.
 */
package app.chat.ui

import android.net.Uri
import androidx.compose.runtime.MutableState

class StateSetterLambda(
    val s: MutableState<Any?>,
    val variant: Int,
) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        when (variant) {
            0 -> {
                // An argument of the wrong type throws ClassCastException here, before `s`
                // changes.
                val text = p1 as String
                // Percent escapes are decoded; for example, `a%20b` becomes `a b`.
                val d = Uri.decode(text)
                s.value = d
                return Unit
            }
            1 -> {
                val text = p1 as String
                val d = Uri.decode(text)
                s.value = d
                return Unit
            }
            2 -> {
                val text = p1 as String
                val d = Uri.decode(text)
                s.value = d
                return Unit
            }
            3 -> {
                val text = p1 as String
                // This branch reverses decoding; for example, `a b` is stored as `a%20b`.
                val encoded = Uri.encode(text)
                s.value = encoded
                return Unit
            }
            4 -> {
                val text = p1 as String
                s.value = text
                return Unit
            }
            5 -> {
                val text = p1 as String
                s.value = text
                return Unit
            }
            6 -> {
                val text = p1 as String
                s.value = text
                return Unit
            }
            7 -> {
                // Only this variant accepts a Boolean, so `s` may hold either a String or a
                // Boolean depending on the variant.
                val flag = p1 as Boolean
                s.value = flag
                return Unit
            }
            else -> {
                // Any variant outside 0 to 7 falls back to decoding, just like variants 0 to 2.
                val text = p1 as String
                val d = Uri.decode(text)
                s.value = d
                return Unit
            }
        }
    }
}

/*
 * Serves as one callback for several compose uses and picks its behavior from kind: it stores a
 * Uri, Boolean or String in the shared state, builds an AgoraEngineDisposable for two effect
 * kinds, or forwards a file chooser result.
 */
package app.chat.ui

import android.app.Activity
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import app.chat2.AgoraEngineDisposable

class StateUpdater(
    private val state: MutableState<Any?>,
    private val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Branches match in order, so 7, 8, 14 and 22 win over the 1..26 range, and kind 5 stores
        // a String.
        when (kind) {
            0 -> {
                state.value = p1 as Uri?
            }
            7, 8 -> {
                state.value = p1 as Boolean
            }
            14 -> {
                p1 as DisposableEffectScope
                return AgoraEngineDisposable(state, 1)
            }
            22 -> {
                p1 as DisposableEffectScope
                return AgoraEngineDisposable(state, 2)
            }
            in 1..26 -> {
                state.value = p1 as String
            }
            else -> {
                // Result of the file chooser launched for the web view.
                val code = p1 as ActivityResult
                val current = state.value as ValueCallback<Array<Uri>?>?
                if (code.resultCode == Activity.RESULT_OK) {
                    // Any other result code hands the callback null.
                    val uris = WebChromeClient.FileChooserParams.parseResult(code.resultCode, code.data)
                    current?.onReceiveValue(uris)
                } else {
                    current?.onReceiveValue(null)
                }
                // Clearing the callback means it gets at most this one result.
                state.value = null
            }
        }
        return kotlin.Unit
    }
}

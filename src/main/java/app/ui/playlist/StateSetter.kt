/*
 * Writes an incoming value into a shared state, cast to the type chosen by mode.
 */
package app.ui.playlist

import androidx.compose.runtime.MutableState
import com.m3u.data.repository.playlist.VIPChatMessage

class StateSetter(
    private val state: MutableState<Any?>,
    private val mode: Int
) : (Any?) -> Unit {
      override operator fun invoke(v: Any?) {
          // Modes 2 and 3 cast to the chat message type, all others to String; a mismatch throws.
          when (mode) {
              0 -> state.value = v as String
              1 -> state.value = v as String 
              2 -> state.value = v as VIPChatMessage 
              3 -> state.value = v as VIPChatMessage 
              else -> state.value = v as String
          }
      }
}

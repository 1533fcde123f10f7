/*
 * Pushes edited title and user-agent texts back through their callbacks, skipping any text that
 * still equals the playlist's stored value.
 */
package app.ui.playlist

import androidx.compose.runtime.MutableState
import app.data.UnifiedPlaylist

class ChangeListener(
    private val playlist: UnifiedPlaylist,
    private val onT: (String) -> Unit,
    private val onU: (String) -> Unit,
    private val st: MutableState<String>,
    private val state: MutableState<String>
) : Function0<Unit> {
     override fun invoke() {
        if (st.value != playlist.title) onT(st.value)
         // Checked apart from the title, so both callbacks may fire in one call.
         if (state.value != playlist.userAgent) onU(state.value)
    }
}

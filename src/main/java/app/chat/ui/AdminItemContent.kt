/*
 * Renders one lazy-list item whose content is chosen by kind, using whatever items currently holds
 * as that content's data.
 */
package app.chat.ui

import com.m3u.data.repository.playlist.AppAlert
import com.m3u.data.repository.playlist.UserPlaylist

class AdminItemContent(
    val callbacks: ChatViewModel,
    val items: MutableState<*>,
    val kind: Int
) : Function3<LazyItemScope, Composer, Int, Unit> {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Kind 0 treats items as a list of playlists, and any other kind treats it as a single
        // AppAlert.
        when (this.kind) {
            0 -> PlaylistPicker(this.items.value as List<UserPlaylist>, AlertCollector(this.callbacks, 1))
            else -> AppPickerDialog(this.items.value as AppAlert, AlertCollector(this.callbacks, 2))
        }
    }
}

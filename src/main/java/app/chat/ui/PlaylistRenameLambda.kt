/*
 * A one-argument callback that takes a String. It replaces the playlist at `index` in `lst` with a
 * copy whose title (variants 0 and 2) or url (variant 1 and any other value) is that String.
 */
package app.chat.ui

import app.track.TrackList
import com.m3u.data.repository.playlist.UserPlaylist

class PlaylistRenameLambda(
    val lst: TrackList,
    val index: Int,
    val playlist: UserPlaylist,
    val variant: Int,
) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        when (variant) {
            0 -> {
                // A non-String argument throws ClassCastException here, and nothing is written.
                // Every branch returns Unit.
                val text = p1 as String
                val up = playlist.copy(title = text)
                // The copy is written back at the same index, so `index` must address the original
                // playlist's slot.
                lst[index] = up
                return Unit
            }
            1 -> {
                val text = p1 as String
                val up = playlist.copy(url = text)
                lst[index] = up
                return Unit
            }
            2 -> {
                val text = p1 as String
                val up = playlist.copy(title = text)
                lst[index] = up
                return Unit
            }
            else -> {
                val text = p1 as String
                val up = playlist.copy(url = text)
                lst[index] = up
                return Unit
            }
        }
    }
}

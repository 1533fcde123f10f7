/*
 * Renders one editable playlist row. The name and URL fields sit on the left and send edits to
 * PlaylistRenameLambda for this position, and a remove button on the right acts on the same
 * position in playlists.
 */
package app.chat.ui

import com.m3u.data.repository.playlist.UserPlaylist

class PlaylistCardContent2(
    val model: Spacing,
    val position: Int,
    val playlist: UserPlaylist,
    val playlists: SnapshotStateList<UserPlaylist>
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        Row(modifier = Modifier.padding(this.model.small), verticalAlignment = CenterVertically) {
            // Weight 1 with fill lets the text column take all the width the icon button leaves.
            Column(modifier = Modifier.weight(1.0f, true)) {
                SelectableText(playlist.name, label = "Playlist Name", onValueChange = PlaylistRenameLambda(playlists, position, playlist, 2))
                SelectableText(playlist.url, label = "URL (m3u/stb/xtream)", onValueChange = PlaylistRenameLambda(playlists, position, playlist, 3))
            }
            IconButton(onClick = RemoveAtAction(playlists, position, 1), content = RemovePlaylistIcon)
        }
    }
}

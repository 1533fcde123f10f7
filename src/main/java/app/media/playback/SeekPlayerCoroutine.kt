/*
 * Seeks the player to position only when command 16 is available.
 */
package app.media.playback

import androidx.media3.common.Player

internal suspend fun SeekPlayerCoroutine(recorder: SessionRevokeTask, player: Player, position: Long) {
    if (player.isCommandAvailable(16)) {
        player.seekTo(position)
    }
}

/*
 * Replaces the player's queue with list starting at index, but only while the player is still on
 * item. It keeps the current position and playWhenReady.
 */
package app.media.playback

import androidx.media3.common.MediaItem

internal suspend fun RestorePlayerStateCoroutine(recorder: SessionRevokeTask, item: MediaItem, list: List<MediaItem>, index: Int) {
    val player = recorder.player.value ?: return
    if (player.currentMediaItem?.mediaId == item.mediaId) {
        val playWhenReady = player.playWhenReady
        val position = player.currentPosition
        player.setMediaItems(list, index, position)
        player.playWhenReady = playWhenReady
    }
}

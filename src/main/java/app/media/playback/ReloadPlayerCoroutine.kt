/*
 * Hands reloading mediaUrl into the given player to recorder.prepareInternal.
 */
package app.media.playback

import androidx.media3.exoplayer.ExoPlayer

internal suspend fun ReloadPlayerCoroutine(recorder: SessionRevokeTask, player: ExoPlayer, mediaUrl: String) {
    recorder.prepareInternal(player, mediaUrl)
}

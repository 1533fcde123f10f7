/*
 * Decides whether to replay mediaUrl through recorder.play with the start position cleared. It
 * skips the replay when the player is null, or when a seekable, non-live item longer than 15
 * seconds still has more than 10% and at least 5 seconds left.
 */
package app.media.playback

import androidx.media3.exoplayer.ExoPlayer
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal suspend fun PlaybackCheckCoroutine(player: ExoPlayer?, recorder: SessionRevokeTask, mediaUrl: String, position: Awaitable?) {
    if (player == null) {
        return
    }
    // Restart only when the current item is short or close to its end.
    if (player.isCommandAvailable(16) && !player.isCurrentMediaItemLive && player.isCurrentMediaItemSeekable) {
        val duration = player.contentDuration.toFloat()
        val current = player.contentPosition
        if (duration > 15.toDuration(DurationUnit.SECONDS).inWholeMilliseconds) {
            val remaining = duration - current
            // For a 60 s item at 50 s, 10 s remain (about 17%), so it returns; at 57 s only 3 s
            // remain, so playback restarts.
            if (remaining / duration > 0.1f && remaining >= 5.toDuration(DurationUnit.SECONDS).inWholeMilliseconds) {
                return
            }
        }
    }
    val request = position?.copy(startPositionMs = -1L) ?: Awaitable(-1L)
    recorder.play(mediaUrl, request)
}

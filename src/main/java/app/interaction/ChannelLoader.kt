/*
 * Checks for the latest channel update and, when one exists, launches work on the activity's
 * lifecycle scope. That work syncs the VOD channel and submits it to the player unless its
 * playlist is active.
 */
package app.interaction

import androidx.lifecycle.lifecycleScope
import app.util.isActive
import com.m3u.smartphone.ui.business.channel.PlayerActivity
import kotlinx.coroutines.launch
import notification.CommonChannel

class ChannelLoader(private val activity: PlayerActivity) {

    suspend operator fun invoke() {
        val ch = activity.channelRepository.latestUpdate() ?: return
        // invoke returns without waiting for the launched work, and that work is cancelled along
        // with the activity lifecycle.
        activity.lifecycleScope.launch {
            val vodRaw = activity.channelRepository.syncVodChannel(ch.id) ?: return@launch
            val playlist = activity.playlistRepository
                .getPlaylistByUrl(vodRaw.playlistUrl)
            val isActive = playlist != null && playlist.isActive()
            // A playlist that cannot be found counts as inactive, so the channel is still
            // submitted.
            if (isActive) return@launch
            activity.playerActions.submit(CommonChannel(vodRaw.id))
        }
    }
}

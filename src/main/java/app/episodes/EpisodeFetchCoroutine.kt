package app.episodes

import app.browser.ui.BrowserCallback
import app.host.StateHolder
import app.xtream.XtreamEpisode
import model.ChannelEntity
import notification.EpisodeNotification
import player.PlayerActions

// Sends the episode for the channel held in the store, if there is one, and then runs the callback.
internal suspend
fun fetchEpisode(
	liveEpisode : StateHolder<ChannelEntity?>,
	episodeRef : XtreamEpisode,
	repository : PlayerActions,
	onDone : BrowserCallback,
) {
	val episode = liveEpisode.value
	// With no channel in the store, nothing is sent and onDone is not called.
	if (null != episode) {
		repository.sendNotification(EpisodeNotification(episode.id, episodeRef))
		
		onDone.invoke()
	}
}

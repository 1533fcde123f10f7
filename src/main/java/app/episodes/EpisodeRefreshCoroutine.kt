package app.episodes

import app.browser.ui.BrowserCallback
import app.shortcut.ChannelListViewModel
import model.ChannelEntity
import notification.CommonChannel
import player.PlayerActions
import app.playlist.PlaylistSyncRepository
import sync.SyncHelpers

// Selects the channel when its playlist is usable; otherwise sends it to the player actions and runs the callback.
internal suspend
fun refreshEpisode(viewModel : ChannelListViewModel, episode : ChannelEntity, repository : PlayerActions, callback : BrowserCallback) {
	val playlistUrl = episode.playlistUrl
	val playlistRepository = (viewModel.playlistRepository as PlaylistSyncRepository)
	val playlist = playlistRepository.getPlaylistByUrl(playlistUrl)
	// A missing playlist and an unusable one are treated alike: the channel goes to the player
	// actions, the callback runs, and selection is skipped.
	if (null == playlist || !SyncHelpers.isUsable(playlist)) {
		repository.sendNotification(CommonChannel(episode.id))
		callback.invoke()
	} else {
		viewModel.query.select(episode)
	}
}

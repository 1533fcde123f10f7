/*
 * Turns an episode choice into a coroutine on the given scope: kind 0 runs fetchEpisode with the
 * stored channel, player actions and callback, and any other kind launches a
 * PlaylistRefreshCoroutine built from the same values plus a null last argument. Nothing is kept
 * between calls, so each invocation starts an independent job.
 */
package app.episodes

import app.browser.ui.BrowserCallback
import app.host.StateHolder
import app.xtream.XtreamEpisode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import model.ChannelEntity
import player.PlayerActions
import playlist.ui.PlaylistRefreshCoroutine

// Launches one of two episode coroutines on the scope, chosen by kind.
class EpisodeLauncher : (XtreamEpisode) -> Unit {
	
	val kind : Int
	val scope : CoroutineScope
	val store : StateHolder<ChannelEntity?>
	val repository : PlayerActions
	val callback : BrowserCallback
	
	constructor(scope : CoroutineScope, store : StateHolder<ChannelEntity?>, repository : PlayerActions, callback : BrowserCallback, kind : Int) {
		this.kind = kind
		this.scope = scope
		this.store = store
		this.repository = repository
		this.callback = callback
	}
	
	override public
	operator fun invoke(episode : XtreamEpisode) {
		return when (kind) {
			0 -> {
				this.scope.launch {
					fetchEpisode(
						this@EpisodeLauncher.store,
						episode,
						this@EpisodeLauncher.repository,
						this@EpisodeLauncher.callback
					)
				}
				// The launched Job is discarded, so the caller gets Unit and cannot await or
				// cancel the work.
				Unit
			}

			else -> {
				this.scope.launch(
					block = PlaylistRefreshCoroutine(
							this.store,
							episode,
							this.repository,
							this.callback,
					null))
				Unit
			}
		}
	}
}

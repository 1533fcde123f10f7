/*
 * Maps a numeric kind to one settings change on AuthSettings, and the value passed to invoke has a
 * type that depends on that kind. Kinds 0 to 2 read an Int and step the column count down or up.
 * Most kinds from 3 to 25 flip a boolean setting by writing the negation of its current value.
 * Kinds 6, 7 and 10 copy a Boolean argument instead, and kind 9 stores a Uri as text. Any kind
 * outside 0 to 25, negatives included, treats the value as a ListScope and adds three settings
 * items to it.
 */
package app.episodes

import android.net.Uri
import lambdas.KeyedLambda
import lists.ListScope
import app.chat.ui.ModeOptionItem
import app.chat.ui.SettingsItemFactory
import app.prefs.AuthSettings

// Applies one settings change, chosen by kind, to the view model.
class ToggleStateAction(val viewModel : AuthSettings, val kind : Int) : (Any?) -> Unit {
	
	override fun invoke(value : Any?) {
		return when (kind) {
			0 -> {
				// The cast throws ClassCastException for a non-Int value; 24 lowers the count, 25
				// raises it, and any other number leaves it unchanged.
				val count = value as Int
				when (count) {
					24 -> {
						// Clamped to at least 1: with 2 columns probe is 1 and is written, with 1
						// column probe is 0, takeIf gives null and 1 is written.
						val probe = viewModel.columnCount() - 1
						val c = probe.takeIf { probe >= 1 } ?: 1
						viewModel.columns.value = c
					}
					
					25 -> {
						// Clamped to at most 2: from 1 column probe is 2 and is kept, from 2
						// columns probe is 3, fails takeIf and 2 is written.
						val probe = viewModel.columnCount() + 1
						val c = probe.takeIf { probe <= 2 } ?: 2
						viewModel.columns.value = c
					}
				}
				Unit
			}
			// Same steps as kind 0.
			1 -> {
				val count = value as Int
				when (count) {
					24 -> {
						val probe = viewModel.columnCount() - 1
						val c = probe.takeIf { probe >= 1 } ?: 1
						viewModel.columns.value = c
					}
					
					25 -> {
						val probe = viewModel.columnCount() + 1
						val c = probe.takeIf { probe <= 2 } ?: 2
						viewModel.columns.value = c
					}
				}
				Unit
			}
			2 -> {
				val count = value as Int
				when (count) {
					24 -> {
						val probe = viewModel.columnCount() - 1
						val c = probe.takeIf { probe >= 1 } ?: 1
						viewModel.columns.value = c
					}
					
					25 -> {
						val probe = viewModel.columnCount() + 1
						val c = probe.takeIf { probe <= 2 } ?: 2
						viewModel.columns.value = c
					}
				}
				Unit
			}
			3 -> {
				// The current value comes from the view model's getter and its negation is
				// written, so two calls restore the original setting.
				val b = viewModel.isAutoPlay()
				viewModel.autoPlay.value = !b
				Unit
			}
			4 -> {
				val b = viewModel.isShowEpg()
				viewModel.showEpg.value = !b
				Unit
			}
			5 -> {
				val b = viewModel.isRememberPosition()
				viewModel.rememberPosition.value = !b
				Unit
			}
			6 -> {
				// The value is written as given rather than toggled, so repeating the same Boolean
				// changes nothing.
				val b = value as Boolean
				viewModel.pictureInPicture.value = b
				Unit
			}
			7 -> {
				val b = value as Boolean
				viewModel.hardwareAcceleration.value = b
				Unit
			}
			8 -> {
				// Here the current value is read from the setting's state and cast to Boolean,
				// which throws if that state holds another type.
				val b = viewModel.darkTheme.state.value as Boolean
				viewModel.darkTheme.value = !b
				Unit
			}
			9 -> {
				// A null Uri leaves backgroundUri untouched; otherwise the Uri's string form is
				// stored.
				val uri = value as Uri?
				if (null != uri) {
					viewModel.backgroundUri.value = uri.toString()
				}
				Unit
			}
			10 -> {
				val b = value as Boolean
				viewModel.keepScreenOn.value = b
				Unit
			}
			11 -> {
				val b = viewModel.showClock.state.value as Boolean
				viewModel.showClock.value = !b
				Unit
			}
			12 -> {
				val b = viewModel.isParentalLock()
				viewModel.parentalLock.value = !b
				Unit
			}
			13 -> {
				val b = viewModel.showChannelNumbers.state.value as Boolean
				viewModel.showChannelNumbers.value = !b
				Unit
			}
			14 -> {
				val b = viewModel.showLogos.state.value as Boolean
				viewModel.showLogos.value = !b
				Unit
			}
			15 -> {
				val b = viewModel.isAutoRefresh()
				viewModel.autoRefresh.value = !b
				Unit
			}
			16 -> {
				val b = viewModel.isExternalPlayer()
				viewModel.externalPlayer.value = !b
				Unit
			}
			17 -> {
				val b = viewModel.isSubtitles()
				viewModel.subtitles.value = !b
				Unit
			}
			18 -> {
				val b = viewModel.isLargeBuffer()
				viewModel.largeBuffer.value = !b
				Unit
			}
			19 -> {
				val b = viewModel.isFullScreen()
				viewModel.fullScreen.value = !b
				Unit
			}
			20 -> {
				val b = viewModel.showHidden.state.value as Boolean
				viewModel.showHidden.value = !b
				Unit
			}
			21 -> {
				val b = viewModel.favoritesFirst.state.value as Boolean
				viewModel.favoritesFirst.value = !b
				Unit
			}
			22 -> {
				val b = viewModel.showRecent.state.value as Boolean
				viewModel.showRecent.value = !b
				Unit
			}
			23 -> {
				val b = viewModel.compactList.state.value as Boolean
				viewModel.compactList.value = !b
				Unit
			}
			24 -> {
				val b = viewModel.continueWatching.state.value as Boolean
				viewModel.continueWatching.value = !b
				Unit
			}
			25 -> {
				val b = viewModel.tvLayout.state.value as Boolean
				viewModel.tvLayout.value = !b
				Unit
			}
			else -> {
				// Adds the list items of the settings column.
				val receiver = value as ListScope
				// The two ModeOptionItem entries differ only in their kind, 0 and 1, and each
				// KeyedLambda gets its own fixed key.
				ListScope.addItem(receiver, KeyedLambda(SettingsItemFactory(viewModel, 29), true, -155222101))
				
				ListScope.addItem(receiver, KeyedLambda(ModeOptionItem(viewModel, 0), true, -1441878764))
				
				ListScope.addItem(receiver, KeyedLambda(ModeOptionItem(viewModel, 1), true, -292046477))
				Unit
			}
		}
	}
}

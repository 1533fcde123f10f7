/*
 * Screen state carrying the channel, possibly null, picked on the favourites list.
 */
package app.ui.components

import app.data.ChannelEntity

data class FavouriteScreen(val channel: ChannelEntity?) : CoreScreen()

/*
 * Screen state carrying the playlist selector, possibly null, picked on the for-you list.
 */
package app.ui.components

import app.data.ChannelSelector

data class ForyouScreen(val playlist: ChannelSelector?) : CoreScreen()

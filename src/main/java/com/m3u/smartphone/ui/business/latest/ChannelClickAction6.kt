/*
 * Binds a single channel to a click callback; invoking it calls the callback with that channel.
 */
package com.m3u.smartphone.ui.business.latest

import com.m3u.data.database.model.Channel

internal class ChannelClickAction6(
    private val onChannelClick: (Channel) -> Unit,
    private val channel: Channel,
) : () -> Unit {
    override fun invoke() {
        onChannelClick(channel)
    }
}

/*
 * Holds the click actions for For You rows: one plays a continue-watching entry's channel, and one
 * does nothing.
 */
package com.m3u.smartphone.ui.business.foryou

import com.m3u.business.foryou.Recommend
import com.m3u.data.database.model.Channel

/** Plays the channel of one continue-watching entry. */
internal class IpflixForyouPlayChannelAction(
    private val onPlayChannel: (Channel) -> Unit,
    private val item: Recommend.CwSpec
) : () -> Unit {
    override fun invoke() {
        onPlayChannel(item.channel)
    }
}

/**
 * Used where a click action is required but nothing should happen.
 */
internal object IpflixForyouNoopAction : () -> Unit {
    override fun invoke() {}
}

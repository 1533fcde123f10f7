/*
 * Maps a lazy-list index to the key of the channel at that index in items.
 */
package com.m3u.smartphone.ui.business.foryou

import com.m3u.data.database.model.Channel

class ChannelItemsKey2(
    private val key: Function1<Channel, Any?>,
    private val items: List<Channel>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = key(items[index])
}

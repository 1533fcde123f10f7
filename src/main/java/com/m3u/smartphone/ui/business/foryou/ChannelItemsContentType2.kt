/*
 * Maps a lazy-list index to the content type of the channel at that index in items.
 */
package com.m3u.smartphone.ui.business.foryou

import com.m3u.data.database.model.Channel

class ChannelItemsContentType2(
    private val contentType: Function1<Channel, Any?>,
    private val items: List<Channel>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}

/*
 * Maps a list index to the key of the channel at that index; out-of-range indexes throw.
 */
package com.m3u.smartphone.ui.business.foryou

import com.m3u.data.database.model.Channel

internal class ForyouItemKeyFunction(
    private val key: (Channel) -> Any,
    private val items: List<Channel>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}

package com.m3u.smartphone.ui.business.latest

import com.m3u.data.database.model.Channel

/**
 * Lambda class implementing key for a lazy list
 */
class LatestAddedKey2(
    private val key: (Channel) -> Any,
    private val items: List<Channel>,
) : Function1<Int, Any> {
    /**
     * key must yield a distinct value per channel; duplicates make the lazy list throw.
     */
    override operator fun invoke(index: Int): Any {
        val item = items[index]
        return key(item)
    }
}

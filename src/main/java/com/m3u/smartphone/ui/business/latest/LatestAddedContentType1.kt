package com.m3u.smartphone.ui.business.latest

import com.m3u.data.database.model.Channel

/**
 * Lambda class implementing contentType for a lazy list
 */
class LatestAddedContentType1(
    private val contentType: (Channel) -> Any?,
    private val items: List<Channel>,
) : Function1<Int, Any?> {
    /**
     * Throws for an index outside items; null from contentType means the default type.
     */
    override operator fun invoke(index: Int): Any? {
        val item = items[index]
        return contentType(item)
    }
}

/*
 * Maps a lazy-list index to the content type of the unseen recommendation spec at that index.
 */
package com.m3u.smartphone.ui.business.foryou

import com.m3u.business.foryou.Recommend

class UnseenItemsContentType(
    private val contentType: Function1<Recommend.UnseenSpec, Any?>,
    private val items: List<Recommend.UnseenSpec>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}

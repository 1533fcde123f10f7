/*
 * Returns contentType applied to the item at the given index.
 */
package com.m3u.smartphone.ui.business.foryou

internal class IpflixForyouItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}

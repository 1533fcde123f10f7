/*
 * Turns a list index into the content type of the item at that position.
 */
package com.m3u.smartphone.ui.business.latest

class ItemContentType14(
    private val contentType: (item: Any) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}

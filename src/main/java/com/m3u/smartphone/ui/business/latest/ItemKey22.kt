/*
 * Maps an index to the key that the given function returns for that item.
 */
package com.m3u.smartphone.ui.business.latest

class ItemKey22(
    private val key: (item: Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}

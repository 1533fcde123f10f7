package com.m3u.smartphone.ui.business.latest

/**
 * The default content type lambda for items. It just returns `null`.
 */
object ItemKeyNull14 : (Any) -> Any? {
    /**
     * Ignores the item, so every item gets the same null result.
     */
    override fun invoke(it: Any) = null
}

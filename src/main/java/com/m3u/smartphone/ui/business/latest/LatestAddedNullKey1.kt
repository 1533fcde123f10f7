package com.m3u.smartphone.ui.business.latest

/**
 * Default contentType for a lazy list: null for every item
 */
object LatestAddedNullKey1 : Function1<Any?, Nothing?> {
    /**
     * Ignores its argument; returning null matches the lazy list's default contentType.
     */
    override operator fun invoke(item: Any?): Nothing? {
        return null
    }
}

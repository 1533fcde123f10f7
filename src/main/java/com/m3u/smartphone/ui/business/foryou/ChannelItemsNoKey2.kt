package com.m3u.smartphone.ui.business.foryou

// Gives no content type for any item.
object ChannelItemsNoKey2 : Function1<Any?, Void?> {
    /**
     * Returns null for every argument, whatever its type or value.
     */
    override fun invoke(it: Any?): Void? = null
}

/*
 * Reverses the title order, so "b" sorts before "a" and lowercase titles sort before uppercase
 * ones.
 */
package com.m3u.smartphone.ui.business.foryou

import com.m3u.data.database.model.Channel

internal class ForyouTitleDescendingComparator : Comparator<Channel> {
    override fun compare(a: Channel, b: Channel): Int {
        return reverseOrder<String>().compare(a.title, b.title)
    }
}

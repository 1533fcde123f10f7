/*
 * Orders titles by String's case-sensitive order, so "Zoo" sorts before "apple".
 */
package com.m3u.smartphone.ui.business.foryou

import com.m3u.data.database.model.Channel

internal class ForyouTitleAscendingComparator : Comparator<Channel> {
    override fun compare(a: Channel, b: Channel): Int {
        return naturalOrder<String>().compare(a.title, b.title)
    }
}

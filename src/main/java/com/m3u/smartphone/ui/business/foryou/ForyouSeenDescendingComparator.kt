/*
 * Orders channels by their seen value, largest first, so 500 sorts before 200.
 */
package com.m3u.smartphone.ui.business.foryou

import com.m3u.data.database.model.Channel

internal class ForyouSeenDescendingComparator : Comparator<Channel> {
    override fun compare(a: Channel, b: Channel): Int {
        return reverseOrder<Long>().compare(a.seen, b.seen)
    }
}

/*
 * Orders channels by id, largest first, so channel 7 sorts before channel 3.
 */
package com.m3u.smartphone.ui.business.foryou

import com.m3u.data.database.model.Channel

internal class ForyouIdDescendingComparator : Comparator<Channel> {
    override fun compare(a: Channel, b: Channel): Int {
        return reverseOrder<Int>().compare(a.id, b.id)
    }
}

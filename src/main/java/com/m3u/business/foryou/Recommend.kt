package com.m3u.business.foryou

import com.m3u.data.database.model.Channel

/** A For You suggestion. */
sealed interface Recommend {
    /** A favourite not watched for a while. */
    data class UnseenSpec(val channel: Channel) : Recommend

    /** A channel to continue from [position] (ms). */
    data class CwSpec(val channel: Channel, val position: Long) : Recommend
}

/*
 * Short-EPG listings of an Xtream channel, with helpers that place a programme against the current
 * time.
 */
package com.m3u.data.parser.xtream

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One programme of get_short_epg; title and description come base64-encoded, timestamps in epoch seconds. */
@Serializable
data class EPGItem(
    @SerialName("id") val id: String? = null,
    @SerialName("epg_id") val epgId: String? = null,
    @SerialName("title") val title: String? = null,
    @SerialName("description") val description: String? = null,
    @SerialName("channel_id") val channelId: String? = null,
    @SerialName("start_timestamp") val startTimestamp: String = "",
    @SerialName("stop_timestamp") val stopTimestamp: String = ""
) {
    /**
     * True when start <= now < stop in epoch seconds; for example, start "1000" and stop "2000" at
     * now 1500 give true. A missing or non-numeric start or stop makes it false.
     */
    val isCurrent: Boolean
        get() = (System.currentTimeMillis() / 1000).let { now ->
            (startTimestamp.toLongOrNull() ?: Long.MAX_VALUE) <= now && now < (stopTimestamp.toLongOrNull() ?: 0L)
        }

    /**
     * A missing start counts as 0, so the programme reads as not future.
     */
    val isFuture: Boolean
        get() = (startTimestamp.toLongOrNull() ?: 0L) > System.currentTimeMillis() / 1000
}

@Serializable
data class XtreamShortEpg(
    @SerialName("epg_listings") val epgListings: List<EPGItem> = emptyList()
)

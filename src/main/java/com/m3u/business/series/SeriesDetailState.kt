/*
 * A series screen's channel, its Xtream series info, and its loading and error flags, all empty at
 * the start.
 */
package com.m3u.business.series

import com.m3u.data.database.model.Channel
import com.m3u.data.parser.xtream.XtreamSeriesInfo

data class SeriesDetailState(
    val channel: Channel? = null,
    val seriesInfo: XtreamSeriesInfo? = null,
    val isLoading: Boolean = false,
    val error: String? = null
)

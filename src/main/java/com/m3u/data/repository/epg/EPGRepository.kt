package com.m3u.data.repository.epg

import com.m3u.data.database.model.Channel
import com.m3u.data.parser.xtream.EPGItem

/** The short EPG of an Xtream live channel (`get_short_epg`): its coming programmes, now and next. */
interface EPGRepository {
    suspend fun getEPGForChannel(channel: Channel, limit: Int): List<EPGItem>

    fun getCurrentProgram(epgItems: List<EPGItem>): EPGItem?

    fun getUpcomingPrograms(epgItems: List<EPGItem>, count: Int): List<EPGItem>
}

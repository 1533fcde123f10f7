/*
 * Fetches a channel's short programme guide from an Xtream server and picks the current and
 * upcoming entries from such a list. Credentials come from the channel's playlist URL and the
 * stream ID from the channel itself. The two selector methods work on any list the fetch returned,
 * in its given order.
 */
package com.m3u.data.repository.epg

import com.m3u.data.api.XtreamApi
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.extractStreamId
import com.m3u.data.parser.xtream.EPGItem
import com.m3u.data.parser.xtream.XtreamInput
import com.m3u.data.parser.xtream.XtreamParser
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

@Singleton
class EPGRepositoryImpl @Inject constructor(
    private val xtreamApi: XtreamApi
) : EPGRepository {
    private val timber = Timber.tag("EPGRepositoryImpl")
    
    override suspend fun getEPGForChannel(
        channel: Channel,
        limit: Int
    ): List<EPGItem> {
        // Decode the playlist URL to get Xtream credentials
        val input = XtreamInput.decodeFromPlaylistUrl(channel.playlistUrl)
        
        // Extract stream ID from channel URL
        val streamId = channel.extractStreamId()
            ?: throw IllegalArgumentException("Could not extract stream ID from channel URL: ${channel.url}")
        
        // Create the action URL for short EPG
        val url = XtreamParser.createActionUrl(
            basicUrl = input.basicUrl,
            username = input.username,
            password = input.password,
            action = XtreamParser.Action("get_short_epg")
        )
        
        timber.d("Fetching EPG: streamId=$streamId, limit=$limit")
        
        // Only the request is guarded: a missing stream ID throws before this point, while any
        // exception from the call is logged and yields an empty list.
        return withContext(Dispatchers.IO) {
            try {
                val response = xtreamApi.getShortEPG(
                    url = url,
                    username = input.username,
                    password = input.password,
                    streamId = streamId,
                    limit = limit
                )
                response.epgListings
            } catch (e: Exception) {
                timber.e(e, "Failed to fetch EPG for stream $streamId")
                emptyList()
            }
        }
    }
    
    override fun getCurrentProgram(epgItems: List<EPGItem>): EPGItem? {
        // Returns the first item flagged current, or null when none is flagged or the list is
        // empty.
        return epgItems.firstOrNull { it.isCurrent }
    }
    
    override fun getUpcomingPrograms(
        epgItems: List<EPGItem>,
        count: Int
    ): List<EPGItem> {
        // Keeps list order, so this gives the first count future items as listed, not sorted by
        // time; a count of zero gives an empty list.
        return epgItems
            .filter { it.isFuture }
            .take(count)
    }
}

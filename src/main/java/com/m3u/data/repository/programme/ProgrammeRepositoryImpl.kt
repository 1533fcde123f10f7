/*
 * Stores XMLTV programmes and serves them per channel. refreshProgrammesOrThrow downloads one EPG
 * url and deletes that url's old programmes. It then streams the parsed programmes into the
 * database in batches, skipping any whose times don't parse. observeProgrammes matches a channel's
 * relationId against the EPG urls of its playlist, and switches to a new query whenever the
 * playlist row changes.
 */
package com.m3u.data.repository.programme

import app.epg.EpgProgramme
import com.m3u.data.api.ChuckerOkhttpClient
import com.m3u.data.database.dao.ChannelDao
import com.m3u.data.database.dao.PlaylistDao
import com.m3u.data.database.dao.ProgrammeDao
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.Programme
import com.m3u.data.parser.epg.EpgParser
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

// channelDao: the constructor is the one the committed Dagger component calls.
class ProgrammeRepositoryImpl @Inject constructor(
    private val playlistDao: PlaylistDao,
    channelDao: ChannelDao,
    private val programmeDao: ProgrammeDao,
    private val epgParser: EpgParser,
    @ChuckerOkhttpClient private val okHttpClient: OkHttpClient
) : ProgrammeRepository {
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun observeProgrammes(channel: Channel): Flow<List<Programme>> {
        // A channel without a relationId gets a flow that emits one empty list.
        val relationId = channel.relationId ?: return flowOf(emptyList())
        // flatMapLatest drops the previous query whenever the playlist row emits. A missing
        // playlist searches no urls.
        return playlistDao.observeByUrl(channel.playlistUrl).flatMapLatest { playlist ->
            programmeDao.observeByChannelId(playlist?.epgUrls.orEmpty(), relationId)
        }
    }

    override suspend fun getById(id: Int): Programme? = programmeDao.get(id)

    override suspend fun refreshProgrammesOrThrow(epgUrl: String): Int = withContext(Dispatchers.IO) {
        val response = okHttpClient.newCall(Request.Builder().url(epgUrl).build()).execute()
        response.use {
            // Old programmes are deleted only after a successful answer but before parsing. A
            // parse failure therefore leaves this url with only the batches written so far.
            check(it.isSuccessful) { "Cannot load the EPG: the server answered ${it.code}" }
            programmeDao.deleteByEpgUrl(epgUrl)
            var count = 0
            val batch = ArrayList<Programme>()
            epgParser.readProgrammes(it.body!!.byteStream()).collect { programme ->
                batch += programme.toProgramme(epgUrl) ?: return@collect
                if (batch.size >= BATCH_SIZE) {
                    programmeDao.insertOrReplaceAll(*batch.toTypedArray())
                    count += batch.size
                    batch.clear()
                }
            }
            programmeDao.insertOrReplaceAll(*batch.toTypedArray())
            // Returns the number written. For example, 1203 programmes give two full batches
            // (1000) plus 203.
            count + batch.size
        }
    }

    // Programmes without a readable start or stop are left out.
    private fun EpgProgramme.toProgramme(epgUrl: String): Programme? {
        return Programme(
            channelId = channel,
            epgUrl = epgUrl,
            start = start?.toEpochMillis() ?: return null,
            end = stop?.toEpochMillis() ?: return null,
            title = title.orEmpty(),
            description = desc.orEmpty(),
            icon = icon,
            categories = categories
        )
    }

    // XMLTV times without an offset are taken as UTC.
    private fun String.toEpochMillis(): Long? = runCatching {
        // Tries a form with an offset first, then a local one. A time with +0200 becomes that
        // instant, while one without an offset is read as the same wall time in UTC. Any parse
        // failure gives null, which drops the programme.
        when (val time = EpgProgramme.timeFormatter.parseBest(trim(), OffsetDateTime::from, LocalDateTime::from)) {
            is OffsetDateTime -> time.toInstant().toEpochMilli()
            else -> (time as LocalDateTime).toInstant(ZoneOffset.UTC).toEpochMilli()
        }
    }.getOrNull()

    companion object {
        private const val BATCH_SIZE = 500
    }
}

/*
 * Looks up programme guide data through the programme, channel and playlist DAOs. fetchProgrammes
 * tries EPG URLs one by one against a 48-hour window from computeTimeWindow and returns the first
 * URL that has a matching programme. fetchProgrammesForChannel loads programmes by id and logs any
 * failure. fetchProgrammesByPlaylist follows channel to relation id to playlist to EPG URLs, then
 * builds an IN query sized to that URL count. Every query picks one of two variants by
 * programmeDao.kind and runs through DatabaseCalls.performSuspending.
 */
package app.epg2

import config.Helpers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.OkHttpClient
import kotlin.time.Clock
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlin.time.toDuration

class EpgRepository(
    val playlistDao: PlaylistRepository,
    val channelDao: ChannelDao,
    val programmeDao: ProgramDao,
    val preferences: Preferences?,
    val okHttpClient: OkHttpClient,
    private val scope: CoroutineDispatcher?,
    delegate: LogDelegate,
) : ProgrammeRepository {
    /**
     * fetchProgrammesForChannel uses this logger to report exceptions before returning null.
     */
    val logger = LoggerFactory.create(delegate, LoggerFactory.defaultConfig)

    private val state = MutableStateFlow<List<Any?>>(emptyList())

    // Returns the first EPG URL that has programmes for the relation id inside the window
    suspend fun fetchProgrammes(list: List<String>, relationId: String, window: TimeWindow): String? {
        // URLs are tried in list order and the loop stops at the first hit, so earlier URLs win.
        // An empty list, or one with no match, gives null.
        for (epgUrl in list) {
            val exists = when (programmeDao.kind) {
                0 -> DatabaseCalls.performSuspending(programmeDao.database, ProgrammeLookup(epgUrl, relationId, window.start, window.end, 0), true, false)
                else -> DatabaseCalls.performSuspending(programmeDao.database, ProgrammeLookup(epgUrl, relationId, window.start, window.end, 1), true, false)
            }
            // The lookup must yield a Boolean, or this cast throws.
            if ((exists as Boolean)) {
                return epgUrl
            }
        }
        return null
    }

    // From one day before now to one day after now, in epoch milliseconds
    @OptIn(ExperimentalTime::class)
    fun computeTimeWindow(): TimeWindow {
        val now = Clock.System.now()
        val unit = DurationUnit.DAYS
        val oneDay = 1.toDuration(unit)
        // For example, if now is 86,400,000 ms, start is 0 and end is 172,800,000, a 48-hour span
        // centred on now.
        val start = now.plus(-oneDay).toEpochMilliseconds()
        val end = now.plus(1.toDuration(DurationUnit.DAYS)).toEpochMilliseconds()
        return TimeWindow(start, end)
    }

    suspend fun fetchProgrammesForChannel(id: Int): ProgrammeList? {
        // Any exception from the query or from the result cast is caught here, logged and turned
        // into null, so callers see a failure the same way as no result.
        val result = runCatching {
            val dao = programmeDao
            when (dao.kind) {
                0 -> DatabaseCalls.performSuspending(dao.database, IdQuery(id, 4, dao), true, false) as ProgrammeList?
                else -> DatabaseCalls.performSuspending(dao.database, IdQuery(id, 5, dao), true, false) as ProgrammeList?
            }
        }
        val exception = result.exceptionOrNull()
        if (exception != null) {
            LogDelegate.logError(logger, exception)
        }
        return result.getOrNull()
    }

    // Loads the programmes airing now for the channel's relation id, across the EPG URLs of its playlist
    @OptIn(ExperimentalTime::class)
    suspend fun fetchProgrammesByPlaylist(channelId: Int): ProgrammeList? {
        // A missing channel, relation id or playlist, or an empty EPG URL list, each returns null
        // before any query runs.
        val channel = channelDao.getById(channelId) ?: return null
        val relationId = channel.relationId ?: return null
        val playlist = playlistDao.getPlaylist(channel.playlistId)
        if (playlist != null) {
            val epgUrls = PlaylistUtils.epgUrls(playlist)
            if (!epgUrls.isEmpty()) {
                // Now is read once, so the start and end bounds compare against the same instant
                // and select programmes airing at that moment.
                val now = Clock.System.now().toEpochMilliseconds()
                val size = epgUrls.size
                val dao = programmeDao
                return when (dao.kind) {
                    0 -> {
                        val builder = DebugLogger.newBuilder(
                            """
        SELECT * FROM programmes 
        WHERE epg_url in ("""
                        )
                        // The IN clause depends on size, the URL count. The same size and URL list
                        // go into ProgrammeQuery, so its arguments line up with the text built
                        // here.
                        SqlPlaceholders.append(size, builder)
                        builder.append(") ")
                        builder.append("\n")
                        builder.append("        AND relation_id = ")
                        // In order, the text reads "AND relation_id = ?", then "AND start <= ?",
                        // then "AND `end` >= ?".
                        Helpers.appendFour(builder, "?", "\n", "        AND start <= ", "?")
                        // end is backquoted because END is an SQL keyword.
                        Helpers.appendFour(builder, "\n", "        AND `end` >= ", "?", "\n")
                        builder.append("        ")
                        val sql = builder.toString()
                        val query = ProgrammeQuery(sql, epgUrls, size, relationId, now, dao, 0)
                        val result = DatabaseCalls.performSuspending(programmeDao.database, query, true, false)
                        result as ProgrammeList?
                    }
                    else -> {
                        // This branch builds the same SQL; only the last ProgrammeQuery argument
                        // differs.
                        val builder = DebugLogger.newBuilder(
                            """
        SELECT * FROM programmes 
        WHERE epg_url in ("""
                        )
                        SqlPlaceholders.append(size, builder)
                        builder.append(") ")
                        builder.append("\n")
                        builder.append("        AND relation_id = ")
                        Helpers.appendFour(builder, "?", "\n", "        AND start <= ", "?")
                        Helpers.appendFour(builder, "\n", "        AND `end` >= ", "?", "\n")
                        builder.append("        ")
                        val sql = builder.toString()
                        val query = ProgrammeQuery(sql, epgUrls, size, relationId, now, dao, 1)
                        val result = DatabaseCalls.performSuspending(programmeDao.database, query, true, false)
                        result as ProgrammeList?
                    }
                }
            }
        }
        return null
    }
}

/*
 * Imports, refreshes, deletes, backs up and restores playlists, and fetches Xtream series and
 * movie details. M3U and Xtream imports both end in store. store turns the parsed entries into a
 * Flow of channels and writes them in batches of BATCH_SIZE, reporting progress through the
 * callback. It keeps the ids and marks of rows already stored under the same URL and deletes the
 * rest. The playlist row is written before its channels and again afterwards, with adult
 * categories detected from the categories seen. Network and file work runs on Dispatchers.IO
 * inside the public methods; the private helpers run on whatever context their caller chose.
 */
package com.m3u.data.repository.playlist

import android.content.Context
import android.net.Uri
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.work.WorkManager
import com.m3u.data.api.ChuckerOkhttpClient
import com.m3u.data.api.XtreamApi
import com.m3u.data.database.dao.ChannelDao
import com.m3u.data.database.dao.PlaylistDao
import com.m3u.data.database.dao.ProgrammeDao
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.DataSource
import com.m3u.data.database.model.Playlist
import com.m3u.data.database.model.extractStreamId
import com.m3u.data.parser.m3u.M3UData
import com.m3u.data.parser.m3u.M3UParser
import com.m3u.data.parser.xtream.XtreamData
import com.m3u.data.parser.xtream.XtreamInput
import com.m3u.data.parser.xtream.XtreamLive
import com.m3u.data.parser.xtream.XtreamParser
import com.m3u.data.parser.xtream.XtreamSerial
import com.m3u.data.parser.xtream.XtreamSeriesInfo
import com.m3u.data.parser.xtream.XtreamVod
import com.m3u.data.parser.xtream.XtreamVodInfo
import com.m3u.data.util.AdultContentDetector
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.InputStream
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request

// workManager and settings: the constructor is the one the committed Dagger component calls.
class PlaylistRepositoryImpl @Inject constructor(
    private val playlistDao: PlaylistDao,
    private val channelDao: ChannelDao,
    private val programmeDao: ProgrammeDao,
    @ChuckerOkhttpClient private val okHttpClient: OkHttpClient,
    private val m3uParser: M3UParser,
    private val xtreamParser: XtreamParser,
    private val xtreamApi: XtreamApi,
    workManager: WorkManager,
    @ApplicationContext private val context: Context,
    settings: DataStore<Preferences>
) : PlaylistRepository {
    override fun observeAll(): Flow<List<Playlist>> = playlistDao.observeAll()

    /**
     * Categories come from channel rows, so a category with no channels is not listed. The title
     * match ignores case, and a blank title keeps every visible category. A playlist that is not
     * stored counts as having no hidden categories.
     */
    override suspend fun getCategoriesByPlaylistUrlIgnoreHidden(playlistUrl: String, title: String): List<String> {
        val hidden = playlistDao.get(playlistUrl)?.hiddenCategories.orEmpty()
        return channelDao.getCategoriesByPlaylistUrl(playlistUrl)
            .filter { it !in hidden && (title.isBlank() || it.contains(title, ignoreCase = true)) }
    }

    override suspend fun m3uOrThrow(title: String, url: String, callback: (PlaylistProgress) -> Unit) =
        withContext(Dispatchers.IO) {
            // Only title, url and source are set, so importing again under an existing url
            // replaces the stored row's other fields with Playlist's defaults. Its channels still
            // keep their ids through store.
            storeM3U(Playlist(title = title, url = url, source = DataSource.M3U), callback)
        }

    override suspend fun xtreamOrThrow(
        title: String,
        basicUrl: String,
        username: String,
        password: String,
        type: String?,
        callback: (PlaylistProgress) -> Unit
    ) = withContext(Dispatchers.IO) {
        val input = XtreamInput(basicUrl, username, password, type)
        // The credentials and type are encoded into the playlist url. refresh,
        // getSeriesInfoOrThrow and getVodInfoOrThrow decode them back from it.
        val url = XtreamInput.encodeToPlaylistUrl(input)
        storeXtream(Playlist(title = title, url = url, source = DataSource.Xtream), input, callback)
    }

    override suspend fun refresh(url: String) = withContext(Dispatchers.IO) {
        // An unknown url is a no-op, not an error.
        val playlist = playlistDao.get(url) ?: return@withContext
        // Refresh passes the stored row, so its title, EPG sources and other fields survive.
        // EPG-source playlists are not re-read here.
        when (playlist.source) {
            DataSource.M3U -> storeM3U(playlist) {}
            DataSource.Xtream -> storeXtream(playlist, XtreamInput.decodeFromPlaylistUrl(url)) {}
            DataSource.EPG -> {}
        }
    }

    /**
     * Not wrapped in withContext, so the DAO calls run on the caller's dispatcher.
     */
    override suspend fun delete(url: String) {
        val playlist = playlistDao.get(url) ?: return
        // Channels and programmes stored under this url go first and the playlist row goes last.
        // An unknown url deletes nothing at all.
        channelDao.deleteByPlaylistUrl(url)
        programmeDao.deleteByEpgUrl(url)
        playlistDao.delete(playlist)
    }

    /**
     * insertOrReplace writes the whole row, so callers pass a full copy of the playlist, not only
     * the fields they changed.
     */
    override suspend fun update(playlist: Playlist) = playlistDao.insertOrReplace(playlist)

    // The lines of app/playlist's exportPlaylist, which also leaves out playlists of local files.
    override suspend fun backupOrThrow(uri: Uri) = withContext(Dispatchers.IO) {
        // A null stream from the resolver becomes an IllegalStateException. Otherwise the stream
        // is closed by the use block on its writer.
        val output = context.contentResolver.openOutputStream(uri) ?: error("Cannot open $uri")
        output.bufferedWriter().use { writer ->
            playlistDao.getAll()
                .filterNot { it.url.startsWith("file://") || it.url.startsWith("content://") }
                .forEach { playlist ->
                    writer.append("P,").append(backupJson.encodeToString(Playlist.serializer(), playlist)).append('\n')
                    // Channels are read per playlist url, so each playlist's S lines follow its
                    // own P line. For example, a playlist with two channels writes three lines: P,
                    // then S, then S.
                    channelDao.getByPlaylistUrl(playlist.url).forEach { channel ->
                        writer.append("S,").append(backupJson.encodeToString(Channel.serializer(), channel)).append('\n')
                    }
                }
        }
    }

    // As app/playlist's importPlaylist reads them: other lines are skipped, channels keep their ids.
    override suspend fun restoreOrThrow(uri: Uri) = withContext(Dispatchers.IO) {
        val input = context.contentResolver.openInputStream(uri) ?: error("Cannot open $uri")
        // Channels are gathered and written BATCH_SIZE at a time. A playlist is written as soon as
        // its line is read. Lines are trimmed, and lines without either prefix, blank lines
        // included, are skipped. A malformed JSON line throws and stops the restore; rows written
        // before it stay written.
        val batch = ArrayList<Channel>()
        input.bufferedReader().useLines { lines ->
            for (line in lines.map { it.trim() }) {
                when {
                    line.startsWith("P,") -> playlistDao.insertOrReplace(backupJson.decodeFromString(Playlist.serializer(), line.substring(2)))
                    line.startsWith("S,") -> batch += backupJson.decodeFromString(Channel.serializer(), line.substring(2))
                }
                // Checked after every line. With BATCH_SIZE 500, the 500th gathered channel
                // triggers a write and the batch starts empty again.
                if (batch.size >= BATCH_SIZE) {
                    channelDao.insertOrReplaceAll(*batch.toTypedArray())
                    batch.clear()
                }
            }
        }
        // Writes the remaining channels, possibly an empty array, after the file has been closed.
        channelDao.insertOrReplaceAll(*batch.toTypedArray())
    }

    override suspend fun getSeriesInfoOrThrow(channel: Channel): XtreamSeriesInfo {
        // The credentials come from decoding the channel's playlist url, so this call suits only
        // channels of Xtream playlists.
        val input = XtreamInput.decodeFromPlaylistUrl(channel.playlistUrl)
        val relationId = channel.relationId ?: error("Cannot determine series ID of ${channel.title}")
        // The series id is the channel's relationId read as an integer, which
        // XtreamSerial.toChannel below sets from seriesId. A missing or non-numeric relationId
        // fails with IllegalStateException before any request is made.
        val seriesId = relationId.toIntOrNull() ?: error("Cannot parse series ID: $relationId")
        // The action url carries the credentials, and the series id is passed separately to the
        // API call.
        val url = XtreamParser.createActionUrl(input.basicUrl, input.username, input.password, XtreamParser.Action.GET_SERIES_INFO)
        return xtreamApi.getSeriesInfo(url, seriesId)
    }

    override suspend fun getVodInfoOrThrow(channel: Channel): XtreamVodInfo {
        val input = XtreamInput.decodeFromPlaylistUrl(channel.playlistUrl)
        // The movie id comes from extractStreamId. A null result fails before any request is made.
        val vodId = channel.extractStreamId() ?: error("Cannot determine movie ID of ${channel.title}")
        val url = XtreamParser.createActionUrl(input.basicUrl, input.username, input.password, XtreamParser.Action.GET_VOD_INFO)
        return xtreamApi.getVodInfo(url, vodId)
    }

    private suspend fun storeM3U(playlist: Playlist, callback: (PlaylistProgress) -> Unit) {
        // use closes the stream only after store has collected every parsed entry, so parsing has
        // to finish inside this block.
        openOrThrow(playlist.url).use { input ->
            store(playlist, m3uParser.parse(input).map { it.toChannel(playlist.url) }, callback)
        }
    }

    private suspend fun storeXtream(playlist: Playlist, input: XtreamInput, callback: (PlaylistProgress) -> Unit) {
        // Asked first, so a refused account stores nothing.
        val output = xtreamParser.getXtreamOutput(input)
        // Live, VOD and series category ids share one map, and associate keeps the last pair for a
        // repeated id. If two kinds reuse an id, series names win over VOD names, and VOD names
        // win over live ones.
        val categories = (output.liveCategories + output.vodCategories + output.serialCategories)
            .associate { it.categoryId to it.categoryName.orEmpty() }
        // Live urls use the first allowed output format, or ts when none is listed. For example,
        // [m3u8, ts] gives .m3u8.
        val liveExtension = output.allowedOutputFormats.firstOrNull() ?: "ts"
        store(playlist, xtreamParser.parse(input).map { it.toChannel(input, playlist.url, categories, liveExtension) }, callback)
    }

    private fun openOrThrow(url: String): InputStream {
        if (url.startsWith("content://") || url.startsWith("file://")) {
            return context.contentResolver.openInputStream(Uri.parse(url)) ?: error("Cannot open $url")
        }
        val response = okHttpClient.newCall(Request.Builder().url(url).build()).execute()
        if (!response.isSuccessful) {
            // The failed response is closed before throwing, because the caller never receives it.
            response.close()
            error("Cannot load the playlist: the server answered ${response.code}")
        }
        // On success the caller owns the body stream, and closing that stream releases the
        // response.
        return response.body!!.byteStream()
    }

    // Channels already stored (on a refresh) keep their row, so the ids favourites and history
    // point at stay valid (a row of a URL that entries share goes to the entry of its title, else
    // to the next); those no longer in the source are removed.
    private suspend fun store(playlist: Playlist, channels: Flow<Channel>, callback: (PlaylistProgress) -> Unit) {
        // Stored rows are grouped by url, and each matched row is removed from its group. Whatever
        // is left at the end is what the source no longer lists.
        val stored = channelDao.getByPlaylistUrl(playlist.url).groupByTo(HashMap()) { it.url }
        // seen holds distinct urls, so the progress total can be lower than the number of entries
        // when urls repeat.
        val seen = HashSet<String>()
        // Insertion-ordered, so progress and adult detection get categories in source order
        // without duplicates.
        val categories = LinkedHashSet<String>()
        val batch = ArrayList<Channel>()
        // Writes the batch and then reports progress. It runs every BATCH_SIZE channels and once
        // at the end, so the callback fires at least once, even for an empty source.
        suspend fun flush() {
            channelDao.insertOrReplaceAll(*batch.toTypedArray())
            batch.clear()
            callback(PlaylistProgress(seen.size, categories.toList()))
        }
        playlistDao.insertOrReplace(playlist)
        channels.collect { channel ->
            seen += channel.url
            categories += channel.category
            // Example: stored rows A (id 1, title News) and B (id 2, title Sport) share url u. An
            // entry u titled Sport takes id 2 with B's favourite, hidden and seen marks. A next
            // entry u titled Other takes id 1. A third entry u finds no row left and is inserted
            // as new.
            batch += stored[channel.url]
                ?.let { rows -> (rows.find { it.title == channel.title } ?: rows.firstOrNull())?.also { rows.remove(it) } }
                ?.let { channel.copy(id = it.id, favourite = it.favourite, hidden = it.hidden, seen = it.seen) }
                ?: channel
            if (batch.size >= BATCH_SIZE) flush()
        }
        flush()
        // Runs only after the whole flow was collected, so an exception while parsing leaves the
        // old rows in place. Deletes, one at a time, the rows whose url is gone and the surplus
        // rows of a url that now appears fewer times.
        stored.values.flatten().forEach { channelDao.delete(it) }
        // Replaces the row written before collection, adding adult categories detected from this
        // import's categories. The other fields come from the playlist passed in.
        playlistDao.insertOrReplace(
            playlist.copy(adultCategories = AdultContentDetector.detectAdultCategories(categories.toList()))
        )
    }

    /**
     * A missing group becomes an empty category. A blank id becomes a null relationId, and
     * observeProgrammes then returns no programmes for the channel.
     */
    private fun M3UData.toChannel(playlistUrl: String) = Channel(
        url = url,
        category = group.orEmpty(),
        title = title,
        cover = cover,
        playlistUrl = playlistUrl,
        licenseType = licenseType,
        licenseKey = licenseKey,
        relationId = id?.ifBlank { null }
    )

    private fun XtreamData.toChannel(
        input: XtreamInput,
        playlistUrl: String,
        categories: Map<String?, String>,
        liveExtension: String
    ): Channel {
        val path = "/${input.username}/${input.password}/"
        val basicUrl = input.basicUrl.trimEnd('/')
        // An id that is missing from the map gives an empty category.
        val category = categories[categoryId].orEmpty()
        return when (this) {
            is XtreamLive -> Channel(
                url = "$basicUrl/live$path$streamId.$liveExtension",
                category = category,
                title = name.orEmpty(),
                cover = streamIcon,
                playlistUrl = playlistUrl,
                relationId = epgChannelId?.ifBlank { null }
            )
            is XtreamVod -> Channel(
                url = "$basicUrl/movie$path$streamId.$containerExtension",
                category = category,
                title = name.orEmpty(),
                cover = streamIcon,
                playlistUrl = playlistUrl
            )
            // An episode's file takes the place of the series id (Channel.copyXtreamEpisode).
            is XtreamSerial -> Channel(
                url = "$basicUrl/series$path$seriesId",
                category = category,
                title = name.orEmpty(),
                cover = cover,
                playlistUrl = playlistUrl,
                relationId = seriesId?.toString()
            )
        }
    }

    companion object {
        /**
         * Used for both channel batches: store's import batches and restoreOrThrow's batches.
         */
        private const val BATCH_SIZE = 500
        /**
         * Unknown fields are ignored, so backup lines that carry extra keys still decode.
         */
        private val backupJson = Json { ignoreUnknownKeys = true }
    }
}

/*
 * Keeps channel lookups, favourite flags and last-touched times in step across two channel DAOs,
 * one for live channels and one for stalker-style sources, and mirrors favourite changes to a
 * remote service. Most per-channel operations check the VOD DAO first and fall back to the live
 * DAO, so an id present in both is treated as VOD. URL-based operations choose a DAO up front
 * using isStalkerUrl. Listing methods merge both DAOs' flows, and remote sync sends and reads JSON
 * tied to the email saved in secure preferences.
 */
package app.auth

import kotlinx.coroutines.CoroutineDispatcher as y_2
import android.content.Context
import androidx.paging.PagingSource
import app.api.ApiService
import app.logging.DispatchLogger
import app.logging.LogTags
import app.playlist.repository.ChannelDao
import com.m3u.data.database.dao.PlaylistDao as PlaylistRepository
import app.prefs.AuthSettings
import app.prefs.SecurePrefsProvider
import app.ui.text.ChannelSortOrder as SortOrder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.datetime.Clock
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/** Coordinates channel lookups and favourite state across both channel DAOs
 *  and syncs favourites with the server. */
class FavouritesSync(
    private val channelDao: ChannelDao,
    private val vodChannelDao: ChannelDao,
    playlistDao: PlaylistRepository,
    preferences: AuthSettings,
    private val autoUpdateApi: ApiService,
    private val context: Context,
    private val scope: y_2,
    logger: DispatchLogger,
) {

    /**
     * One tagged logger is shared by every method, so all failures here are reported under the
     * favourites tag.
     */
    private val syncLogger: DispatchLogger = LogTags.withTag(logger, LogTags.FAVOURITES)

    companion object {
        fun isStalkerUrl(url: String): Boolean =
            url.startsWith("stb://", ignoreCase = true) ||
            url.contains("|mac=")
    }

    /**
     * Flips the stored favourite flag and pushes the new value to the server. The early return
     * stops an id found in the VOD DAO from also toggling a live row. An unknown id does nothing,
     * and DAO failures are logged and swallowed.
     */
    suspend fun syncChannel(channelId: Int) {
        runCatching {
            val vodChannel = vodChannelDao.getChannel(channelId)
            if (vodChannel != null) {
                val newFav = !vodChannel.isFavourite
                vodChannelDao.updateFavourite(channelId, newFav)
                pushFavourite(vodChannel, newFav)
                return@runCatching
            }
            val liveChannel = channelDao.getChannel(channelId)
            if (liveChannel != null) {
                val newFav = !liveChannel.isFavourite
                channelDao.updateFavourite(channelId, newFav)
                pushFavourite(liveChannel, newFav)
            }
        }.onFailure { syncLogger.logError(it, 6) }
    }

    /**
     * Looks up the id in the VOD DAO first and falls back to the live DAO; a failure returns null
     * rather than throwing.
     */
    suspend fun syncVodChannel(channelId: Int): ChannelEntity? = runCatching {
        vodChannelDao.getChannel(channelId) ?: channelDao.getChannel(channelId)
    }.onFailure { syncLogger.logError(it, 4) }.getOrNull()

    /**
     * Returns the more recently updated of the two newest rows. On a tie, for example both
     * lastUpdated values being 100, the strict comparison picks the VOD row.
     */
    suspend fun latestUpdate(): ChannelEntity? = runCatching {
        val live = channelDao.latest()
        val vod = vodChannelDao.latest()
        when {
            vod == null -> live
            live == null -> vod
            live.lastUpdated > vod.lastUpdated -> live
            else -> vod
        }
    }.onFailure { syncLogger.logError(it, 4) }.getOrNull()

    /**
     * Sets an explicit value instead of toggling and does not notify the server.
     */
    suspend fun updateFavourite(channelId: Int, isFavourite: Boolean) {
        runCatching {
            if (vodChannelDao.getChannel(channelId) != null) {
                vodChannelDao.setFavourite(channelId, isFavourite)
            } else {
                channelDao.setFavourite(channelId, isFavourite)
            }
        }.onFailure { syncLogger.logError(it, 6) }
    }

    /**
     * Re-emits whenever either source changes, with live rows listed before VOD rows. Any upstream
     * error becomes one empty list, and the flow then completes.
     */
    fun pagedChannels(playlistType: Int): Flow<List<ChannelEntity>> =
        combine(channelDao.observeByType(playlistType), vodChannelDao.observeByType(playlistType)) { live, vod -> live + vod }
            .catch { emit(emptyList()) }

    fun pagedPlaylist(playlistUrl: String): Flow<List<ChannelEntity>> =
        (if (isStalkerUrl(playlistUrl)) vodChannelDao else channelDao)
            .pagedByPlaylist(playlistUrl)
            .catch { emit(emptyList()) }

    fun pagedAll(): Flow<List<ChannelEntity>> {
        val liveSource = channelDao.pagedAll()
        val vodSource = vodChannelDao.pagedAll()
        return combine(liveSource, vodSource) { live, vod -> live + vod }
            .catch { emit(emptyList()) }
    }

    /**
     * Returns a paging source from the DAO that owns the URL. RANK ordering is the only branch
     * that ignores the category.
     */
    fun search(url: String, category: String, query: String, sort: SortOrder): PagingSource<Int, ChannelEntity> {
        val dao = if (isStalkerUrl(url)) vodChannelDao else channelDao
        return when (sort) {
            SortOrder.ALPHA_ASC    -> dao.searchByName(url, category, query)
            SortOrder.ALPHA_DESC   -> dao.searchByNameDesc(url, category, query)
            SortOrder.DATE_ADDED   -> dao.searchByDate(url, category, query)
            SortOrder.GROUP        -> dao.searchByGroup(url, category, query)
            SortOrder.RANK         -> dao.searchByRank(url, query)
        }
    }

    /**
     * Stamps the channel with the current epoch time in milliseconds, using the same VOD-first
     * routing as updateFavourite.
     */
    suspend fun refreshTimed(channelId: Int) {
        runCatching {
            val now = Clock.System.now().toEpochMilliseconds()
            if (vodChannelDao.getChannel(channelId) != null) {
                vodChannelDao.touch(channelId, now)
            } else {
                channelDao.touch(channelId, now)
            }
        }.onFailure { syncLogger.logError(it, 6) }
    }

    /**
     * With no saved email, this returns without sending anything. A network failure is logged and
     * not rethrown, so the local flag set by syncChannel stays changed.
     */
    suspend fun pushFavourite(channel: ChannelEntity, isFavourite: Boolean) {
        val prefs = SecurePrefsProvider.openSecurePrefs(context)
        val email = prefs.getString("saved_email", null) ?: return
        try {
            val json = kotlinx.serialization.json.buildJsonObject {
                put("email", kotlinx.serialization.json.JsonPrimitive(email))
                put("action", kotlinx.serialization.json.JsonPrimitive(if (isFavourite) "add" else "delete"))
                put("stream_url", kotlinx.serialization.json.JsonPrimitive(channel.streamUrl))
                put("playlist_url", kotlinx.serialization.json.JsonPrimitive(channel.playlistUrl))
                put("stream_name", kotlinx.serialization.json.JsonPrimitive(channel.name))
            }
            val body: RequestBody = json.toString().toRequestBody("application/json".toMediaType())
            autoUpdateApi.syncFavourites(body)
        } catch (e: Exception) {
            syncLogger.log("Failed to sync favourite to server: ${e.message}", 1)
        }
    }

    /**
     * Sends a "get" request and applies each returned favourite to both DAOs, since the response
     * does not say which DAO owns the stream. A response without a favourites array stops
     * processing, and entries missing either URL are skipped.
     */
    suspend fun pullFavourites() {
        val prefs = SecurePrefsProvider.openSecurePrefs(context)
        val email = prefs.getString("saved_email", null) ?: return
        try {
            val json = kotlinx.serialization.json.buildJsonObject {
                put("email", kotlinx.serialization.json.JsonPrimitive(email))
                put("action", kotlinx.serialization.json.JsonPrimitive("get"))
            }
            val body: RequestBody = json.toString().toRequestBody("application/json".toMediaType())
            val responseStr = autoUpdateApi.syncFavourites(body).string()
            val root = Json { ignoreUnknownKeys = true }.parseToJsonElement(responseStr).jsonObject
            val favouritesArr = root["favourites"]?.jsonArray ?: return
            // An entry that is not a JSON object throws and ends the whole loop through the catch
            // below, so later entries are not applied.
            for (item in favouritesArr) {
                val obj = item.jsonObject
                val streamUrl = obj["stream_url"]?.jsonPrimitive?.contentOrNull ?: continue
                val playlistUrl = obj["playlist_url"]?.jsonPrimitive?.contentOrNull ?: continue
                channelDao.setFavouriteByUrl(streamUrl, playlistUrl)
                vodChannelDao.setFavouriteByUrl(streamUrl, playlistUrl)
            }
        } catch (e: Exception) {
            syncLogger.log("Failed to sync favourites from server: ${e.message}", 1)
        }
    }
}

package com.m3u.data.repository.tmdb

import com.m3u.data.api.TmdbApi
import com.m3u.data.api.TmdbMovieDetails
import com.m3u.data.api.TmdbTvDetails
import com.m3u.data.database.dao.ChannelDao
import com.m3u.data.database.dao.TmdbCacheDao
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.TmdbCache
import com.m3u.data.database.model.isSeries
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Implementation of TMDB repository with caching
 *
 * Strategy:
 * 1. Check cache first (instant)
 * 2. If miss, fetch from API and cache
 */
@Singleton
class TmdbRepositoryImpl @Inject constructor(
    private val tmdbApi: TmdbApi,
    private val tmdbCacheDao: TmdbCacheDao,
    private val channelDao: ChannelDao
) : TmdbRepository {

    private val timber = Timber.tag("TmdbRepository")
    /**
     * This is shared by every caller because the class is a singleton. A sixth concurrent fetch
     * suspends until a permit is released. withPermit also releases on exception.
     */
    private val apiSemaphore = Semaphore(5) // Max 5 concurrent API calls

    companion object {
        private const val API_KEY = "YOUR_TMDB_API_KEY"
        // The L suffix keeps the product in Long: 30 days is 2,592,000,000 ms, which is larger
        // than Int.MAX_VALUE (2,147,483,647).
        private const val CACHE_DURATION_MS = 30L * 24 * 60 * 60 * 1000 // 30 days
    }

    private val json = Json {
        ignoreUnknownKeys = true // Ignore fields we don't care about
        encodeDefaults = true
        isLenient = true
        coerceInputValues = true // Handle null values for non-nullable fields with defaults
        allowStructuredMapKeys = true
    }

    // ==================== REACTIVE API ====================

    override fun getMetadata(channel: Channel, priority: Int): Flow<TmdbMetadata?> = flow {
        // 1. Check cache first
        val cached = tmdbCacheDao.getByChannelId(channel.id)

        // Only successful fetches are written to the cache. No-result, failed and adult-skipped
        // channels go back to the API on every call.
        if (cached != null && !isCacheExpired(cached)) {
            timber.v("Cache HIT for channel ${channel.id}: ${channel.title}")
            emit(cached.toMetadata())
            return@flow
        }

        // 2. Fetch from API
        timber.v("Cache MISS for channel ${channel.id}: ${channel.title}")
        val metadata = fetchFromApi(channel, priority)
        emit(metadata)

    }.flowOn(Dispatchers.IO)

    // ==================== BATCH API ====================

    override fun getMetadataBatch(
        channels: List<Channel>,
        priority: Int
    ): Flow<Map<Int, TmdbMetadata>> = flow {
        // 1. Get all cached items in ONE query
        val channelIds = channels.map { it.id }
        // All cached rows come from one query. associate keeps the last row if a channelId appears
        // twice.
        val cachedItems = tmdbCacheDao.getByChannelIds(channelIds)

        // 2. Map cached items by channelId
        val result = cachedItems
            .filter { !isCacheExpired(it) }
            .associate { it.channelId to it.toMetadata() }

        // 3. Emit cache data immediately (batch)
        if (result.isNotEmpty()) {
            timber.d("Batch cache: ${result.size}/${channels.size} hits")
            // Nothing is emitted for an all-miss batch until a fetch succeeds. If every fetch then
            // returns null, the flow completes with no emission at all.
            emit(result)
        }

        // 4. Fetch missing items from API
        val missingChannels = channels.filter { it.id !in result }
        if (missingChannels.isEmpty()) return@flow

        timber.d("Batch fetching ${missingChannels.size} missing items")
        val freshResults = mutableMapOf<Int, TmdbMetadata>()

        // Fetches run one after another inside one batch, so the semaphore only limits overlap
        // across separate callers.
        for (channel in missingChannels) {
            val metadata = fetchFromApi(channel, priority)
            if (metadata != null) {
                freshResults[channel.id] = metadata
                // Emit each fetched item to show logos progressively
                emit(result + freshResults)
                timber.v("Emitted metadata for channel ${channel.id} (${freshResults.size}/${missingChannels.size})")
            }
        }
    }.flowOn(Dispatchers.IO)

    // ==================== UTILITY FUNCTIONS ====================

    override suspend fun preloadMetadata(channelIds: List<Int>) {
        withContext(Dispatchers.IO) {
            channelIds.forEach { channelId ->
                try {
                    if (!hasCachedMetadata(channelId)) {
                        // Preload logic could go here
                        // For now, just log
                        timber.v("Preload requested for channel $channelId (not yet implemented)")
                    }
                } catch (e: Exception) {
                    timber.w(e, "Failed to preload metadata for channel $channelId")
                }
            }
        }
    }

    /**
     * This uses the same expiry rule as reads, so an expired row reports false even though it
     * still exists.
     */
    override suspend fun hasCachedMetadata(channelId: Int): Boolean {
        return withContext(Dispatchers.IO) {
            val cached = tmdbCacheDao.getByChannelId(channelId)
            cached != null && !isCacheExpired(cached)
        }
    }

    override suspend fun clearExpiredCache(): Int {
        return withContext(Dispatchers.IO) {
            // This is the cutoff timestamp: entries updated before now minus 30 days are the stale
            // ones.
            val expiryTime = System.currentTimeMillis() - CACHE_DURATION_MS
            val deletedCount = tmdbCacheDao.deleteExpired(expiryTime)
            timber.d("Cleared $deletedCount expired cache entries")
            deletedCount
        }
    }

    // ==================== PRIVATE HELPERS ====================

    /**
     * Filter out adult content from TMDb fetching
     */
    private fun isAdultContent(channel: Channel): Boolean {
        // This is a plain substring match on title and category, so a keyword inside a longer word
        // also counts.
        val titleLower = channel.title.lowercase()
        val categoryLower = channel.category.lowercase()

        val adultKeywords = listOf(
            "xxx", "adult", "18+", "porn", "erotic", "sex",
            "+18", "yetişkin", "erotik"
        )

        return adultKeywords.any { keyword ->
            titleLower.contains(keyword) || categoryLower.contains(keyword)
        }
    }

    private suspend fun fetchFromApi(
        channel: Channel,
        priority: Int
    ): TmdbMetadata? {
        // Skip adult content
        if (isAdultContent(channel)) {
            // This returns before a permit is taken, so skipped channels never wait on the
            // semaphore.
            timber.v("Skipping adult content: ${channel.title} (category: ${channel.category})")
            return null
        }

        return apiSemaphore.withPermit {
            try {
                // The year must be read from the raw title, because cleanChannelTitle strips the
                // bracketed year.
                val year = extractYear(channel.title)
                val cleanTitle = cleanChannelTitle(channel.title)

                timber.d("Searching TMDB: '$cleanTitle' year=$year isSeries=${channel.isSeries}")

                // Search TMDB by title
                val searchResponse = channel.isSeries.let { isSeries ->
                    if (isSeries) {
                        tmdbApi.searchTv(API_KEY, cleanTitle, year)
                    } else {
                        tmdbApi.searchMovie(API_KEY, cleanTitle, year)
                    }
                }

                // Only the first search result is used. Its id drives the details call.
                val firstResult = searchResponse.results.firstOrNull()

                if (firstResult == null) {
                    timber.v("No TMDB results found for: ${channel.title}")
                    return@withPermit null
                }

                // Fetch full details
                val details = if (channel.isSeries) {
                    tmdbApi.getTvDetails(firstResult.id, API_KEY)
                } else {
                    tmdbApi.getMovieDetails(firstResult.id, API_KEY)
                }

                // Convert to cache entity based on type
                val cacheEntity = when (details) {
                    is TmdbMovieDetails -> details.toCache(channel.id, priority)
                    is TmdbTvDetails -> details.toCache(channel.id, priority)
                    else -> {
                        timber.w("Unknown details type for channel ${channel.id}: ${details::class.simpleName}")
                        return@withPermit null
                    }
                }

                // Save to cache (best effort - don't fail if DB error)
                try {
                    tmdbCacheDao.insertOrReplace(cacheEntity)
                    timber.d("Cached TMDB data for: ${channel.title} (ID: ${firstResult.id})")
                } catch (ex: Exception) {
                    timber.e(ex, "Failed to save TMDB cache to database for channel ${channel.id}: ${channel.title}")
                    // Continue anyway - we still have the data in memory
                }

                // Convert to metadata and return
                cacheEntity.toMetadata()

            } catch (e: Exception) {
                timber.w(e, "Failed to fetch TMDB data for: ${channel.title}")
                null
            }
        }
    }

    private fun isCacheExpired(cache: TmdbCache): Boolean {
        // The comparison is strict, so an entry exactly 30 days old still counts as fresh.
        return System.currentTimeMillis() - cache.lastUpdated > CACHE_DURATION_MS
    }

    /**
     * Example: "Dark (2017) S01E03 HD" drops everything from S01E03 on, then "(2017)", then trims
     * to "Dark". If nothing is left, as with "(2024)", the trimmed raw title is returned instead.
     * Without UNICODE_CHARACTER_CLASS, \w is ASCII only, so letters such as "ş" become spaces.
     */
    private fun cleanChannelTitle(title: String): String {
        var cleaned = title

        // Remove TV series episode patterns (S01E01, S01 E01, etc.)
        cleaned = cleaned.replace(Regex("""\b[Ss]\d+\s*[Ee]\d+.*"""), "")

        // Remove "Season X Episode Y" patterns
        cleaned = cleaned.replace(Regex("""\b[Ss]eason\s*\d+\s*[Ee]p(?:isode)?\s*\d+.*""", RegexOption.IGNORE_CASE), "")

        // Remove "Ep X" or "Episode X" patterns
        cleaned = cleaned.replace(Regex("""\s+[Ee]p(?:isode)?\s*\d+.*""", RegexOption.IGNORE_CASE), "")

        // Remove trailing episode numbers like "- 18", "- 01", etc.
        cleaned = cleaned.replace(Regex("""\s*[-–—]\s*\d{1,3}$"""), "")

        // Remove year in parentheses: (2024), [2024]
        val yearRegex = Regex("""\((\d{4})\)|\[(\d{4})\]""")
        cleaned = cleaned.replace(yearRegex, "")

        // Remove quality tags, common suffixes
        cleaned = cleaned.replace(Regex("""\b(4K|UHD|HD|FHD|BluRay|WEB-DL|HDRip|CAM|TS)\b""", RegexOption.IGNORE_CASE), "")

        // Remove special chars except spaces
        cleaned = cleaned.replace(Regex("""[^\w\s]"""), " ")

        // Trim and limit length
        cleaned = cleaned.trim()

        // Take first 100 chars, falling back to the raw title if nothing is left
        return cleaned.take(100).takeIf { it.isNotBlank() } ?: title.trim().take(100)
    }

    private fun extractYear(title: String): Int? {
        // Try to extract year in delimiters: (2024), [2024]
        val yearRegex = Regex("""\((\d{4})\)|\[(\d{4})\]""")
        val match = yearRegex.find(title)
        if (match != null) {
            // groupValues[0] is the whole match, for example "(2024)", which has 6 chars. The
            // group that did not take part is "", so the only 4-length value is the matched
            // digits.
            val yearStr = match.groupValues.firstOrNull { it.length == 4 }
            return yearStr?.toIntOrNull()
        }

        // Try to find year at the end of title (e.g., "Movie Name 2024")
        val endYearRegex = Regex("""\s(\d{4})(?:\s|$)""")
        // Takes the last four-digit token that has whitespace before it. "Blade Runner 2049" gives
        // 2049. There is no range check, so any four digits count.
        return endYearRegex.findAll(title)
            .lastOrNull()
            ?.groupValues
            ?.get(1)
            ?.toIntOrNull()
    }

    /**
     * Convert TmdbCache to TmdbMetadata
     */
    private fun TmdbCache.toMetadata(): TmdbMetadata {
        // Genres are stored as JSON array string ["Action", "Drama"]
        val genreList = try {
            // A genres string that cannot be parsed yields an empty list instead of failing the
            // whole conversion.
            json.decodeFromString<List<String>>(this.genres)
        } catch (e: Exception) {
            emptyList() // Fallback if parsing fails
        }

        return TmdbMetadata(
            id = tmdbId,
            posterUrl = posterUrl,
            backdropUrl = backdropUrl,
            rating = voteAverage,
            year = year,
            genres = genreList,
            overview = overview
        )
    }

    /**
     * Convert TmdbMovieDetails to TmdbCache
     * Stores FULL responseJson, extracts metadata for quick access
     */
    private fun TmdbMovieDetails.toCache(channelId: Int, priority: Int): TmdbCache {
        // Store FULL details object as JSON
        // Fallback to minimal structure if encoding fails
        val responseJsonString = try {
            val encoded = json.encodeToString(this)
            timber.v("Encoded movie JSON (${encoded.length} chars) for channel $channelId")
            encoded
        } catch (e: Exception) {
            // This fallback keeps only id, title and vote_average. Genres and display fields are
            // still filled from the object below.
            timber.w(e, "Failed to encode TmdbMovieDetails to JSON for channel $channelId, using minimal JSON")
            """{"id":$id,"title":"${title.replace("\"", "\\\"")}","vote_average":$voteAverage}"""
        }

        // Store genres as JSON array string for easy parsing
        val genresJsonString = try {
            val genreNames = this.genres.map { it.name }
            json.encodeToString(genreNames)
        } catch (e: Exception) {
            timber.w(e, "Failed to encode genres for channel $channelId")
            "[]"
        }

        // lastUpdated is the build time of this entry and is what isCacheExpired and deleteExpired
        // measure against. The year comes from the first 4 chars of the date, and a null or short
        // date gives null.
        return TmdbCache(
            channelId = channelId,
            tmdbId = this.id,
            contentType = "movie",
            responseJson = responseJsonString,  // Full JSON (or minimal fallback)
            posterUrl = TmdbApi.getPosterUrl(this.posterPath, size = "w500"),
            backdropUrl = TmdbApi.getPosterUrl(this.backdropPath, size = "w780"),
            voteAverage = this.voteAverage,
            year = this.releaseDate?.take(4)?.toIntOrNull(),
            genres = genresJsonString,
            overview = this.overview,
            lastUpdated = System.currentTimeMillis(),
            fetchPriority = priority
        )
    }

    /**
     * Convert TmdbTvDetails to TmdbCache
     * Stores FULL responseJson, extracts metadata for quick access
     */
    private fun TmdbTvDetails.toCache(channelId: Int, priority: Int): TmdbCache {
        // Store FULL details object as JSON
        // Fallback to minimal structure if encoding fails
        val responseJsonString = try {
            val encoded = json.encodeToString(this)
            timber.v("Encoded TV JSON (${encoded.length} chars) for channel $channelId")
            encoded
        } catch (e: Exception) {
            timber.w(e, "Failed to encode TmdbTvDetails to JSON for channel $channelId, using minimal JSON")
            """{"id":$id,"name":"${name.replace("\"", "\\\"")}","vote_average":$voteAverage}"""
        }

        // Store genres as JSON array string for easy parsing
        val genresJsonString = try {
            val genreNames = this.genres.map { it.name }
            json.encodeToString(genreNames)
        } catch (e: Exception) {
            timber.w(e, "Failed to encode genres for channel $channelId")
            "[]"
        }

        return TmdbCache(
            channelId = channelId,
            tmdbId = this.id,
            contentType = "tv",
            responseJson = responseJsonString,  // Full JSON (or minimal fallback)
            posterUrl = TmdbApi.getPosterUrl(this.posterPath, size = "w500"),
            backdropUrl = TmdbApi.getPosterUrl(this.backdropPath, size = "w780"),
            voteAverage = this.voteAverage,
            year = this.firstAirDate?.take(4)?.toIntOrNull(),
            genres = genresJsonString,
            overview = this.overview,
            lastUpdated = System.currentTimeMillis(),
            fetchPriority = priority
        )
    }
}

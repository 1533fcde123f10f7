/*
 * Implements ChannelRepository by passing each call straight to ChannelDao, with no caching,
 * mapping or dispatcher switch of its own. Ordering, limits and what counts as a movie, a series
 * or latest therefore all come from the DAO's queries. The constructor also takes playlistDao and
 * settings but neither keeps nor uses them.
 */
package com.m3u.data.repository.channel

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.m3u.data.database.dao.ChannelDao
import com.m3u.data.database.dao.PlaylistDao
import com.m3u.data.database.model.Channel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

// playlistDao and settings: the constructor is the one the committed Dagger component calls.
class ChannelRepositoryImpl @Inject constructor(
    private val channelDao: ChannelDao,
    playlistDao: PlaylistDao,
    settings: DataStore<Preferences>
) : ChannelRepository {
    override suspend fun get(id: Int): Channel? = channelDao.get(id)

    override fun observe(id: Int): Flow<Channel?> = channelDao.observeById(id)

    override fun observeAllByPlaylistUrl(playlistUrl: String): Flow<List<Channel>> =
        channelDao.observeAllByPlaylistUrl(playlistUrl)

    /**
     * limit is passed through unchanged, so the DAO decides how zero or a negative value is
     * treated.
     */
    override suspend fun getChannelsByCategory(playlistUrl: String, category: String, limit: Int): List<Channel> =
        channelDao.getByPlaylistUrlAndCategory(playlistUrl, category, limit)

    override suspend fun getLatestAddedMovies(limit: Int): List<Channel> = channelDao.getLatestMovies(limit)

    override suspend fun getLatestAddedSeries(limit: Int): List<Channel> = channelDao.getLatestSeries(limit)

    override suspend fun getLatestAddedChannels(limit: Int): List<Channel> = channelDao.getLatest(limit)

    /**
     * One call does both directions: true marks the channel as a favourite, false clears it.
     */
    override suspend fun favouriteOrUnfavourite(id: Int, favourite: Boolean) =
        channelDao.favouriteOrUnfavourite(id, favourite)

    override suspend fun hide(id: Int, hidden: Boolean) = channelDao.hide(id, hidden)
}

/*
 * Declares two queries for a series' episodes sorted by season and then episode number: one is a
 * Flow of the full list that re-emits on table changes, and the other is a PagingSource that loads
 * pages.
 */
package com.m3u.data.database.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Query
import com.m3u.data.database.model.Episode
import kotlinx.coroutines.flow.Flow

@Dao
interface EpisodeDao {
    @Query(
        value = """
          SELECT * FROM episodes WHERE seriesId = :seriesId ORDER BY seasonNumber ASC, episodeNumber ASC
      """
    )
    fun observeAllBySeriesId(seriesId: Int): Flow<List<Episode>>

    @Query(
        value = """
          SELECT * FROM episodes WHERE seriesId = :seriesId ORDER BY seasonNumber ASC, episodeNumber ASC
      """
    )
    fun pagingAllBySeriesId(seriesId: Int): PagingSource<Int, Episode>
}

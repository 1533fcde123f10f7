/*
 * Declares the movie_list queries, which link a profile to channel ids. There is a newest-first
 * list and a membership Flow, and adding an entry is a no-op when it clashes with an existing row.
 */
package com.m3u.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.m3u.data.database.model.MovieList
import kotlinx.coroutines.flow.Flow

@Dao
interface MovieListDao {

    @Query("SELECT * FROM movie_list WHERE profile_id = :profileId ORDER BY added_at DESC")
    fun observeByProfile(profileId: Int): Flow<List<MovieList>>

    /**
     * The Flow re-emits true or false whenever movie_list changes, so the UI tracks additions and
     * removals.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM movie_list WHERE profile_id = :profileId AND channel_id = :channelId)")
    fun isInList(profileId: Int, channelId: Int): Flow<Boolean>

    /**
     * IGNORE skips an insert that clashes with a unique constraint, so the existing row and its
     * added_at stay unchanged.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun add(movieList: MovieList)

    @Query("DELETE FROM movie_list WHERE profile_id = :profileId AND channel_id = :channelId")
    suspend fun remove(profileId: Int, channelId: Int)

    /**
     * Removes every entry for the profile in one statement.
     */
    @Query("DELETE FROM movie_list WHERE profile_id = :profileId")
    suspend fun clearByProfile(profileId: Int)
}

package com.m3u.data.repository.profile

import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.Profile
import com.m3u.data.database.model.ProfileType
import kotlinx.coroutines.flow.Flow
import kotlin.time.Duration

/**
 * Repository for user profiles and their per-profile channel data.
 */
interface ProfileRepository {
    fun observeAll(): Flow<List<Profile>>
    suspend fun get(id: Int): Profile?

    /** Returns the created Profile with its generated [Profile.id]. */
    suspend fun create(
        name: String,
        type: ProfileType,
        avatarId: Int,
        preferredAudioLanguage: String? = null,
        preferredSubtitleLanguage: String? = null,
        preferDubbedOverSubbed: Boolean = true,
        filterAdultContent: Boolean = true
    ): Profile

    suspend fun update(profile: Profile)
    suspend fun delete(profile: Profile)
    /**
     * Sets lastUsedAt to the current time in epoch milliseconds.
     */
    suspend fun updateLastUsed(id: Int)
    suspend fun updateName(id: Int, name: String)
    suspend fun updateAvatar(id: Int, avatarId: Int)
    suspend fun count(): Int

    // PIN lock
    suspend fun setPin(id: Int, pin: String)
    /**
     * Returns true when the profile has no PIN (null or empty) or the input matches exactly, and
     * false when no profile has this id.
     */
    suspend fun validatePin(id: Int, inputPin: String): Boolean
    suspend fun setRequirePinForAdult(id: Int, requirePin: Boolean)

    // Per-profile channel interaction
    suspend fun reportPlayed(profileId: Int, channelId: Int)
    suspend fun toggleFavorite(profileId: Int, channelId: Int)
    suspend fun toggleHidden(profileId: Int, channelId: Int)

    /** Most recently played channel for this profile. */
    fun observePlayedRecently(profileId: Int): Flow<Channel?>

    /** Per-profile favorites list. */
    fun observeAllFavorites(profileId: Int): Flow<List<Channel>>

    /** Per-profile unseen favorites, filtered by [limit] relative to the current time. */
    fun observeAllUnseenFavorites(profileId: Int, limit: Duration): Flow<List<Channel>>

    // Category selection
    fun getSelectedCategories(profileId: Int): Flow<List<String>>
    /**
     * Replaces the whole stored selection instead of merging, so an empty set leaves the profile
     * with no selected categories.
     */
    suspend fun saveSelectedCategories(profileId: Int, categories: Set<String>)
}

/*
 * Implements the profile repository by handing each call to one of three DAOs: one for profile
 * records, one for per-profile channel interaction data, and one for per-profile category
 * preferences. Time-dependent calls read the system clock in epoch milliseconds at call time and
 * pass the value down, so the DAOs receive explicit timestamps. Most methods pass straight
 * through; create, validatePin and saveSelectedCategories add their own logic.
 */
package com.m3u.data.repository.profile

import com.m3u.data.database.dao.ProfileCategoryPreferenceDao
import com.m3u.data.database.dao.ProfileChannelDataDao
import com.m3u.data.database.dao.ProfileDao
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.Profile
import com.m3u.data.database.model.ProfileCategoryPreference
import com.m3u.data.database.model.ProfileType
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.Clock
import kotlin.time.Duration

class ProfileRepositoryImpl @Inject constructor(
    private val profileDao: ProfileDao,
    private val profileCategoryPreferenceDao: ProfileCategoryPreferenceDao,
    private val profileChannelDataDao: ProfileChannelDataDao
) : ProfileRepository {

    override fun observeAll(): Flow<List<Profile>> =
        profileDao.observeAll()

    override suspend fun get(id: Int): Profile? =
        profileDao.get(id)

    override suspend fun create(
        name: String,
        type: ProfileType,
        avatarId: Int,
        preferredAudioLanguage: String?,
        preferredSubtitleLanguage: String?,
        preferDubbedOverSubbed: Boolean,
        filterAdultContent: Boolean
    ): Profile {
        // One clock reading feeds both createdAt and lastUsed, so a new profile starts with the
        // two values equal.
        val now = Clock.System.now().toEpochMilliseconds()
        val profile = Profile(
            name = name,
            type = type,
            avatarId = avatarId,
            createdAt = now,
            lastUsed = now,
            preferredAudioLanguage = preferredAudioLanguage,
            preferredSubtitleLanguage = preferredSubtitleLanguage,
            preferDubbedOverSubbed = preferDubbedOverSubbed,
            filterAdultContent = filterAdultContent
        )
        // The insert returns the new row id as a Long; it is narrowed to Int and copied into the
        // returned profile, because the object built above was given no id.
        val id = profileDao.insert(profile).toInt()
        return profile.copy(id = id)
    }

    override suspend fun update(profile: Profile) {
        // Update reuses the DAO insert and passes the whole profile object instead of single
        // columns.
        profileDao.insert(profile)
    }

    override suspend fun delete(profile: Profile) =
        profileDao.delete(profile)

    override suspend fun updateLastUsed(id: Int) {
        val now = Clock.System.now().toEpochMilliseconds()
        profileDao.updateLastUsed(id, now)
    }

    override suspend fun updateName(id: Int, name: String) =
        profileDao.updateName(id, name)

    override suspend fun updateAvatar(id: Int, avatarId: Int) =
        profileDao.updateAvatar(id, avatarId)

    override suspend fun count(): Int =
        profileDao.count()

    override suspend fun setPin(id: Int, pin: String) =
        profileDao.updatePin(id, pin)

    override suspend fun validatePin(id: Int, inputPin: String): Boolean {
        // An unknown profile id fails validation.
        val p = profileDao.get(id) ?: return false
        // A null or empty stored PIN accepts any input. Otherwise the input must match exactly: a
        // stored "1234" rejects "1243".
        return p.pin.isNullOrEmpty() || p.pin == inputPin
    }

    override suspend fun setRequirePinForAdult(id: Int, requirePin: Boolean) =
        profileDao.updateRequirePinForAdult(id, requirePin)

    override suspend fun reportPlayed(profileId: Int, channelId: Int) {
        val now = Clock.System.now().toEpochMilliseconds()
        profileChannelDataDao.reportPlayed(profileId, channelId, now)
    }

    override suspend fun toggleFavorite(profileId: Int, channelId: Int) =
        profileChannelDataDao.toggleFavorite(profileId, channelId)

    override suspend fun toggleHidden(profileId: Int, channelId: Int) =
        profileChannelDataDao.toggleHidden(profileId, channelId)

    override fun observePlayedRecently(profileId: Int): Flow<Channel?> =
        profileChannelDataDao.observePlayedRecently(profileId)

    override fun observeAllFavorites(profileId: Int): Flow<List<Channel>> =
        profileChannelDataDao.observeAllFavorites(profileId)

    /**
     * The current time is read once, when the flow is built, so the cutoff stays fixed while the
     * flow is collected. The limit is passed as whole milliseconds: 7 days becomes 604800000.
     */
    override fun observeAllUnseenFavorites(profileId: Int, limit: Duration): Flow<List<Channel>> =
        profileChannelDataDao.observeAllUnseenFavorites(
            profileId,
            limit.inWholeMilliseconds,
            Clock.System.now().toEpochMilliseconds()
        )

    /**
     * The category DAO keys profiles by Long, so the Int id is widened here and in
     * saveSelectedCategories.
     */
    override fun getSelectedCategories(profileId: Int): Flow<List<String>> =
        profileCategoryPreferenceDao.getSelectedCategories(profileId.toLong())

    override suspend fun saveSelectedCategories(profileId: Int, categories: Set<String>) {
        // Saving replaces the selection instead of merging with it. Every row for the profile is
        // deleted first, so an empty set clears the selection, and the early return then skips the
        // upsert.
        profileCategoryPreferenceDao.deleteAllForProfile(profileId.toLong())
        if (categories.isEmpty()) return
        // Each category becomes one row marked selected, and the Set input keeps categories unique
        // within one call.
        val preferences = categories.map {
            ProfileCategoryPreference(
                profileId = profileId.toLong(),
                category = it,
                isSelected = true
            )
        }
        profileCategoryPreferenceDao.upsertPreferences(preferences)
    }
}

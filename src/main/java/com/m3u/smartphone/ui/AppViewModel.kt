/*
 * Holds app-wide profile state in a Hilt view model. The profiles and the stored current id are
 * turned into eager StateFlows, and the current profile is looked up from both on each read.
 * Profile actions write through the repository and the preferences store. The category checks
 * combine the current profile with the adult categories of all playlists.
 */
package com.m3u.smartphone.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.m3u.core.architecture.preferences.PreferencesKeys
import com.m3u.core.architecture.preferences.flowOf
import com.m3u.core.architecture.preferences.set
import com.m3u.data.database.model.Playlist
import com.m3u.data.database.model.Profile
import com.m3u.data.database.model.ProfileType
import com.m3u.data.database.model.requiresPinForCategory
import com.m3u.data.database.model.shouldBlockCategory
import com.m3u.data.repository.playlist.PlaylistRepository
import com.m3u.data.repository.profile.ProfileRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** App-wide state: the profiles, the chosen one, and the profile dialogs' requests. */
@HiltViewModel
class AppViewModel @Inject constructor(
    playlistRepository: PlaylistRepository,
    private val profileRepository: ProfileRepository,
    private val settings: DataStore<Preferences>
) : ViewModel() {
    /**
     * Eager sharing starts collecting at construction, so value is filled before any screen
     * subscribes; it is empty until the first emission.
     */
    val profiles: StateFlow<List<Profile>> = profileRepository.observeAll()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    // 0 while no profile is chosen
    val currentProfileId: StateFlow<Int> = settings.flowOf(PreferencesKeys.CURRENT_PROFILE_ID)
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    /**
     * Compose snapshot state read by the profile dialogs; setting either recomposes them.
     */
    var showManageProfiles: Boolean by mutableStateOf(false)
    var profileToEdit: Profile? by mutableStateOf(null)

    /**
     * Flattened across every playlist with duplicates kept, so two playlists that both list Adult
     * give it twice.
     */
    private val adultCategories: StateFlow<List<String>> = playlistRepository.observeAll()
        .map { playlists -> playlists.flatMap(Playlist::adultCategories) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Null while the id is 0 or no loaded profile has it, which makes both category checks return
     * false.
     */
    private val currentProfile: Profile?
        get() = profiles.value.find { it.id == currentProfileId.value }

    /**
     * Fire-and-forget: new profiles get avatar 0, and the caller is not told when creation
     * finishes.
     */
    fun createProfile(name: String, isKid: Boolean) {
        viewModelScope.launch {
            profileRepository.create(name = name, type = if (isKid) ProfileType.KID else ProfileType.ADULT, avatarId = 0)
        }
    }

    /** Makes [profile] the current one if [pin] opens it; a profile without a PIN opens with any. */
    suspend fun switchProfile(profile: Profile, pin: String): Boolean {
        // A wrong PIN returns before anything is stored. On success the id is saved first, then
        // the last-used time, so a failure in the second step still leaves the switch in place.
        if (!profileRepository.validatePin(profile.id, pin)) return false
        settings[PreferencesKeys.CURRENT_PROFILE_ID] = profile.id
        profileRepository.updateLastUsed(profile.id)
        return true
    }

    fun updateProfile(profile: Profile) {
        viewModelScope.launch { profileRepository.update(profile) }
    }

    // The adult-content gate of the current profile
    suspend fun validatePin(pin: String): Boolean = profileRepository.validatePin(currentProfileId.value, pin)

    /**
     * == true maps the null of a missing profile to false, so nothing is blocked or asked for
     * while no profile is current.
     */
    fun shouldBlockCategory(category: String): Boolean =
        currentProfile?.shouldBlockCategory(category, adultCategories.value) == true

    fun requiresPinForCategory(category: String): Boolean =
        currentProfile?.requiresPinForCategory(category, adultCategories.value) == true
}

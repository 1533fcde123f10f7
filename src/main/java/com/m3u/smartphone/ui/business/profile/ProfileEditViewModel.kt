/*
 * Backs a profile edit screen in which a single profile id state drives two read-only flows: one
 * merges categories across every playlist, and one reads the loaded profile's saved categories.
 * Both flows start on first collection and begin as empty lists. loadProfile should be called
 * before saving, because saving writes to whichever id is current.
 */
package com.m3u.smartphone.ui.business.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.m3u.data.repository.playlist.PlaylistRepository
import com.m3u.data.repository.profile.ProfileRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class ProfileEditViewModel @Inject constructor(
    private val playlistRepository: PlaylistRepository,
    private val profileRepository: ProfileRepository
) : ViewModel() {

    /**
     * Zero means no profile is loaded, and selectedCategories then emits an empty list.
     */
    private val _currentProfileId = MutableStateFlow<Int>(0)

    /**
     * Get all available categories from all playlists.
     * Collects unique, non-blank categories from every playlist.
     */
    val availableCategories: StateFlow<List<String>> = combine(
        playlistRepository.observeAll(),
        _currentProfileId
    ) { playlists, _ ->
        val categories = mutableSetOf<String>()
        
        // Combining with the id rebuilds this list on each playlist emission and each id change,
        // even though the id value itself is ignored.
        Timber.d("ProfileEdit: Loading categories from ${playlists.size} playlists")
        
        // Get categories from all playlists
        playlists.forEach { playlist ->
            val playlistCategories = playlistRepository.getCategoriesByPlaylistUrlIgnoreHidden(playlist.url, "")
            categories.addAll(playlistCategories.filter { it.isNotBlank() })
        }
        
        Timber.d("ProfileEdit: Found ${categories.size} unique categories")
        
        // Return sorted list of categories
        categories.toList().sorted()
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = emptyList()
    )

    /**
     * Get selected categories for the current profile
     */
    val selectedCategories: StateFlow<List<String>> = _currentProfileId.flatMapLatest { profileId ->
        if (profileId == 0) {
            Timber.d("ProfileEdit: No profile selected")
            // A one-value flow, so flatMapLatest still emits an empty list for the no-profile
            // case.
            flow { emit(emptyList<String>()) }
        } else {
            // flatMapLatest cancels the previous profile's subscription when the id changes, so
            // only the latest profile's categories reach the state.
            profileRepository.getSelectedCategories(profileId)
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = emptyList()
    )

    fun loadProfile(profileId: Int) {
        viewModelScope.launch {
            Timber.d("ProfileEdit: Loading profile $profileId")
            // Assigning the id already held leaves the StateFlow unchanged, so neither flow
            // re-runs.
            _currentProfileId.value = profileId
        }
    }

    /** Replaces the loaded profile's category choice; an empty set shows every category. */
    fun saveSelectedCategories(categories: Set<String>) {
        viewModelScope.launch {
            // The id is read when the coroutine runs, so it follows the most recent loadProfile.
            profileRepository.saveSelectedCategories(_currentProfileId.value, categories)
        }
    }
}

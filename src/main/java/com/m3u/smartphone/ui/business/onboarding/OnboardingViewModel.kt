/*
 * Runs a numbered onboarding flow: creating a first profile, importing a playlist from a URL with
 * live progress, and finally writing the results to preferences. Screens read state from the
 * StateFlows. The integer step moves either through nextStep and previousStep or as a result of
 * the async work. The profile ID from createFirstProfile is kept only in memory until
 * completeOnboarding writes it, so profile settings are saved only if completeOnboarding runs
 * after profile creation has succeeded. addPlaylist checks its input right away, shows step 6, and
 * then ends on step 7 on success or on step 5 with a message on failure.
 */
package com.m3u.smartphone.ui.business.onboarding

import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import com.m3u.core.architecture.preferences.PreferencesKeys
import com.m3u.core.architecture.preferences.flowOf
import com.m3u.core.architecture.preferences.set
import com.m3u.data.database.model.ProfileType
import com.m3u.data.repository.playlist.PlaylistProgress
import com.m3u.data.repository.playlist.PlaylistRepository
import com.m3u.data.repository.profile.ProfileRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class OnboardingViewModel @Inject constructor(
    private val playlistRepository: PlaylistRepository,
    private val profileRepository: ProfileRepository,
    private val workManager: WorkManager,
    private val settings: DataStore<Preferences>
) : ViewModel() {

    /**
     * Reads false until the DataStore emits. Eagerly starts collecting as soon as the ViewModel is
     * built, not when the first screen subscribes.
     */
    val onboardingComplete: StateFlow<Boolean> = settings.flowOf(PreferencesKeys.ONBOARDING_COMPLETED)
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage

    /**
     * Stays null until the import callback first reports, and is cleared again at the start of
     * each addPlaylist call.
     */
    private val _loadingProgress = MutableStateFlow<PlaylistProgress?>(null)
    val loadingProgress: StateFlow<PlaylistProgress?> = _loadingProgress

    private val _currentStep = MutableStateFlow(1)
    val currentStep: StateFlow<Int> = _currentStep

    // ID of the profile created during onboarding, persisted in completeOnboarding
    private var createdProfileId: Int? = null

    fun nextStep() {
        // Caps the step at 8, so calling this on step 8 leaves it at 8.
        _currentStep.value = (_currentStep.value + 1).coerceAtMost(8)
    }

    fun previousStep() {
        // From steps 7 and 8 this goes straight to 5, so going back never lands on the loading
        // step 6; any lower step drops by one, with a floor of 1.
        if (_currentStep.value >= 7) {
            // From the success screen (step 7 and beyond), go back to playlist entry
            _currentStep.value = 5
        } else {
            _currentStep.value = (_currentStep.value - 1).coerceAtLeast(1)
        }
    }

    fun skipToPlaylistEntry() {
        _currentStep.value = 5
    }

    /**
     * On success the new ID replaces any earlier one, so a second call makes another profile and
     * only the latest is used. On failure the step does not change and only the error message is
     * set.
     */
    fun createFirstProfile(name: String, isKid: Boolean, avatarId: Int, filterAdultContent: Boolean = true) {
        viewModelScope.launch {
            try {
                // Create the profile and get the result with its ID
                val type = if (isKid) ProfileType.KID else ProfileType.ADULT
                val result = profileRepository.create(
                    name = name, 
                    type = type, 
                    avatarId = avatarId,
                    filterAdultContent = filterAdultContent
                )
                
                // Store the created profile ID for later use
                createdProfileId = result.id
                
                // Keep onboarding incomplete and go to playlist entry step without persisting profile
                Log.d("OnboardingViewModel", "Profile created successfully, moving to playlist entry (step 5)")
                _currentStep.value = 5
            } catch (e: Exception) {
                Log.e("OnboardingViewModel", "Failed to create profile", e)
                // Falls back to a fixed text when the exception has no localized message.
                _errorMessage.value = e.localizedMessage ?: "Failed to create profile"
            }
        }
    }

    fun addPlaylist(url: String) {
        if (url.isBlank()) {
            _errorMessage.value = "Please enter a valid URL"
            return
        }

        // Validate URL format
        val trimmedUrl = url.trim()
        if (!trimmedUrl.startsWith("http://") && !trimmedUrl.startsWith("https://")) {
            _errorMessage.value = "Please enter a valid URL starting with http:// or https://"
            return
        }

        // Clears the error and progress from any earlier attempt before the import starts, so
        // stale values don't show on the loading screen.
        _isLoading.value = true
        _errorMessage.value = null
        _loadingProgress.value = null

        // Extract domain as playlist name
        val playlistTitle = extractDomainFromUrl(trimmedUrl) ?: "Playlist"

        // Navigate to loading screen immediately (step 6)
        _currentStep.value = 6

        // The finally block turns off loading on both success and failure, after the step and
        // error message have already been set.
        viewModelScope.launch {
            try {
                Log.d("OnboardingViewModel", "Starting playlist import: $trimmedUrl")
                
                // Import the playlist with progress callback
                playlistRepository.m3uOrThrow(
                    title = playlistTitle,
                    url = trimmedUrl,
                    callback = { progress ->
                        Log.d("OnboardingViewModel", "Progress: ${progress.totalCount} channels, ${progress.categoryGroups.size} categories")
                        _loadingProgress.value = progress
                    }
                )

                Log.d("OnboardingViewModel", "Playlist import completed successfully")
                
                // Import successful, move to success screen
                _currentStep.value = 7
            } catch (e: Exception) {
                Log.e("OnboardingViewModel", "Playlist import failed", e)
                // Failed, go back to playlist entry with error
                _currentStep.value = 5
                
                // Provide user-friendly error messages
                val errorMsg = when {
                    // The exception types are checked first; the SSL text match only applies to
                    // other exceptions, and everything else falls back to the exception's own
                    // message.
                    e is UnknownHostException -> "Cannot connect to server. Please check the URL and your internet connection."
                    e is ConnectException -> "Connection refused. Server may be down or URL is incorrect."
                    e is SocketTimeoutException -> "Connection timeout. Server is taking too long to respond."
                    // Matches any message containing "ssl" in any letter case, whatever the
                    // exception type.
                    e.message?.contains("SSL", ignoreCase = true) == true -> "SSL/Security error. Try using http:// instead of https://"
                    else -> e.localizedMessage ?: "Failed to load playlist. Please check the URL and try again."
                }
                _errorMessage.value = errorMsg
            } finally {
                _isLoading.value = false
            }
        }
    }
    
    private fun extractDomainFromUrl(url: String): String? {
        return try {
            val cleaned = url
                .substringAfter("://")
            val domain = cleaned.substringBefore(":").substringBefore("/")
            
            // Drop leading numeric parts, so IP addresses keep the full domain
            val filteredParts = domain.split(".").dropWhile { it.all { c -> c.isDigit() } }
            
            // For domains, get main domain (e.g., domain.com from sub.domain.com)
            if (filteredParts.size >= 2) {
                filteredParts.takeLast(2).joinToString(".")
            } else {
                domain
            }
        } catch (e: Exception) {
            // A null result makes addPlaylist use the title "Playlist".
            null
        }
    }

    /**
     * The writes happen in a fixed order: categories, then the current profile and created flag,
     * then last-used, and ONBOARDING_COMPLETED last, so anything watching onboardingComplete sees
     * it only after the profile data is stored. With no created profile, the categories are
     * ignored and only the completion flag is set.
     */
    fun completeOnboarding(selectedCategories: Set<String> = emptySet()) {
        viewModelScope.launch {
            // Save category selections if any were made
            if (selectedCategories.isNotEmpty() && createdProfileId != null) {
                profileRepository.saveSelectedCategories(createdProfileId!!, selectedCategories)
            }
            // NOW mark profiles as created (this is the last step in onboarding)
            if (createdProfileId != null) {
                settings[PreferencesKeys.CURRENT_PROFILE_ID] = createdProfileId!!.toInt()
                settings[PreferencesKeys.PROFILES_CREATED] = true
                
                // Update last used
                profileRepository.updateLastUsed(createdProfileId!!.toInt())
            }
            // Mark onboarding as complete
            settings[PreferencesKeys.ONBOARDING_COMPLETED] = true
        }
    }

    /**
     * Sets only the completion flag; no profile ID or profile flag is written.
     */
    fun skipOnboarding() {
        viewModelScope.launch {
            settings[PreferencesKeys.ONBOARDING_COMPLETED] = true
        }
    }

    /**
     * Clears only the stored flag; the current step and any held profile ID stay as they are.
     */
    fun resetOnboarding() {
        viewModelScope.launch {
            settings[PreferencesKeys.ONBOARDING_COMPLETED] = false
        }
    }

    fun clearError() {
        _errorMessage.value = null
    }
}

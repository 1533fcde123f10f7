/*
 * Turns the current profile id from settings into a live list of that profile's favourite
 * channels. Each profile change switches to the DAO's flow for the new id, and each favourite's
 * content id is looked up in the channel repository.
 */
package com.m3u.business.favorite

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.m3u.core.architecture.preferences.PreferencesKeys
import com.m3u.core.architecture.preferences.flowOf
import com.m3u.data.database.dao.FavoriteDao
import com.m3u.data.database.model.Channel
import com.m3u.data.repository.channel.ChannelRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The current profile's favourites (FavoriteDao: Live TV's "LIVE" entries, My List's movies and
 * series), newest first. Profile id 0 has none.
 */
@HiltViewModel
class FavoriteViewModel @Inject constructor(
    private val channelRepository: ChannelRepository,
    private val favoriteDao: FavoriteDao,
    settings: DataStore<Preferences>
) : ViewModel() {
    /**
     * flatMapLatest drops the old profile's flow on a switch, and mapNotNull skips favourites
     * whose channel no longer exists. Eager sharing keeps the list current from creation, starting
     * empty.
     */
    val channels: StateFlow<List<Channel>> = settings.flowOf(PreferencesKeys.CURRENT_PROFILE_ID)
        .flatMapLatest { profileId -> favoriteDao.observeByProfile(profileId) }
        .map { favorites -> favorites.mapNotNull { channelRepository.get(it.contentId) } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
}

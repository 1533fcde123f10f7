/*
 * Builds the For You home list for a profile from the flows of ForyouViewModel. ForyouRoute
 * collects those flows and turns them into one LazyColumn: a header, an empty-state prompt, a hero
 * card and a series of horizontal rails. Two shared click handlers decide whether a channel plays
 * at once or opens a detail screen. The private rail helper lays out every rail the same way and
 * leaves out any rail that has no items.
 */
package com.m3u.smartphone.ui.business.foryou

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.m3u.business.foryou.ForyouViewModel
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.Playlist
import com.m3u.data.database.model.isSeries
import com.m3u.data.database.model.isVod
import com.m3u.data.service.MediaCommand
import com.m3u.smartphone.ui.business.foryou.components.ipflix.HeroCard
import com.m3u.smartphone.ui.business.foryou.components.ipflix.IpflixPlaylistCard
import com.m3u.smartphone.ui.business.foryou.components.ipflix.IpflixHeader
import com.m3u.smartphone.ui.common.helper.localHelper
import com.m3u.smartphone.ui.common.skeleton.SkeletonForyouScreen
import com.m3u.smartphone.ui.material.model.AppColors
import kotlinx.coroutines.launch

/**
 * The Home tab. A movie or series opens its detail screen, a live channel plays, and so does what
 * the profile continues watching; a rail's "See all" opens the latest grid or the category.
 */
@Composable
fun ForyouRoute(
    navigateToPlaylist: (Playlist) -> Unit,
    navigateToChannel: () -> Unit,
    navigateToPlaylistConfiguration: (Playlist) -> Unit,
    navigateToSettingPlaylistManagement: () -> Unit,
    navigateToProfileEdit: () -> Unit,
    navigateToSeries: (Int) -> Unit,
    navigateToMovie: (Int) -> Unit,
    navigateToSearch: () -> Unit,
    navigateToCategory: (playlistUrl: String, categoryName: String, categoryTag: String?) -> Unit,
    navigateToLatestAdded: (String) -> Unit,
    contentPadding: PaddingValues,
    modifier: Modifier = Modifier,
    viewModel: ForyouViewModel = hiltViewModel()
) {
    // Every flow is collected with collectAsStateWithLifecycle, so each one is read only while the
    // lifecycle is at least started.
    val state by viewModel.foryouCategories.collectAsStateWithLifecycle()
    val channelMetadata by viewModel.channelMetadata.collectAsStateWithLifecycle()
    val specs by viewModel.specs.collectAsStateWithLifecycle()
    val continueWatching by viewModel.continueWatching.collectAsStateWithLifecycle()
    val isLoading by viewModel.isLoading.collectAsStateWithLifecycle()
    val playlists by viewModel.playlists.collectAsStateWithLifecycle()
    val helper = localHelper.current
    val coroutineScope = rememberCoroutineScope()

    // Starts playback in a coroutine and navigates to the player straight away, without waiting
    // for play to finish.
    val playChannel: (Channel) -> Unit = { channel ->
        coroutineScope.launch { helper.play(MediaCommand.Common(channel.id)) }
        navigateToChannel()
    }
    // Series is tested before VOD, so a channel for which both hold opens the series screen;
    // anything that is neither is played directly.
    val onPlayChannel: (Channel) -> Unit = { channel ->
        when {
            channel.isSeries -> navigateToSeries(channel.id)
            channel.isVod -> navigateToMovie(channel.id)
            else -> playChannel(channel)
        }
    }

    // While loading, the skeleton stands in for the whole list, and the early return keeps the
    // real list from being built.
    if (isLoading) {
        SkeletonForyouScreen(contentPadding = contentPadding, modifier = modifier)
        return
    }
    // Only the top and bottom insets of contentPadding are used, plus 16dp extra at the bottom;
    // horizontal spacing comes from the 16dp padding inside each rail.
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(
            top = contentPadding.calculateTopPadding(),
            bottom = contentPadding.calculateBottomPadding() + 16.dp
        )
    ) {
        item(key = "header") {
            IpflixHeader(onSearchClick = navigateToSearch, onMenuClick = navigateToSettingPlaylistManagement)
        }
        // The empty prompt depends only on playlists, latest movies, latest series and category
        // sections; continue-watching entries and specs do not affect it.
        val empty = playlists.isEmpty() && state.latestMovies.isEmpty() && state.latestSeries.isEmpty() && state.categorySections.isEmpty()
        if (empty) {
            item(key = "empty") {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(32.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text("No playlists yet", color = AppColors.lightGray)
                    Button(
                        onClick = navigateToSettingPlaylistManagement,
                        colors = ButtonDefaults.buttonColors(containerColor = AppColors.red)
                    ) {
                        Text("Add Playlist")
                    }
                }
            }
        }
        // The hero is the first latest movie, so it also shows up first in the Latest Movies rail;
        // its metadata is null when the map has no entry for its id.
        state.latestMovies.firstOrNull()?.let { featured ->
            item(key = "hero") {
                HeroCard(
                    channel = featured,
                    metadata = channelMetadata[featured.id],
                    onPlay = { onPlayChannel(featured) }
                )
            }
        }
        // A playlist opens its channels; a long press, its configuration.
        rail("playlists", "Playlists", null, playlists.size) { index ->
            val playlist = playlists[index]
            // Playlist cards are given no channel count and no cover, and they never show a
            // loading state.
            IpflixPlaylistCard(
                title = playlist.title,
                channelCount = null,
                cover = null,
                isLoading = false,
                onClick = { navigateToPlaylist(playlist) },
                onLongClick = { navigateToPlaylistConfiguration(playlist) }
            )
        }
        // Each continue-watching cell is built from the whole list and then called with the item
        // scope and the index.
        rail("continue_watching", "Continue Watching", null, continueWatching.size) { index ->
            IpflixForyouItemContent(continueWatching, playChannel, channelMetadata)(this, index)
        }
        // "See all" passes the fixed string "MOVIES" to the latest-added screen; the Latest Series
        // rail passes "SERIES".
        rail("latest_movies", "Latest Movies", { navigateToLatestAdded("MOVIES") }, state.latestMovies.size) { index ->
            ChannelItemsContent(state.latestMovies, onPlayChannel, channelMetadata)(this, index)
        }
        rail("latest_series", "Latest Series", { navigateToLatestAdded("SERIES") }, state.latestSeries.size) { index ->
            with(ForyouChannelItemContent(state.latestSeries, onPlayChannel, channelMetadata)) { invoke(index) }
        }
        // The unseen rail is sized by specs, so its item builder must be given that same list to
        // index.
        rail("unseen", "Not Watched Lately", null, specs.size) { index ->
            UnseenItemsContent(specs, onPlayChannel, channelMetadata)(this, index)
        }
        // There is one rail per category section, keyed by section.id. LazyColumn needs unique
        // keys, so these ids must not repeat or match "header", "empty", "hero" or the fixed rail
        // keys.
        state.categorySections.forEach { section ->
            rail(
                section.id,
                section.displayName,
                { navigateToCategory(section.playlistUrl, section.categoryName, section.categoryTag) },
                section.channels.size
            ) { index ->
                with(ForyouSectionItemContent(section.channels, section, onPlayChannel, channelMetadata)) { invoke(index) }
            }
        }
    }
}

/** A titled horizontal rail of [count] items; nothing when empty. */
private fun LazyListScope.rail(
    key: String,
    title: String,
    onSeeAll: (() -> Unit)?,
    count: Int,
    itemContent: @Composable androidx.compose.foundation.lazy.LazyItemScope.(Int) -> Unit
) {
    // With a count of zero, no item is added at all, so an empty rail leaves no title behind.
    if (count == 0) return
    item(key = key) {
        Column {
            // The whole title row can be tapped, not only the "See all" text, and it can be tapped
            // only when onSeeAll is given.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(enabled = onSeeAll != null) { onSeeAll?.invoke() }
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weight makes the title fill the row, which pushes "See all" to the end.
                Text(
                    text = title,
                    modifier = Modifier.weight(1f),
                    color = AppColors.white,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
                if (onSeeAll != null) {
                    Text(
                        text = "See all",
                        color = AppColors.lightGray,
                        fontSize = 13.sp
                    )
                }
            }
            LazyRow(
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // itemContent is called with indices 0 to count - 1, and callers index their own
                // lists with these, so count must equal the size of that list.
                items(count, itemContent = itemContent)
            }
        }
    }
}

/*
 * Registers the app's navigation destinations in two groups: rootGraph adds the tab screens and a
 * settings page, and detailGraph adds the screens those tabs open. Each screen turns a user's pick
 * into one of two actions. It either navigates on the shared NavController, or it sends a
 * MediaCommand and then hands off to the player. Every destination gets the caller's
 * contentPadding, and the full-screen tabs also add the status bar inset.
 */
package com.m3u.smartphone.ui.common

import androidx.activity.compose.BackHandler
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.Playlist
import com.m3u.data.database.model.hasValidSeriesId
import com.m3u.data.database.model.isSeries
import com.m3u.data.database.model.isVod
import com.m3u.data.parser.xtream.XtreamChannelInfo
import com.m3u.data.service.MediaCommand
import com.m3u.smartphone.ui.AppViewModel
import com.m3u.smartphone.ui.business.category.categoryDetailScreen
import com.m3u.smartphone.ui.business.category.navigateToCategoryDetail
import com.m3u.smartphone.ui.business.foryou.ForyouRoute
import com.m3u.smartphone.ui.business.latest.LatestAddedMixedScreen
import com.m3u.smartphone.ui.business.latest.latestAddedScreen
import com.m3u.smartphone.ui.business.latest.navigateToLatestAdded
import com.m3u.smartphone.ui.business.livetv.LiveTVScreen
import com.m3u.smartphone.ui.business.movie.movieDetailScreen
import com.m3u.smartphone.ui.business.movie.navigateToMovieDetail
import com.m3u.smartphone.ui.business.myipflix.MyIpflixScreen
import com.m3u.smartphone.ui.business.profile.ProfileDialogs
import com.m3u.smartphone.ui.business.search.navigateToSearch
import com.m3u.smartphone.ui.business.search.searchScreen
import com.m3u.smartphone.ui.business.series.navigateToSeriesDetail
import com.m3u.smartphone.ui.business.series.seriesDetailScreen
import com.m3u.smartphone.ui.business.playlist.playlistScreen
import com.m3u.smartphone.ui.business.setting.SettingRoute
import com.m3u.smartphone.ui.common.helper.localHelper
import com.m3u.smartphone.ui.material.ktx.plus
import com.m3u.smartphone.ui.material.model.AppColors
import kotlinx.coroutines.launch

/**
 * The caller's callbacks go to ForyouRoute unchanged. Series, movie, search, category and
 * latest-added navigation run directly on navController, so their destinations have to be in the
 * same NavHost graph, which is what detailGraph below provides.
 */
fun NavGraphBuilder.rootGraph(
    navController: NavController,
    contentPadding: PaddingValues,
    navigateToPlaylist: (Playlist) -> Unit,
    navigateToChannel: () -> Unit,
    navigateToSettingPlaylistManagement: () -> Unit,
    navigateToPlaylistConfiguration: (Playlist) -> Unit,
    navigateToProfileEdit: () -> Unit
) {
    playlistScreen(contentPadding, navigateToChannel)
    // The tab routes ("Home", "LiveTV", "LatestAdded", "MyIpflix") switch with a fade, while
    // "settings_detail" slides in as a pushed page.
    composable(
        route = "Home",
        enterTransition = { fadeIn() },
        exitTransition = { fadeOut() }
    ) {
        ForyouRoute(
            navigateToPlaylist = navigateToPlaylist,
            navigateToChannel = navigateToChannel,
            navigateToPlaylistConfiguration = navigateToPlaylistConfiguration,
            navigateToSettingPlaylistManagement = navigateToSettingPlaylistManagement,
            navigateToProfileEdit = navigateToProfileEdit,
            navigateToSeries = { id -> navController.navigateToSeriesDetail(id) },
            navigateToMovie = { id -> navController.navigateToMovieDetail(id) },
            navigateToSearch = { navController.navigateToSearch() },
            navigateToCategory = { playlistUrl, categoryName, categoryTag ->
                navController.navigateToCategoryDetail(playlistUrl, categoryName, categoryTag)
            },
            navigateToLatestAdded = { type -> navController.navigateToLatestAdded(type) },
            contentPadding = contentPadding,
            modifier = Modifier.fillMaxSize().background(AppColors.background)
        )
    }
    composable(
        route = "LiveTV",
        enterTransition = { fadeIn() },
        exitTransition = { fadeOut() }
    ) {
        val helper = localHelper.current
        // This scope is tied to this destination's composition, so a play launched here is
        // cancelled if the destination leaves composition.
        val coroutineScope = rememberCoroutineScope()
        // The play runs in a launched coroutine and navigateToChannel is called right away, so the
        // player screen opens before the play call has finished.
        LiveTVScreen(
            onChannelSelected = { channelId ->
                coroutineScope.launch { helper.play(MediaCommand.Common(channelId)) }
                navigateToChannel()
            },
            modifier = Modifier.fillMaxSize().background(AppColors.background)
        )
    }
    composable(
        route = "LatestAdded",
        enterTransition = { fadeIn() },
        exitTransition = { fadeOut() }
    ) {
        // The status bar inset is added to the caller's padding because this screen draws under
        // the status bar; "MyIpflix" and "settings_detail" do the same.
        val statusBarPadding = WindowInsets.statusBars.asPaddingValues()
        // Only isSeries is tested here, so any other channel opens the movie detail screen. For
        // example, a series with id 42 calls navigateToSeriesDetail(42).
        LatestAddedMixedScreen(
            onChannelClick = { channel ->
                if (channel.isSeries) {
                    navController.navigateToSeriesDetail(channel.id)
                } else {
                    navController.navigateToMovieDetail(channel.id)
                }
            },
            contentPadding = contentPadding + statusBarPadding,
            modifier = Modifier.fillMaxSize().background(AppColors.background)
        )
    }
    composable(
        route = "MyIpflix",
        enterTransition = { fadeIn() },
        exitTransition = { fadeOut() }
    ) {
        val statusBarPadding = WindowInsets.statusBars.asPaddingValues()
        val helper = localHelper.current
        val coroutineScope = rememberCoroutineScope()
        // hiltViewModel() here is scoped to this destination's back stack entry. The callbacks
        // below write to the same instance that ProfileDialogs reads.
        val appViewModel: AppViewModel = hiltViewModel()
        MyIpflixScreen(
            onChannelClick = { channel ->
                if (channel.isSeries) navController.navigateToSeriesDetail(channel.id)
                else navController.navigateToMovieDetail(channel.id)
            },
            onPinnedChannelClick = { channel ->
                coroutineScope.launch { helper.play(MediaCommand.Common(channel.id)) }
                navigateToChannel()
            },
            onSwitchProfile = { appViewModel.showManageProfiles = true },
            onEditProfile = {
                // Edit the currently active profile
                val activeProfile = appViewModel.profiles.value.find { it.id == appViewModel.currentProfileId.value.toInt() }
                if (activeProfile != null) {
                    // The current profile id is converted with toInt to compare against profile
                    // ids. If no profile matches, profileToEdit is left unchanged.
                    appViewModel.profileToEdit = activeProfile
                }
            },
            onSettings = { navController.navigate("settings_detail") },
            contentPadding = contentPadding + statusBarPadding,
            modifier = Modifier.fillMaxSize().background(AppColors.background)
        )
        // ProfileDialogs is composed after the screen and takes the same appViewModel, so the
        // flags set by onSwitchProfile and onEditProfile reach it.
        ProfileDialogs(appViewModel)
    }

    // An offset of { it } is the full width, so the page enters from one screen-width to the right
    // and exits back the same way.
    composable(
        route = "settings_detail",
        enterTransition = { slideInHorizontally(initialOffsetX = { it }) },
        exitTransition = { slideOutHorizontally(targetOffsetX = { it }) }
    ) {
        val statusBarPadding = WindowInsets.statusBars.asPaddingValues()
        // Back is handled explicitly by popping the back stack, which returns to the tab that
        // opened settings.
        BackHandler { navController.popBackStack() }
        SettingRoute(
            contentPadding = contentPadding + statusBarPadding,
            modifier = Modifier.fillMaxSize().background(AppColors.background)
        )
    }
}

/**
 * The screens the tabs open: a category, the latest grid, a movie, a series and search. [play]
 * plays a channel; the caller then shows the player.
 */
fun NavGraphBuilder.detailGraph(
    navController: NavController,
    contentPadding: PaddingValues,
    play: (MediaCommand) -> Unit
) {
    // A single pop-back lambda is shared by every detail screen registered below.
    val onBack: () -> Unit = { navController.popBackStack() }
    // A series or movie opens its screen, anything else plays.
    val openChannel: (Channel) -> Unit = { channel ->
        when {
            // isSeries is checked before isVod, so a channel that matches both opens the series
            // screen.
            channel.isSeries -> navController.navigateToSeriesDetail(channel.id)
            channel.isVod -> navController.navigateToMovieDetail(channel.id)
            else -> play(MediaCommand.Common(channel.id))
        }
    }
    // Category results go through openChannel, so they may navigate further or play directly.
    categoryDetailScreen(onChannelClick = openChannel, onBack = onBack, contentPadding = contentPadding)
    // The latest grid is given navController itself rather than openChannel, so it handles its own
    // navigation.
    latestAddedScreen(navController, contentPadding)
    // Movie detail plays only through the caller's play with a Common command built from the
    // channel id.
    movieDetailScreen(onPlay = { channelId -> play(MediaCommand.Common(channelId)) }, onBack = onBack)
    seriesDetailScreen(
        // An M3U series' episodes are channels of their own; an Xtream episode plays from its series.
        onPlayEpisode = { series, episode ->
            if (series.hasValidSeriesId()) {
                // The command carries the series id plus an Episode built from the episode's id,
                // title and containerExtension.
                play(MediaCommand.XtreamEpisode(series.id, XtreamChannelInfo.Episode(episode.id, episode.title, episode.containerExtension)))
            } else {
                // The episode id must parse as an Int. For example, "1234" plays channel 1234,
                // while a null or non-numeric id plays nothing.
                episode.id?.toIntOrNull()?.let { play(MediaCommand.Common(it)) }
            }
        },
        onBack = onBack
    )
    // Search uses the same openChannel rule as categories: series and VOD open their screens, and
    // everything else plays.
    searchScreen(onChannelClick = openChannel, onBack = onBack)
}

/*
 * Wires a movie-detail destination into a Compose navigation graph: the navigate helper puts the
 * channel id into the path, and the destination parses it back before showing the screen.
 */
package com.m3u.smartphone.ui.business.movie

import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.compose.foundation.layout.PaddingValues

/**
 * The {channelId} placeholder must match the navArgument key that is read below.
 */
const val MOVIE_DETAIL_ROUTE = "movie_detail/{channelId}"

/**
 * For example, 42 becomes "movie_detail/42", which fills the {channelId} slot of the route.
 */
fun NavController.navigateToMovieDetail(channelId: Int) {
    navigate("movie_detail/$channelId")
}

fun NavGraphBuilder.movieDetailScreen(
    onPlay: (channelId: Int) -> Unit,
    onBack: () -> Unit,
    contentPadding: PaddingValues = PaddingValues()
) {
    composable(
        route = MOVIE_DETAIL_ROUTE,
        arguments = listOf(
            navArgument("channelId") { type = NavType.StringType }
        )
    ) { backStackEntry ->
        val channelIdStr = backStackEntry.arguments?.getString("channelId")
        // A missing or non-numeric segment, such as "abc", makes the destination render nothing
        // instead of failing.
        val channelId = channelIdStr?.toIntOrNull() ?: return@composable

        // Remember the play callback bound to this channel.
        val onPlayStable = remember(onPlay, channelId) {
            { onPlay(channelId) }
        }

        MovieDetailScreen(
            channelId = channelId,
            onPlay = onPlayStable,
            onBack = onBack
        )
    }
}

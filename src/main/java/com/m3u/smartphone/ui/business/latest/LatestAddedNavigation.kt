/*
 * Registers the Latest Added destination, whose route carries a content-type string, and a helper
 * that navigates to it. Clicking a channel opens a series or movie detail route by the channel id,
 * and back pops the stack.
 */
package com.m3u.smartphone.ui.business.latest

import androidx.compose.foundation.layout.PaddingValues
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.m3u.data.database.model.isSeries

const val LATEST_ADDED_ROUTE = "latest/{contentType}"

/**
 * The value is inserted as-is into the {contentType} placeholder, so "SERIES" gives the route
 * latest/SERIES.
 */
fun NavController.navigateToLatestAdded(contentType: String) {
    navigate("latest/$contentType")
}

fun NavGraphBuilder.latestAddedScreen(
    navController: NavController,
    contentPadding: PaddingValues = PaddingValues()
) {
    composable(
        route = LATEST_ADDED_ROUTE,
        arguments = listOf(
            navArgument("contentType") { type = NavType.StringType }
        )
    ) { backStackEntry ->
        val contentType = backStackEntry.arguments?.getString("contentType") ?: "MOVIES"
        // A missing argument falls back to MOVIES, the same default the view model reads from its
        // saved state.
        LatestAddedScreen(
            contentType = contentType,
            onChannelClick = { channel ->
                // Navigate to appropriate detail screen based on content type
                if (channel.isSeries) {
                    navController.navigate("series_detail/${channel.id}")
                } else {
                    navController.navigate("movie_detail/${channel.id}")
                }
            },
            onBack = {
                navController.popBackStack()
            }
        )
    }
}

/*
 * Shows every channel in one category of a playlist as a grid, and registers that screen as a
 * navigation destination. navigateToCategoryDetail packs the playlist URL, category name and
 * optional tag into one route string. categoryDetailScreen reads the same three segments back and
 * hands them to CategoryDetailRoute. That composable asks CategoryDetailViewModel to load the
 * category and collects its channels and per-channel metadata. While the screen is resumed it also
 * writes its title, colours and a back action into the shared Metadata object.
 */
package com.m3u.smartphone.ui.business.category

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.m3u.core.util.basic.title
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.isLive
import com.m3u.smartphone.ui.business.foryou.components.ipflix.IpflixPosterCard
import com.m3u.smartphone.ui.business.foryou.components.ipflix.LiveChannelCard
import com.m3u.smartphone.ui.common.helper.Action
import com.m3u.smartphone.ui.common.helper.Metadata
import com.m3u.smartphone.ui.material.model.AppColors

// ── Navigation constants ──────────────────────────────────────────────────
private const val ROUTE = "category_detail"
/**
 * These three names must match the placeholders in the route pattern below, since getString looks
 * the values up by them.
 */
private const val ARG_PLAYLIST_URL = "playlistUrl"
private const val ARG_CATEGORY_NAME = "categoryName"
private const val ARG_CATEGORY_TAG = "categoryTag"

/**
 * The argument order here must follow the pattern in categoryDetailScreen: URL, name, then tag.
 */
fun NavController.navigateToCategoryDetail(
    playlistUrl: String,
    categoryName: String,
    categoryTag: String?,
) {
    // Uri.encode escapes '/', so a playlist URL stays a single route segment instead of splitting
    // into extra path parts. Navigation decodes path arguments itself, so the destination reads
    // them as they arrive.
    val encodedUrl = Uri.encode(playlistUrl)
    val encodedName = Uri.encode(categoryName)
    // A null tag travels as the bare word "null" so the route always has three segments. A tag
    // whose own text is "null" is read back as null too.
    val encodedTag = if (categoryTag != null) Uri.encode(categoryTag) else "null"
    navigate("$ROUTE/$encodedUrl/$encodedName/$encodedTag")
}

/**
 * contentPadding is passed through unchanged. Only its top inset is used, to push the header below
 * the system bar.
 */
fun NavGraphBuilder.categoryDetailScreen(
    onChannelClick: (Channel) -> Unit,
    onBack: () -> Unit,
    contentPadding: PaddingValues,
) {
    // Every segment is required by the pattern, so a route built without the tag segment would not
    // match this destination.
    composable(
        route = "$ROUTE/{$ARG_PLAYLIST_URL}/{$ARG_CATEGORY_NAME}/{$ARG_CATEGORY_TAG}",
        arguments = listOf(
            navArgument(ARG_PLAYLIST_URL) { type = NavType.StringType },
            navArgument(ARG_CATEGORY_NAME) { type = NavType.StringType },
            navArgument(ARG_CATEGORY_TAG) {
                type = NavType.StringType
                nullable = true
            },
        )
    ) { backStackEntry ->
        val playlistUrl = backStackEntry.arguments
            ?.getString(ARG_PLAYLIST_URL)
            ?: return@composable
        // As with the URL, a missing name makes the destination draw nothing instead of failing.
        val categoryName = backStackEntry.arguments
            ?.getString(ARG_CATEGORY_NAME)
            ?: return@composable
        // The "null" check compares the text as it arrives, because the placeholder is never
        // encoded on the sending side.
        val categoryTag = backStackEntry.arguments
            ?.getString(ARG_CATEGORY_TAG)
            ?.takeIf { it != "null" }

        // The tag reaches the route only to pick the card style. It is not passed to the view
        // model.
        CategoryDetailRoute(
            playlistUrl = playlistUrl,
            categoryName = categoryName,
            categoryTag = categoryTag,
            onChannelClick = onChannelClick,
            onBack = onBack,
            contentPadding = contentPadding,
        )
    }
}

/**
 * hiltViewModel scopes the view model to this back stack entry, so each visit to a category gets
 * its own instance.
 */
@Composable
private fun CategoryDetailRoute(
    playlistUrl: String,
    categoryName: String,
    categoryTag: String?,
    onChannelClick: (Channel) -> Unit,
    onBack: () -> Unit,
    contentPadding: PaddingValues,
    modifier: Modifier = Modifier,
    viewModel: CategoryDetailViewModel = hiltViewModel(),
) {
    // Both flows are collected only while the lifecycle is at least started. This stops updates
    // from arriving for a screen that is off view.
    val channels by viewModel.channels.collectAsStateWithLifecycle()
    // This is a map keyed by channel id. It is read per grid item below.
    val channelMetadata by viewModel.channelMetadata.collectAsStateWithLifecycle()
    // This is used as the column count of the grid, not as a row count.
    val rowCount = 3

    // This replaces the default pop with the caller's onBack, so system back and both back buttons
    // go through the same path.
    BackHandler { onBack() }

    // This is keyed on URL and name, so recomposition does not reload the data. Opening another
    // category or playlist on the same entry does reload it. A change of tag alone does not.
    LaunchedEffect(playlistUrl, categoryName) {
        viewModel.loadCategory(playlistUrl, categoryName)
    }

    // This runs on every resume and whenever categoryName changes. Returning to the screen
    // therefore restores the shared title and actions after another screen has replaced them.
    LifecycleResumeEffect(categoryName) {
        Metadata.title = AnnotatedString(categoryName.title())

        Metadata.color = AppColors.background
        Metadata.contentColor = AppColors.white
        Metadata.actions = listOf(
            Action(
                imageVector = Icons.AutoMirrored.Rounded.ArrowBack,
                name = "Back",
                onClick = onBack,
            )
        )

        // Only the actions are cleared on pause. The title and colours stay until the next screen
        // overwrites them.
        onPauseOrDispose {
            Metadata.actions = emptyList()
        }
    }

    // The background is painted here as well as through Metadata, so the area behind the grid
    // matches the top bar colour.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(AppColors.background)
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // Header
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = contentPadding.calculateTopPadding())
                    .padding(
                        horizontal = 8.dp,
                        vertical = 8.dp,
                    ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // This back button duplicates the one in the Metadata actions, so the screen can
                // still go back if no top bar shows those actions.
                IconButton(onClick = onBack) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Rounded.ArrowBack,
                        contentDescription = "Back",
                        tint = AppColors.white,
                    )
                }
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = categoryName.title(),
                    color = AppColors.white,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.weight(1f),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }

            // Channels grid
            if (channels.isEmpty()) {
                // weight(1f) lets the message box take the space left under the header, so the
                // text centres in the remaining area.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(1f),
                ) {
                    Text(
                        text = "No channels in this category",
                        color = AppColors.white.copy(alpha = 0.7f),
                        fontSize = 16.sp,
                        modifier = Modifier.align(Alignment.Center),
                    )
                }
            } else {
                // coerceAtLeast(2) keeps the grid at two or more columns. With rowCount at 3 it
                // has no effect and gives three columns.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(rowCount.coerceAtLeast(2)),
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // Compose lazy grids throw on duplicate keys, so channel ids in this list must
                    // be unique. Stable keys keep each card's state attached to its channel when
                    // the list changes.
                    items(channels, key = { it.id }) { channel ->
                        // Canlı TV kategorisinde veya live olan kanallarda LiveChannelCard kullanılır
                        // Diğer kanallarda (Live olmayanlar) ise IpflixPosterCard kullanılır
                        if (categoryTag == "[Canlı TV]" || channel.isLive) {
                            // Long press is accepted but does nothing here.
                            LiveChannelCard(
                                channel = channel,
                                onClick = { onChannelClick(channel) },
                                onLongClick = { },
                            )
                        } else {
                            // The value is null for any channel without an entry yet. The poster
                            // card then receives null metadata.
                            val metadata = channelMetadata[channel.id]
                            // showLiveBadge is always false on this branch, because live channels
                            // take the branch above.
                            IpflixPosterCard(
                                channel = channel,
                                metadata = metadata,
                                width = 140,
                                showLiveBadge = channel.isLive,
                                onClick = { onChannelClick(channel) },
                                onLongClick = { }
                            )
                        }
                    }
                }
            }
        }
    }
}

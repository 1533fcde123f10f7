/*
 * Registers a series detail destination that carries a channel id in its path and draws that
 * series' page. The page collects three view model flows: the loading, error and content state,
 * the favourite flag and the current rating. Two saveable local values sit beside them: whether
 * the rating dialog is open and which season is picked. Once loaded, the season keys are sorted
 * and one season is chosen, and its episodes fill the list. Tapping an episode hands the series
 * channel and that episode to onPlayEpisode, while the favourite, rating and retry buttons call
 * back into the view model.
 */
package com.m3u.smartphone.ui.business.series

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material.icons.rounded.ThumbUp
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import coil.compose.AsyncImage
import com.m3u.business.series.SeriesDetailViewModel
import com.m3u.data.database.model.Channel
import com.m3u.data.parser.xtream.XtreamEpisode
import com.m3u.smartphone.ui.business.movie.RatingDialog
import com.m3u.smartphone.ui.material.model.AppColors

/** The placeholder name is the "channelId" key SeriesDetailViewModel reads. */
const val SERIES_DETAIL_ROUTE = "series_detail/{channelId}"

fun NavController.navigateToSeriesDetail(channelId: Int) {
    navigate("series_detail/$channelId")
}

fun NavGraphBuilder.seriesDetailScreen(
    onPlayEpisode: (series: Channel, episode: XtreamEpisode) -> Unit,
    onBack: () -> Unit
) {
    // The argument name must match the {channelId} placeholder, or the argument is not read from
    // the path.
    composable(
        route = SERIES_DETAIL_ROUTE,
        arguments = listOf(navArgument("channelId") { type = NavType.StringType })
    ) {
        SeriesDetailScreen(onPlayEpisode = onPlayEpisode, onBack = onBack)
    }
}

/** A series: its poster and plot, favourite and rating, and its episodes season by season. */
@Composable
private fun SeriesDetailScreen(
    onPlayEpisode: (series: Channel, episode: XtreamEpisode) -> Unit,
    onBack: () -> Unit,
    viewModel: SeriesDetailViewModel = hiltViewModel()
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    // The favourite flag and the rating are separate flows, so the buttons update without
    // reloading the series state.
    val isFavorite by viewModel.isFavorite.collectAsStateWithLifecycle()
    val currentRating by viewModel.currentRating.collectAsStateWithLifecycle()
    var showRatingDialog by rememberSaveable { mutableStateOf(false) }
    var selectedSeason by rememberSaveable { mutableStateOf<String?>(null) }

    BackHandler(onBack = onBack)

    // The dialog sits outside the Box, so it can open whatever the loading state is. Choosing a
    // rating both saves it through setRating and closes the dialog. Dismissing only closes it.
    if (showRatingDialog) {
        RatingDialog(
            currentRating = currentRating,
            onDismiss = { showRatingDialog = false },
            onRatingSelected = { rating ->
                viewModel.setRating(rating)
                showRatingDialog = false
            }
        )
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background)
    ) {
        val channel = state.channel
        val seriesInfo = state.seriesInfo
        // Loading is checked first, then the error, then the content. If loading has finished
        // without an error but the channel or series info is still null, only the background is
        // drawn.
        if (state.isLoading) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center), color = AppColors.red)
        } else if (state.error != null) {
            Column(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(text = "Error: ${state.error}", color = AppColors.white, style = MaterialTheme.typography.bodyLarge)
                Spacer(Modifier.height(16.dp))
                // retry() is left to the view model. This screen only redraws from whatever state
                // it emits next.
                Button(
                    onClick = { viewModel.retry() },
                    colors = ButtonDefaults.buttonColors(containerColor = AppColors.red)
                ) {
                    Text("Retry")
                }
            }
        } else if (channel != null && seriesInfo != null) {
            // Season keys are sorted by their numeric value, and keys that are not numbers go
            // last. Keys "10", "2", "extra" and "1" become "1", "2", "10", "extra", where a plain
            // text sort would put "10" before "2". A null episodes map gives no seasons.
            val seasons = seriesInfo.episodes.orEmpty().keys.sortedBy { it.toIntOrNull() ?: Int.MAX_VALUE }
            // A saved pick is kept only while its key is still among the seasons. Otherwise the
            // first sorted season is used. The result is null when there are no seasons.
            val season = selectedSeason?.takeIf { it in seasons } ?: seasons.firstOrNull()
            // With no season, or a season with no entry, the episode list is empty and only the
            // header items show.
            val episodes = season?.let { seriesInfo.episodes.orEmpty()[it] }.orEmpty()
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                item {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(16f / 9f)
                    ) {
                        // The poster falls back in order: the first backdrop, then the series
                        // cover, then the channel cover.
                        AsyncImage(
                            model = seriesInfo.info.backdropPath?.firstOrNull() ?: seriesInfo.info.cover ?: channel.cover,
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop
                        )
                        // The overlay fades the lower part of the image into the page background,
                        // behind the title text drawn at the bottom.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(Brush.verticalGradient(listOf(Color.Transparent, AppColors.background)))
                        )
                        IconButton(onClick = onBack, modifier = Modifier.padding(8.dp)) {
                            Icon(Icons.AutoMirrored.Rounded.ArrowBack, contentDescription = "Back", tint = AppColors.white)
                        }
                        // The title prefers the name from the series info and falls back to the
                        // channel title.
                        Text(
                            text = seriesInfo.info.name ?: channel.title,
                            modifier = Modifier
                                .align(Alignment.BottomStart)
                                .padding(16.dp),
                            color = AppColors.white,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.headlineMedium
                        )
                    }
                }
                item {
                    Row(
                        modifier = Modifier.padding(16.dp),
                        horizontalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        // The label and icon follow the isFavorite flow, so they change once
                        // toggleFavorite's result is emitted, not when the button is tapped.
                        DetailButton(
                            text = if (isFavorite) "Added" else "My List",
                            icon = if (isFavorite) Icons.Rounded.Check else Icons.Rounded.Add,
                            onClick = { viewModel.toggleFavorite() },
                            modifier = Modifier.weight(1f)
                        )
                        // Any non-null rating counts as rated. The button only opens the dialog,
                        // and the dialog handles saving.
                        DetailButton(
                            text = if (currentRating != null) "Rated" else "Rate",
                            icon = if (currentRating != null) Icons.Rounded.Star else Icons.Rounded.ThumbUp,
                            onClick = { showRatingDialog = true },
                            modifier = Modifier.weight(1f)
                        )
                    }
                }
                // The plot item is added only when a plot exists, so no empty gap is left.
                seriesInfo.info.plot?.let { plot ->
                    item {
                        Text(
                            text = plot,
                            modifier = Modifier.padding(horizontal = 16.dp),
                            color = AppColors.white.copy(alpha = 0.8f),
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }
                item {
                    LazyRow(
                        contentPadding = PaddingValues(16.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        items(seasons) { key ->
                            FilterChip(
                                selected = key == season,
                                onClick = { selectedSeason = key },
                                label = { Text("Season $key") },
                                colors = FilterChipDefaults.filterChipColors(
                                    labelColor = AppColors.lightGray,
                                    selectedContainerColor = AppColors.red,
                                    selectedLabelColor = AppColors.white
                                )
                            )
                        }
                    }
                }
                // Each row passes the series channel together with the tapped episode, so the
                // caller knows which series the episode belongs to.
                items(episodes) { episode ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onPlayEpisode(channel, episode) }
                            .padding(horizontal = 16.dp, vertical = 12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(Icons.Rounded.PlayArrow, contentDescription = null, tint = AppColors.white)
                        Spacer(Modifier.width(12.dp))
                        Text(
                            text = listOfNotNull(episode.episodeNum?.let { "E$it" }, episode.title).joinToString(" · "),
                            color = AppColors.white,
                            style = MaterialTheme.typography.bodyLarge
                        )
                    }
                }
                // Adds space below the last episode at the end of the list.
                item { Spacer(Modifier.height(32.dp)) }
            }
        }
    }
}

/**
 * An outlined button with an icon and text, used for the two actions. The caller's modifier sets
 * its width, which is a weight of 1 for each button in the row above.
 */
@Composable
private fun DetailButton(text: String, icon: ImageVector, onClick: () -> Unit, modifier: Modifier = Modifier) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.outlinedButtonColors(contentColor = AppColors.white),
        border = BorderStroke(1.dp, AppColors.white.copy(alpha = 0.5f))
    ) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(20.dp))
        Spacer(Modifier.width(8.dp))
        Text(text)
    }
}

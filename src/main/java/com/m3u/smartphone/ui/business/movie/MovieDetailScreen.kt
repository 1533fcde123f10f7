/*
 * Renders the detail page for one video-on-demand title from the state of MovieDetailViewModel.
 * Depending on that state it shows a spinner, an error panel with a retry button, or a scrolling
 * list: hero image, play and action buttons, plot and metadata. The screen reads the view model's
 * state, list and rating flows, and sends user actions back through toggleMovieList, setRating and
 * retry. Artwork prefers TMDB movie images, then TMDB TV images, then the source's own fields, and
 * MovieHeroSection lays out whichever image wins. A local flag opens RatingDialog, whose rows
 * report a rating of 1 to 3; the screen forwards that value and then closes the dialog.
 */
package com.m3u.smartphone.ui.business.movie

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material.icons.rounded.ThumbDown
import androidx.compose.material.icons.rounded.ThumbUp
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.SubcomposeAsyncImage
import com.m3u.business.movie.MovieDetailViewModel
import com.m3u.smartphone.ui.material.model.AppColors
import com.m3u.smartphone.ui.material.model.LocalSpacing

/**
 * Leaves navigation to the onBack and onPlay callbacks. All data and every other action go through
 * the view model, which hiltViewModel obtains from the current ViewModelStoreOwner.
 */
@Composable
fun MovieDetailScreen(
    channelId: Int,
    onPlay: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: MovieDetailViewModel = hiltViewModel(),
) {
    // Each flow is collected only while the lifecycle is at least STARTED, and each emission
    // recomposes only the parts of the screen that read that value.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val spacing = LocalSpacing.current
    // Dialog visibility is plain remembered UI state. It is held by remember, not
    // rememberSaveable, so it resets to closed when the screen leaves composition or the
    // configuration changes.
    var showRatingDialog by remember { mutableStateOf(false) }
    val isFavorite by viewModel.isFavorite.collectAsStateWithLifecycle()
    val isInMovieList by viewModel.isInMovieList.collectAsStateWithLifecycle()
    // A null currentRating leaves every dialog option unselected and also selects the outlined
    // Rate button below instead of the filled Rated one.
    val currentRating by viewModel.currentRating.collectAsStateWithLifecycle()

    // Sends the system back gesture to the same callback as the hero's back arrow, so both exits
    // behave alike.
    BackHandler(onBack = onBack)

    // Dismissing only clears the flag. Picking an option first passes the value to setRating and
    // then closes, so the dialog never stays open after a choice.
    if (showRatingDialog) {
        RatingDialog(
            currentRating = currentRating,
            onDismiss = { showRatingDialog = false },
            onRatingSelected = { rating ->
                viewModel.setRating(rating)
                showRatingDialog = false
            },
        )
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(AppColors.background),
    ) {
        // The branch order sets precedence: loading wins over an error, and an error wins over
        // loaded data. When none applies (not loading, no error, no vodInfo), only the background
        // is drawn.
        if (state.isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = AppColors.red,
            )
        } else if (state.error != null) {
            Column(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(spacing.medium),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The error is inserted through its string form, so whatever type the state
                // carries is shown as that text.
                Text(
                    text = "Error: ${state.error}",
                    color = AppColors.white,
                    style = MaterialTheme.typography.bodyLarge,
                )
                Spacer(modifier = Modifier.height(spacing.medium))
                // Retry hands control back to the view model; this screen simply re-renders
                // whatever state comes next.
                Button(
                    onClick = { viewModel.retry() },
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AppColors.red,
                    ),
                ) {
                    Text("Retry")
                }
            }
        } else if (state.vodInfo != null) {
            // The double bang is needed because state is a delegated property, so the null check
            // above cannot smart-cast it. Both reads happen in the same composition, so this read
            // sees the same non-null value.
            val vodInfo = state.vodInfo!!

            // TMDB 메타데이터 우선 사용 (TMDB 데이터가 있으면 사용, 없으면 원본 데이터 사용)
            val tmdbBackdrop = state.tmdbMovieDetails?.backdropPath?.let { 
                "https://image.tmdb.org/t/p/original$it" 
            } ?: state.tmdbTvDetails?.backdropPath?.let {
                "https://image.tmdb.org/t/p/original$it"
            }
            // Uses the same fallback as the backdrop: movie details first, then TV details,
            // otherwise null so the source cover is used below. Each TMDB path is appended
            // straight after the original-size base with no separator, so it must carry its own
            // leading slash; for example "/p.jpg" yields a URL ending in "original/p.jpg".
            val tmdbPoster = state.tmdbMovieDetails?.posterPath?.let { 
                "https://image.tmdb.org/t/p/original$it" 
            } ?: state.tmdbTvDetails?.posterPath?.let {
                "https://image.tmdb.org/t/p/original$it"
            }

            // Each section is its own lazy item, so the hero, the action rows and the text blocks
            // are composed and recycled separately while scrolling.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
            ) {
                // Hero Section (backdrop, poster, title)
                item {
                    // A null name becomes an empty title rather than hiding the text. The source's
                    // fields are used only when TMDB supplied nothing. Example: a TMDB TV backdrop
                    // with no movie backdrop means the TV image is used and the first entry of the
                    // source's backdrop list is ignored.
                    MovieHeroSection(
                        title = vodInfo.info.name ?: "",
                        backdrop = tmdbBackdrop ?: vodInfo.info.backdropPath?.firstOrNull(),
                        cover = tmdbPoster ?: vodInfo.info.cover,
                        rating = vodInfo.info.rating,
                        releaseDate = vodInfo.info.releaseDate,
                        duration = vodInfo.info.duration,
                        onBack = onBack,
                    )
                }

                // Play button
                item {
                    // onPlay is passed through unchanged; preparing playback is entirely up to the
                    // caller.
                    Button(
                        onClick = onPlay,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = spacing.medium)
                            .padding(top = spacing.medium),
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = AppColors.red,
                        ),
                    ) {
                        Icon(
                            imageVector = Icons.Rounded.PlayArrow,
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                        )
                        Spacer(modifier = Modifier.width(spacing.small))
                        Text(
                            text = "Play",
                            style = MaterialTheme.typography.titleMedium,
                        )
                    }
                }

                // My List + Rate buttons
                item {
                    // Both buttons take weight 1f, so they split the row evenly whatever their
                    // labels are.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = spacing.medium)
                            .padding(bottom = spacing.medium),
                        horizontalArrangement = Arrangement.spacedBy(spacing.medium),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // My List button
                        OutlinedButton(
                            onClick = { viewModel.toggleMovieList() },
                            modifier = Modifier.weight(1f),
                            shape = RoundedCornerShape(8.dp),
                            colors = ButtonDefaults.outlinedButtonColors(
                                contentColor = AppColors.white,
                            ),
                            border = BorderStroke(1.dp, AppColors.white.copy(alpha = 0.5f)),
                        ) {
                            // The icon and the label both follow isInMovieList. After
                            // toggleMovieList, the button changes only when that flow emits, not
                            // on the tap itself.
                            Icon(
                                imageVector = if (isInMovieList) Icons.Rounded.Check else Icons.Rounded.Add,
                                contentDescription = null,
                                modifier = Modifier.size(20.dp),
                            )
                            Spacer(modifier = Modifier.width(spacing.small))
                            Text(
                                text = if (isInMovieList) "Added" else "My List",
                                style = MaterialTheme.typography.bodyMedium,
                            )
                        }

                        // Rate button
                        if (currentRating != null) {
                            // A non-null rating switches to a filled, tinted button labelled
                            // Rated. Both variants only open the dialog, so changing an existing
                            // rating goes through the same dialog as setting a new one.
                            Button(
                                onClick = { showRatingDialog = true },
                                modifier = Modifier.weight(1f),
                                shape = RoundedCornerShape(8.dp),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = AppColors.red.copy(alpha = 0.8f),
                                    contentColor = AppColors.white,
                                ),
                            ) {
                                Icon(
                                    imageVector = Icons.Rounded.Star,
                                    contentDescription = null,
                                    modifier = Modifier.size(20.dp),
                                )
                                Spacer(modifier = Modifier.width(spacing.small))
                                Text(
                                    text = "Rated",
                                    style = MaterialTheme.typography.bodyMedium,
                                )
                            }
                        } else {
                            // When nothing is rated, the outlined style matches the My List button
                            // beside it.
                            OutlinedButton(
                                onClick = { showRatingDialog = true },
                                modifier = Modifier.weight(1f),
                                shape = RoundedCornerShape(8.dp),
                                colors = ButtonDefaults.outlinedButtonColors(
                                    contentColor = AppColors.white,
                                ),
                                border = BorderStroke(1.dp, AppColors.white.copy(alpha = 0.5f)),
                            ) {
                                Icon(
                                    imageVector = Icons.Rounded.ThumbUp,
                                    contentDescription = null,
                                    modifier = Modifier.size(20.dp),
                                )
                                Spacer(modifier = Modifier.width(spacing.small))
                                Text(
                                    text = "Rate",
                                    style = MaterialTheme.typography.bodyMedium,
                                )
                            }
                        }
                    }
                }

                // Plot
                vodInfo.info.plot?.let { plot ->
                    item {
                        // This item exists only when plot is non-null; an empty plot string still
                        // adds an empty item.
                        Text(
                            text = plot,
                            modifier = Modifier.padding(horizontal = spacing.medium),
                            color = AppColors.white.copy(alpha = 0.8f),
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                }

                // Metadata (Cast, Director, Genre)
                item {
                    Spacer(modifier = Modifier.height(spacing.medium))
                    // The spacer and the metadata share one item, so the gap scrolls with the
                    // block. If cast, director and genre are all null, the item holds only the
                    // spacer.
                    MovieMetadata(
                        cast = vodInfo.info.cast,
                        director = vodInfo.info.director,
                        genre = vodInfo.info.genre,
                        modifier = Modifier.padding(horizontal = spacing.medium),
                    )
                }

                item {
                    // Trailing space keeps the last metadata row off the bottom edge when the list
                    // is scrolled to its end.
                    Spacer(modifier = Modifier.height(spacing.extraLarge))
                }
            }
        }
    }
}

/**
 * Draws a 16:9 header whose picture comes from backdrop when that is non-blank, otherwise from
 * cover. On top it stacks a fade into the page background, a back button and the title line. Blank
 * counts as absent for both images, while the text fields below are checked only for null.
 */
@Composable
private fun MovieHeroSection(
    title: String,
    backdrop: String?,
    cover: String?,
    rating: String?,
    releaseDate: String?,
    duration: String?,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Example: a blank backdrop with cover "c.jpg" gives hasBackdrop false, so the blurred-cover
    // layout is used. A backdrop of "b.jpg" ignores the cover entirely.
    val hasBackdrop = !backdrop.isNullOrBlank()
    val imageUrl = if (hasBackdrop) backdrop else cover

    Box(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(16f / 9f),
    ) {
        // Instead of cropping the cover to 16:9, this branch fills the frame with a blurred,
        // cropped copy and shows the whole cover fitted and centered on top. The else branch also
        // takes the case where both images are blank, passing that blank or null cover as its
        // model.
        if (!hasBackdrop && !cover.isNullOrBlank()) {
            // No backdrop: show blurred cover + centered cover
            SubcomposeAsyncImage(
                model = cover,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .blur(20.dp),
                loading = {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(AppColors.cardBackground),
                    )
                },
                contentScale = ContentScale.Crop,
            )
            // A 30% black layer between the blurred copy and the sharp cover keeps the centered
            // image distinct from its own background.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.3f)),
            )
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                // Full height with Fit scaling and 24dp of vertical padding keeps the whole cover
                // visible inside the frame. This image has no loading slot, so only the blurred
                // layer shows until it arrives.
                SubcomposeAsyncImage(
                    model = cover,
                    contentDescription = title,
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(vertical = 24.dp),
                    contentScale = ContentScale.Fit,
                )
            }
        } else {
            // Has backdrop (or no usable cover): use full image
            SubcomposeAsyncImage(
                model = imageUrl,
                contentDescription = title,
                modifier = Modifier.fillMaxSize(),
                loading = {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(AppColors.cardBackground),
                    )
                },
                contentScale = ContentScale.Crop,
            )
        }

        // Gradient overlay
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        colors = listOf(
                            Color.Transparent,
                            AppColors.background.copy(alpha = 0.7f),
                            AppColors.background,
                        ),
                    ),
                ),
        )

        // Back button
        IconButton(
            onClick = onBack,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding())
                .padding(8.dp)
                .size(40.dp)
                .background(Color.Black.copy(alpha = 0.5f), RoundedCornerShape(20.dp)),
        ) {
            // The icon is auto-mirrored, so it flips in right-to-left layouts. The enclosing
            // button is pushed down by the status bar inset so it stays clear of that bar when the
            // hero is drawn beneath it.
            Icon(
                imageVector = Icons.AutoMirrored.Rounded.ArrowBack,
                contentDescription = "Back",
                tint = AppColors.white,
            )
        }

        // Title and meta info at bottom
        Column(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The title sits at the bottom, where the gradient has reached the opaque page
            // background, so the white text stays readable over any image.
            Text(
                text = title,
                color = AppColors.white,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.headlineMedium,
            )
            // Separators depend on which earlier fields are non-null, so the row never starts with
            // a dot. Example: rating null, releaseDate "abcd-ef" and duration "95 min" show "abcd"
            // followed by " • 95 min".
            Row(
                modifier = Modifier.padding(top = 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A non-null rating always shows the star, even when the string itself is blank.
                rating?.let {
                    Icon(
                        imageVector = Icons.Rounded.Star,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = AppColors.yellow,
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = it,
                        color = AppColors.white,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
                releaseDate?.let {
                    // take(4) keeps only the first four characters, so a longer value shows just
                    // its leading part, and a shorter one shows in full.
                    Text(
                        text = if (rating != null) " • ${it.take(4)}" else it.take(4),
                        color = AppColors.white.copy(alpha = 0.7f),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
                duration?.let {
                    // Duration is shown exactly as given, with no formatting; only the leading
                    // separator is added.
                    Text(
                        text = if (rating != null || releaseDate != null) " • $it" else it,
                        color = AppColors.white.copy(alpha = 0.7f),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        }
    }
}

/**
 * Lists cast, director and genre as label-value rows in that fixed order, skipping each null
 * field. Empty strings still get a row.
 */
@Composable
private fun MovieMetadata(
    cast: String?,
    director: String?,
    genre: String?,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        cast?.let {
            MetadataRow(label = "Cast", value = it)
        }
        director?.let {
            MetadataRow(label = "Director", value = it)
        }
        genre?.let {
            MetadataRow(label = "Genre", value = it)
        }
    }
}

/**
 * One labelled line: a dim bold label with a trailing colon and space, then the value at higher
 * opacity. The label is measured first, so a long value wraps within the width left after it.
 */
@Composable
private fun MetadataRow(
    label: String,
    value: String,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = "$label: ",
            color = AppColors.white.copy(alpha = 0.6f),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.bodyMedium,
        )
        Text(
            text = value,
            color = AppColors.white.copy(alpha = 0.8f),
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * Offers three fixed choices and highlights the one equal to currentRating; null or any other
 * number highlights none. Tapping a row calls onRatingSelected with its number at once. Cancel or
 * a tap outside calls onDismiss. Closing after a selection is left to the caller, as
 * MovieDetailScreen does.
 */
@Composable
internal fun RatingDialog(
    currentRating: Int?,
    onDismiss: () -> Unit,
    onRatingSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Container, title, text and icon colors are set explicitly to the app palette rather than
    // taken from the Material theme defaults.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            // No confirm button needed, rating is set immediately on selection
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                // Cancel is tinted white explicitly; otherwise TextButton would use the theme's
                // content color for text buttons.
                Text("Cancel", color = AppColors.white)
            }
        },
        title = {
            Text("Rate this title")
        },
        text = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // 1 = Not for me (ThumbDown)
                RatingOption(
                    icon = Icons.Rounded.ThumbDown,
                    text = "Not for me",
                    isSelected = currentRating == 1,
                    onClick = { onRatingSelected(1) },
                )
                // 2 = I like this (ThumbUp)
                RatingOption(
                    icon = Icons.Rounded.ThumbUp,
                    text = "I like this",
                    isSelected = currentRating == 2,
                    onClick = { onRatingSelected(2) },
                )
                // 3 = Love this (Star)
                RatingOption(
                    icon = Icons.Rounded.Star,
                    text = "Love this",
                    isSelected = currentRating == 3,
                    onClick = { onRatingSelected(3) },
                )
            }
        },
        containerColor = AppColors.cardBackground,
        titleContentColor = AppColors.white,
        textContentColor = AppColors.white,
        iconContentColor = AppColors.white,
    )
}

/**
 * One tappable full-width row with an icon and a label. Selection changes the background, the tint
 * and the font weight, and adds a trailing check mark.
 */
@Composable
private fun RatingOption(
    icon: ImageVector,
    text: String,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Modifier order matters here. clip comes before clickable so the press ripple follows the
    // rounded corners. clickable comes before background and padding so the whole padded row is
    // the touch target.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .background(
                if (isSelected) AppColors.red.copy(alpha = 0.2f) else AppColors.background,
            )
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = if (isSelected) AppColors.red else AppColors.white,
        )
        Text(
            text = text,
            color = if (isSelected) AppColors.red else AppColors.white,
            style = MaterialTheme.typography.bodyLarge,
            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
        )
        if (isSelected) {
            // The weighted spacer takes all remaining width and pushes the check to the row's end.
            // Unselected rows omit it, so their content stays packed to the start.
            Spacer(modifier = Modifier.weight(1f))
            Icon(
                imageVector = Icons.Rounded.Check,
                contentDescription = "Selected",
                modifier = Modifier.size(20.dp),
                tint = AppColors.red,
            )
        }
    }
}

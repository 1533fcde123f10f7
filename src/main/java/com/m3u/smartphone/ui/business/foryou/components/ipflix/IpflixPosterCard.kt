/*
 * Draws a poster-style channel card with Jetpack Compose and a variant that can overlay the
 * channel title. IpflixPosterCard takes its image URL from TMDB metadata first and the channel
 * cover second. It shows PlaceholderPoster while the image loads, when loading fails, or when
 * neither URL is usable. On top of the image it stacks a rating badge or a text badge, an optional
 * "ON AIR" badge and a watch-progress bar. IpflixPosterCardWithTitle wraps the card without
 * passing metadata, so its cards can show only the text badge.
 */
package com.m3u.smartphone.ui.business.foryou.components.ipflix

import android.util.Log
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Movie
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material.icons.rounded.Tv
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.SubcomposeAsyncImage
import com.m3u.data.database.model.Channel
import com.m3u.data.repository.tmdb.TmdbMetadata
import com.m3u.smartphone.ui.material.model.AppColors

/**
 * Fallback artwork: a gray vertical gradient with a TV or movie icon above a shortened title. It
 * is used for the loading, error and no-URL cases alike.
 */
@Composable
private fun PlaceholderPoster(title: String) {
    // This runs each time the placeholder composes, so a slow image load can write several entries
    // for one card.
    Log.d("IpflixPosterCard", "Showing placeholder for: $title")
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(AppColors.DarkGray, AppColors.MediumGray, AppColors.DarkGray))),
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Top) {
            // The match is case-insensitive and looks anywhere in the title. "Live News" gets the
            // TV icon, and so does "Latvia Sports", because "tv" occurs inside "Latvia". Every
            // other title gets the movie icon.
            Icon(
                imageVector = if (title.contains("tv", true) || title.contains("live", true)) Icons.Rounded.Tv else Icons.Rounded.Movie,
                contentDescription = null,
                modifier = Modifier.size(40.dp),
                tint = AppColors.Red.copy(alpha = 0.6f)
            )
            Spacer(modifier = Modifier.height(8.dp))
            // take(20) cuts the title to 20 characters without adding an ellipsis. The maxLines
            // and overflow settings only act on what is left.
            Text(
                text = title.take(20),
                modifier = Modifier.padding(horizontal = 8.dp),
                color = AppColors.White.copy(alpha = 0.8f),
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                maxLines = 3,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun IpflixPosterCard(
    channel: Channel,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    modifier: Modifier = Modifier,
    metadata: TmdbMetadata? = null,
    badge: String? = null,
    width: Int = 110,
    progressPercent: Float? = null,
    showLiveBadge: Boolean = false,
    showInfo: Boolean = true,
    releaseYear: String? = null
) {
    // The width is given in dp, and the height follows from the 2:3 ratio: the default 110 gives a
    // 165dp-tall card. clip comes before background and combinedClickable, so both the fill and
    // the touch area keep the rounded corners.
    Box(
        modifier = modifier
            .width(width.dp)
            .aspectRatio(2f / 3f)
            .clip(RoundedCornerShape(8.dp))
            .background(AppColors.Background)
            .combinedClickable(
                onClick = onClick,
                onLongClick = onLongClick
            )
    ) {
        // Blank strings count as missing. A blank TMDB poster falls back to the channel cover, and
        // if both are null or blank, posterUrl is null and the placeholder is drawn.
        val posterUrl = metadata?.posterUrl?.takeIf { it.isNotBlank() } ?: channel.cover?.takeIf { it.isNotBlank() }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.Background)
        ) {
            if (posterUrl != null) {
                // SubcomposeAsyncImage composes the loading and error slots as ordinary
                // composables, which lets the placeholder serve both. Crop fills the 2:3 frame and
                // trims whatever does not fit.
                SubcomposeAsyncImage(
                    model = posterUrl,
                    contentDescription = channel.title,
                    modifier = Modifier.fillMaxSize(),
                    loading = {
                        PlaceholderPoster(channel.title)
                    },
                    error = {
                        PlaceholderPoster(channel.title)
                    },
                    contentScale = ContentScale.Crop
                )
            } else {
                PlaceholderPoster(channel.title)
            }
        }

        // Rating Badge (TMDB)
        if (metadata != null && metadata.rating > 0) {
            // Worked examples: a rating of 8.2 gets green, 6.0 gets yellow and 5.9 gets red. The
            // rating > 0 guard above means a zero rating shows no colored badge, and control falls
            // through to the text badge.
            val ratingColor = when {
                metadata.rating >= 7.5f -> Color(0xFF4CAF50).copy(alpha = 0.8f) // Green
                metadata.rating >= 6.0f -> Color(0xFFFFC107).copy(alpha = 0.8f) // Yellow
                else -> Color(0xFFF44336).copy(alpha = 0.8f) // Red
            }
            
            Box(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(4.dp)
                    .background(ratingColor, RoundedCornerShape(2.dp))
                    .padding(horizontal = 4.dp, vertical = 1.dp)
            ) {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                    Icon(
                        imageVector = Icons.Rounded.Star,
                        contentDescription = null,
                        modifier = Modifier.size(8.dp),
                        tint = Color.White.copy(alpha = 0.9f)
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    // String.format uses the default locale, so 7.46 shows as "7.5" in English and
                    // as "7,5" in locales that use a decimal comma.
                    Text(
                        text = String.format("%.1f", metadata.rating),
                        color = Color.White.copy(alpha = 0.9f),
                        fontSize = 8.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        } else if (badge != null) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(6.dp)
                    .background(AppColors.NewSeasonBadge, RoundedCornerShape(2.dp))
                    .padding(horizontal = 6.dp, vertical = 2.dp)
            ) {
                Text(
                    text = badge,
                    color = Color.White,
                    fontSize = 9.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }

        // This badge sits at TopEnd, so it can appear together with either top-left badge without
        // overlapping it.
        if (showLiveBadge) {
            // LIVE Badge
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(6.dp)
                    .background(AppColors.Red, RoundedCornerShape(2.dp))
                    .padding(horizontal = 8.dp, vertical = 3.dp)
            ) {
                Text(
                    text = "ON AIR",
                    color = Color.White,
                    fontSize = 9.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 0.5.sp
                )
            }
        }

        // Progress Bar
        if (progressPercent != null && progressPercent > 0f) {
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
            ) {
                // The track is a 3dp strip of translucent white along the bottom edge. The red
                // fill is drawn inside it, starting from the left.
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .height(3.dp)
                        .background(Color.White.copy(alpha = 0.3f))
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(progressPercent / 100f)
                            .height(3.dp)
                            .background(AppColors.Red)
                    )
                }
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun IpflixPosterCardWithTitle(
    channel: Channel,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    modifier: Modifier = Modifier,
    badge: String? = null,
    showTitle: Boolean = false,
    width: Int = 110,
    progressPercent: Float? = null,
    showLiveBadge: Boolean = false
) {
    // Box stacks its children, so the title below is drawn over the bottom of the poster rather
    // than under it.
    Box(modifier = modifier.width(width.dp)) {
        // Metadata and releaseYear are not passed and showInfo keeps its default. As a result,
        // this card always uses the text-badge path and never shows a TMDB rating or poster.
        IpflixPosterCard(
            channel = channel,
            onClick = onClick,
            onLongClick = onLongClick,
            badge = badge,
            width = width,
            progressPercent = progressPercent,
            showLiveBadge = showLiveBadge
        )
        
        if (showTitle) {
            // The title is limited to two lines with an ellipsis and uses the full, untruncated
            // channel.title, unlike the placeholder's 20-character cut.
            Text(
                text = channel.title,
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(top = 4.dp),
                color = AppColors.TextGray,
                fontSize = 11.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
    }
}

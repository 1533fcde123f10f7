/*
 * Draws a square, rounded tile for a live channel that shows the channel's cover image or a
 * fallback, with a red "LIVE" badge in the top-right corner. LiveChannelCard sizes the tile, sends
 * taps and long presses to the caller's callbacks, and stacks the logo area under the badge inside
 * one Box. PlaceholderLogo is the shared fallback, used when the cover is null or blank, while the
 * remote image loads, and when loading fails.
 */
package com.m3u.smartphone.ui.business.foryou.components.ipflix

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.SubcomposeAsyncImage
import com.m3u.data.database.model.Channel
import com.m3u.smartphone.ui.material.model.AppColors

/**
 * The tile takes its width from size in dp, and aspectRatio(1f) makes the height match, so the
 * default 90 gives a 90dp by 90dp tile. The opt-in is needed because combinedClickable is
 * experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LiveChannelCard(
    channel: Channel,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: Int = 90
) {
    // clip comes before background and combinedClickable so the fill and the press indication stay
    // inside the 8dp rounded corners.
    Box(
        modifier = modifier
            .width(size.dp)
            .aspectRatio(1f)
            .clip(RoundedCornerShape(8.dp))
            .background(AppColors.background)
            .combinedClickable(
                onClick = onClick,
                onLongClick = onLongClick
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Logo
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.background)
        ) {
            // A null or blank cover skips the image request and shows the placeholder directly.
            // The elvis only fires in that case, because let returns Unit from
            // SubcomposeAsyncImage, which is non-null.
            channel.cover?.takeIf { it.isNotBlank() }?.let { coverUrl ->
                SubcomposeAsyncImage(
                    model = coverUrl,
                    contentDescription = channel.title,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(8.dp),
                    loading = { PlaceholderLogo(channel.title) },
                    error = { PlaceholderLogo(channel.title) },
                    contentScale = ContentScale.Fit
                )
            } ?: PlaceholderLogo(channel.title)
        }

        // Badge "LIVE"
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(4.dp)
                .background(
                    color = AppColors.red,
                    shape = RoundedCornerShape(3.dp)
                )
                .padding(horizontal = 6.dp, vertical = 2.dp)
        ) {
            // The badge Box is declared after the logo Box, so it draws on top of it. Its outer
            // 4dp padding keeps it off the corner, and its inner padding sets the pill's inset
            // around the text.
            Text(
                text = "LIVE",
                color = Color.White,
                fontSize = 8.sp,
                fontWeight = FontWeight.ExtraBold,
                letterSpacing = 0.8.sp
            )
        }
    }
}

@Composable
private fun PlaceholderLogo(title: String) {
    // The dark, medium, dark vertical gradient fills the whole tile behind the icon and the title.
    androidx.compose.foundation.layout.Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(AppColors.darkGray, AppColors.mediumGray, AppColors.darkGray)
                )
            ),
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top
        ) {
            // The icon is decorative and has no content description, since the title text below it
            // names the channel.
            Icon(
                imageVector = Icons.Rounded.Tv,
                contentDescription = null,
                modifier = Modifier.size(32.dp),
                tint = AppColors.red.copy(alpha = 0.6f)
            )
            Spacer(modifier = Modifier.height(6.dp))
            // take(15) shortens the title before layout, so a 20-character title shows only its
            // first 15 characters. The two-line limit with ellipsis covers text that is still too
            // wide for a narrow tile.
            Text(
                text = title.take(15),
                modifier = Modifier.padding(horizontal = 6.dp),
                color = AppColors.white.copy(alpha = 0.8f),
                fontSize = 9.sp,
                fontWeight = FontWeight.Medium,
                textAlign = androidx.compose.ui.text.style.TextAlign.Center,
                overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
    }
}

/*
 * Draws one live TV channel as a rounded card row: a logo, then a title and category that share
 * the free width, then a favourite star. A tap on the card calls onChannelClick and a tap on the
 * star calls onToggleFavorite. The star's look comes only from isFavorite, so the caller must pass
 * the new value after a toggle.
 */
package com.m3u.smartphone.ui.business.livetv

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material.icons.rounded.StarBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.SubcomposeAsyncImage
import com.m3u.data.database.model.Channel
import com.m3u.smartphone.ui.business.livetv.components.channelImageLoading
import com.m3u.smartphone.ui.material.model.AppColors

/** A channel row: logo, title and category, and a star that adds it to or drops it from favourites. */
@Composable
fun LiveTVChannelItem(
    channel: Channel,
    onChannelClick: () -> Unit,
    onToggleFavorite: () -> Unit,
    isFavorite: Boolean,
    modifier: Modifier = Modifier
) {
    // The clip is applied before the background so the card colour gets the rounded corners.
    // clickable comes before padding, so the padded edge can be tapped too.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(AppColors.cardBackground)
            .clickable(onClick = onChannelClick)
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A 48dp logo fitted inside its box, so the whole logo is visible. The dark background
        // fills any space the logo leaves empty.
        SubcomposeAsyncImage(
            model = channel.cover,
            contentDescription = null,
            modifier = Modifier
                .size(48.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(AppColors.darkGray),
            loading = channelImageLoading,
            contentScale = ContentScale.Fit
        )
        Spacer(Modifier.width(12.dp))
        // The weight gives the text column whatever width is left after the logo and star, so long
        // titles end in an ellipsis instead of pushing the star off the row.
        androidx.compose.foundation.layout.Column(modifier = Modifier.weight(1f)) {
            Text(
                text = channel.title,
                color = AppColors.white,
                fontSize = 15.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Text(
                text = channel.category,
                color = AppColors.lightGray,
                fontSize = 12.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
        // The IconButton handles its own taps, so tapping the star toggles the favourite without
        // opening the channel.
        IconButton(onClick = onToggleFavorite) {
            // When the channel is a favourite, the star is filled and yellow; otherwise it is an
            // outline in light grey. The content description names the action a tap will take.
            Icon(
                imageVector = if (isFavorite) Icons.Rounded.Star else Icons.Rounded.StarBorder,
                contentDescription = if (isFavorite) "Remove from favorites" else "Add to favorites",
                tint = if (isFavorite) AppColors.yellow else AppColors.lightGray
            )
        }
    }
}

/*
 * Draws one pinned channel as a tappable circular cover image with its title centred beneath it,
 * and, when the caller passes isLive as true, a red badge laid over the lower edge of the circle.
 * The channel's cover and title are read directly, and taps go to the caller's onClick.
 */
package com.m3u.smartphone.ui.business.myipflix.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.m3u.data.database.model.Channel
import com.m3u.smartphone.ui.material.model.AppColors

@Composable
fun PinnedChannelIcon(
    channel: Channel,
    isLive: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The clickable modifier covers the whole column, so a tap on the image, the badge or the
    // title triggers onClick.
    Column(
        modifier = modifier.clickable(onClick = onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            // The 64.dp dark gray circle clips the image to its shape and stays visible behind it
            // while the cover loads or when nothing is drawn.
            Surface(
                modifier = Modifier.size(64.dp),
                shape = CircleShape,
                color = AppColors.darkGray
            ) {
                // Crop scales the cover to fill the whole circle rather than letting it letterbox
                // inside it.
                AsyncImage(
                    model = channel.cover,
                    contentDescription = channel.title,
                    contentScale = ContentScale.Crop
                )
            }
            if (isLive) {
                // BottomCenter alignment overrides the Box's TopStart default, placing the badge
                // 2.dp above the bottom edge of the circle.
                Surface(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 2.dp),
                    shape = RoundedCornerShape(4.dp),
                    color = AppColors.red
                ) {
                    liveLabel()
                }
            }
        }
        Spacer(modifier = Modifier.height(4.dp))
        // The 64.dp width matches the circle, so a long title is cut to one line with an ellipsis
        // instead of widening the column.
        Text(
            text = channel.title,
            modifier = Modifier.width(64.dp),
            color = AppColors.white,
            fontSize = 11.sp,
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }
}

/*
 * Shows a channel's picture in a clipped, clickable box, with the title as a text fallback: when
 * the url is null or blank only the title is drawn, and when loading fails the image's error slot
 * draws the same title centred. The titleText lambda is the single definition of that label, used
 * for the fallback, for the error slot and for the optional floating caption.
 */
package com.m3u.smartphone.ui.material.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import coil.compose.SubcomposeAsyncImage
import com.m3u.smartphone.ui.material.model.AppColors

/** How a channel picture is laid out: GRID crops it to fill its cell. */
enum class ChannelPreviewType {
    /**
     * As the only value, it makes the when over previewType exhaustive without an else, so adding
     * a value requires its own ContentScale branch.
     */
    GRID
}

/**
 * A channel picture; without a usable url, or when it fails, the title stands in its place.
 * [color] tints that title (white when null); [showFloatingText] lays the title over the picture.
 */
@Composable
fun SmartImage(
    url: String?,
    title: String,
    color: Color?,
    modifier: Modifier = Modifier,
    shape: Shape,
    backgroundColor: Color,
    previewType: ChannelPreviewType,
    showFloatingText: Boolean,
    onClick: () -> Unit
) {
    val titleText = @Composable {
        Text(
            text = title,
            modifier = Modifier.padding(8.dp),
            color = color ?: AppColors.white,
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
            maxLines = 3,
            overflow = TextOverflow.Ellipsis
        )
    }
    // Clip comes before background and clickable, so both the fill and the touch ripple keep the
    // given shape.
    Box(
        modifier = modifier
            .clip(shape)
            .background(backgroundColor)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        if (!url.isNullOrBlank()) {
            SubcomposeAsyncImage(
                model = url,
                contentDescription = title,
                modifier = Modifier.fillMaxSize(),
                error = { Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { titleText() } },
                contentScale = when (previewType) {
                    ChannelPreviewType.GRID -> ContentScale.Crop
                }
            )
            if (showFloatingText) {
                // Composed after the image, so it sits over the picture at the bottom centre.
                Box(Modifier.align(Alignment.BottomCenter)) { titleText() }
            }
        } else {
            titleText()
        }
    }
}

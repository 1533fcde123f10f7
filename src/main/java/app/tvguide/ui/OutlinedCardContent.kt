/*
 * Draws one guide entry as either an image card or a list row. When not compact and images are on,
 * Coil loads the picture to fill the card, with the caller's content optionally overlaid top-end.
 * Otherwise a Material 3 list row shows the title, supporting text, an optional thumbnail and the
 * content as trailing slot.
 */
package app.tvguide.ui

import android.content.Context
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import app.tvguide.data.GuideDetails
import app.tvguide.data.GuideEntry
import app.ui.theme.Spacing
import coil.compose.AsyncImage
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import coil.size.Size

/**
 * The caller's modifier is chained after the click handling, so whatever it adds, such as padding,
 * lies inside the clickable area.
 */
@Composable
internal fun OutlinedCardContent(
    compact: Boolean,
    showImage: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    modifier: Modifier,
    content: @Composable () -> Unit,
    entry: GuideEntry,
    showOverlay: Boolean,
    spacing: Spacing,
    context: Context,
    highlighted: Boolean,
    details: GuideDetails,
    primaryText: String,
    secondaryText: String
) {
    // For example, compact=true gives the list row whatever showImage says; only compact=false
    // with showImage=true gives the image card.
    if (!compact && showImage) {
        // Image layout: the picture fills the card and the content may be drawn over it
        Box(modifier = Modifier.combinedClickable(onLongClick = onLongClick, onClick = onClick).then(modifier)) {
            // Keyed on the URL, so recomposition reuses the request and only a new URL builds
            // another; Size.ORIGINAL loads the full-size picture rather than the view's size.
            val request = remember(entry.imageUrl) {
                ImageRequest.Builder(context)
                    .data(entry.imageUrl)
                    .size(Size.ORIGINAL)
                    .build()
            }
            // A spinner shows while loading; on failure the title, padded by spacing.medium, takes
            // the picture's place.
            SubcomposeAsyncImage(
                model = request,
                contentDescription = entry.title,
                modifier = Modifier.fillMaxWidth(),
                loading = { CircularProgressIndicator() },
                error = { Text(entry.title, modifier = Modifier.padding(spacing.medium)) },
                contentScale = ContentScale.Crop
            )
            // In this layout the caller's content is drawn only when showOverlay is set.
            if (showOverlay) {
                Box(modifier = Modifier.padding(spacing.medium).align(Alignment.TopEnd)) {
                    content()
                }
            }
        }
    } else {
        val leading: @Composable () -> Unit = {
            AsyncImage(model = entry.imageUrl, contentDescription = entry.title)
        }
        // Supporting text is primaryText when highlighted, else secondaryText; compact mode drops
        // the thumbnail, and content always fills the trailing slot here.
        ListItem(
            headlineContent = { Text(entry.title) },
            modifier = Modifier.combinedClickable(onLongClick = onLongClick, onClick = onClick).then(modifier),
            supportingContent = { Text(if (highlighted) primaryText else secondaryText) },
            leadingContent = if (compact) null else leading,
            trailingContent = content,
            colors = ListItemDefaults.colors(containerColor = Color.Transparent)
        )
    }
}

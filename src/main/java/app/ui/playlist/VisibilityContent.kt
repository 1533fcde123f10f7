/*
 * Draws a playlist's status and metadata rows, either directly or inside an animation that shows
 * them only while the playlist has EPG URLs. The animated path builds a copy of itself in mode 0
 * and calls it, so the rows are laid out in one place.
 */
package app.ui.playlist

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import app.data.UnifiedPlaylist
import app.data.epgUrls
import app.ui.epg.PlaylistMetadataRow
import app.ui.epg.PlaylistStatusRow
import app.ui.theme.Spacing

class VisibilityContent(
    private val mode: Int,
    private val playlist: UnifiedPlaylist,
    private val config: Spacing,
    private val visible: Boolean,
    private val message: Any,
    private val onDelete: () -> Unit,
    private val onClearAllClick: () -> Unit,
    private val onBack: () -> Unit
) {
    @Composable
    operator fun invoke(scope: Any) {
        when (mode) {
            0 -> Column(verticalArrangement = Arrangement.spacedBy(config.small)) {
                PlaylistStatusRow(visible, message, onDelete, onClearAllClick, null)
                PlaylistMetadataRow(playlist.autoRefresh, onBack, null)
            }
            else -> {
                val hasEpgUrls = playlist.epgUrls().isNotEmpty()
                // Same arguments with mode forced to 0, so the nested call draws the rows and does
                // not wrap them again.
                val details = VisibilityContent(0, playlist, config, visible, message, onDelete, onClearAllClick, onBack)
                // Grows from zero height at the top while fading in, and shrinks back to the top
                // on exit.
                AnimatedVisibility(
                    visible = hasEpgUrls,
                    enter = fadeIn() + expandVertically(expandFrom = Alignment.Top, initialHeight = { 0 }),
                    exit = fadeOut() + shrinkVertically(shrinkTowards = Alignment.Top, targetHeight = { 0 })
                ) {
                    details(this)
                }
            }
        }
    }
}

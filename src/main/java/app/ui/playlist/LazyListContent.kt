/*
 * Fills a lazy list in a fixed order: a field bound to programs, one bound to progress, the
 * animated details block, then items that depend on the playlist source.
 */
package app.ui.playlist

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.data.DataSource
import app.data.UnifiedPlaylist
import app.ui.epg.epgManifestItems
import app.ui.text.SeekControls
import app.ui.theme.Spacing

class LazyListContent(
    private val playlist: UnifiedPlaylist,
    private val manifest: Map<String, List<Any>>,
    private val onUpdateEpg: (String) -> Unit,
    private val programs: MutableState<String>,
    private val progress: MutableState<String>,
    private val config: Spacing,
    private val livePlaceholder: Boolean,
    private val message: Any,
    private val onEnter: () -> Unit,
    private val onBack: () -> Unit,
    private val onRetry: () -> Unit,
    private val dialogState: SeekControls
) : Function1<LazyListScope, Unit> {
    
     override fun invoke(scope: LazyListScope) {
        val titleItem = ItemContent(programs, 0)
        scope.item { titleItem(this) }
        val secondItem = ItemContent(progress, 1)
        scope.item { secondItem(this) }
        // Mode 1 wraps the status and metadata rows in a show/hide animation driven by whether the
        // playlist has EPG URLs.
        val options = VisibilityContent(1, playlist, config, livePlaceholder, message, onEnter, onBack, onRetry)
        scope.item { options(this) }
        
        val source = playlist.source
        // The source checks are independent; a source other than M3U or Xtream ends the list after
        // the three fixed items.
        if (source == DataSource.M3U) {
            scope.epgManifestItems(
                playlistUrl = playlist.url,
                manifest = manifest,
                onUpdateEpgPlaylist = onUpdateEpg
            )
        }
        if (source == DataSource.Xtream) {
            scope.item { SeekControlsPanel(dialogState) }
        }
    }
}

/*
 * Builds the bodies of bottom sheets and a list item for submitting a playlist. The options sheet
 * branches on the concrete CoreScreen subtype and shows option rows for its item, each row running
 * its callback and then onDismiss. The modal sheet loads its OverlayState once, then pairs a
 * horizontal pager with a segmented row that shares one PagerState. The submit item hands the
 * shared MutableState holders to the view model, which reads and updates them.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.data.ChannelEntity
import app.data.ChannelSelector
import app.chat.ui.PlaylistViewModel
import app.transition.OverlayState
import app.ui.theme.Spacing
import kotlinx.coroutines.CoroutineScope

/** Options of the bottom sheet opened for the item picked on [screen]. */
@Composable
fun ColumnScope.ScreenOptionsSheetContent(
    dimens: Spacing,
    screen: CoreScreen,
    onPlaylistOption: (ChannelSelector) -> Unit,
    onDismiss: () -> Unit,
    onFavouriteToggle: (ChannelEntity) -> Unit,
    onChannelOption: (ChannelEntity) -> Unit,
    onSharedChannelOption: (ChannelEntity) -> Unit,
    onExtraChannelOption: (ChannelEntity) -> Unit,
) {
    Column(
        modifier = Modifier.padding(dimens.contentPadding),
        verticalArrangement = Arrangement.spacedBy(dimens.itemSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
        // Only these three subtypes add rows; any other CoreScreen, or a null item, leaves the
        // column empty.
        when (screen) {
            is ForyouScreen -> {
                val playlist = screen.playlist
                if (playlist != null) {
                    // Each lambda calls its callback before onDismiss, so the action sees the item
                    // before the sheet closes.
                    SheetOption(2131886257, { onPlaylistOption(playlist); onDismiss() })
                }
            }
            is PlaylistScreen -> {
                val channel = screen.channel
                if (channel != null) {
                    // The label resource follows isFavourite, so the same row either adds or
                    // removes the channel depending on its current state.
                    SheetOption(
                        if (channel.isFavourite) 2131886268 else 2131886269,
                        { onFavouriteToggle(channel); onDismiss() },
                    )
                    SheetOption(2131886270, { onChannelOption(channel); onDismiss() })
                    SheetOption(2131886267, { onSharedChannelOption(channel); onDismiss() })
                    SheetOption(2131886271, { onExtraChannelOption(channel); onDismiss() })
                }
            }
            is FavouriteScreen -> {
                // The favourites sheet offers only the favourite toggle and the shared option, a
                // subset of the playlist sheet's four rows.
                val channel = screen.channel
                if (channel != null) {
                    SheetOption(
                        if (channel.isFavourite) 2131886268 else 2131886269,
                        { onFavouriteToggle(channel); onDismiss() },
                    )
                    SheetOption(2131886267, { onSharedChannelOption(channel); onDismiss() })
                }
            }
        }
    }
}

/** Content of a modal bottom sheet: a title, a pager with one page per group and a segmented row to switch pages. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun <S> ColumnScope.ModalSheetContent(
    target: OverlayState,
    dimens: Spacing,
    channelGroups: Map<Int, List<ChannelEntity>>,
    selections: Map<Int, S>,
    controller: PagerState,
    onSelect: (Int) -> Unit,
    onAction: (String, ChannelEntity?) -> Unit,
    scope: CoroutineScope,
) {
    // Keyed on Unit, so load runs once when this content enters composition and not on later
    // recompositions.
    LaunchedEffect(Unit) {
        target.load()
    }
    Text(
        stringResource(2131886222),
        modifier = Modifier.padding(horizontal = dimens.contentPadding),
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.titleMedium,
    )
    val padding = dimens.contentPadding
    Spacer(Modifier.height(padding))
    // The three lists follow the maps' iteration order, so a page index takes the same position in
    // each, e.g. groups {3: a, 7: b} give page 1 the key 7 and list b, plus the second value of
    // selections. Selections are matched by position, not by key.
    val keys = remember(channelGroups) { channelGroups.map { it.key } }
    val pages = remember(channelGroups) { channelGroups.map { it.value } }
    val selected = remember(selections) { selections.map { it.value } }
    // The page count comes from controller, so it must not exceed the number of groups or
    // selections, or the indexing below fails.
    HorizontalPager(
        state = controller,
        modifier = Modifier.height(240.dp),
        verticalAlignment = Alignment.Top,
    ) { page ->
        SheetPage(keys[page], pages[page], selected[page], onSelect, onAction)
    }
    SingleChoiceSegmentedButtonRow(
        modifier = Modifier.fillMaxWidth().padding(horizontal = padding, vertical = dimens.itemSpacing),
        space = 0.dp,
    ) {
        // Shares controller and scope with the pager, so tapping a segment and swiping both act on
        // the same PagerState.
        GroupSegments(channelGroups, controller, scope)
    }
}

/** Full-width submit button, enabled once both fields are filled and nothing is loading. */
@Composable
fun <T> LazyItemScope.SubmitButtonItem(
    scope: CoroutineScope,
    viewModel: PlaylistViewModel,
    snackbarHostState: SnackbarHostState,
    loadingState: MutableState<Boolean>,
    nameState: MutableState<String>,
    urlState: MutableState<String>,
    statusState: MutableState<T>,
    dimens: Spacing,
) {
    // Remembered per scope and viewModel; the state holders are passed as objects, so submit reads
    // their current values at click time.
    val onClick = remember(scope, viewModel) {
        { viewModel.submit(scope, snackbarHostState, loadingState, nameState, urlState, statusState) }
    }
    Button(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        enabled = !loadingState.value && !nameState.value.isBlank() && !urlState.value.isBlank(),
    ) {
        SubmitButtonLabel(dimens, loadingState)
    }
}

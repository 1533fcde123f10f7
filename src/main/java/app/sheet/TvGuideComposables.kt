/*
 * Builds the playback-side sheets, dialogs and the scrollable TV guide used around the player, all
 * as stateless composables that take their data and callbacks from the caller. PlayerScaffold
 * places header, body, footer and an optional side panel inside an overlay host. ProgrammeGrid
 * feeds ChannelProgrammeRow, which stacks a channel strip (PlaybackOptionsSheet with ModalContent
 * items) and a time-based programme grid (ProgrammeList with ProgrammeCell and TimeLabel).
 * Programme positions come from millisecond offsets against the range start, scaled by an animated
 * per-hour cell height. Reminder toggling and scroll-to-selection or scroll-to-now run only while
 * the caller reports the view as focused.
 */
package app.sheet

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.displayCutoutPadding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeGestures
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.LocalAbsoluteTonalElevation
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.TooltipState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.rememberTooltipState
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import app.dlna.DlnaDevice
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.Programme
import app.model.ProgrammeRange
import app.overlay.OverlayHost
import app.transition.OverlayState
import app.paging.PagedItems
import app.player.PlayerActions
import app.player.TrackFormat
import app.settings.rememberSettings
import app.theme.AccentFontFamily
import app.theme.Motion
import com.m3u.smartphone.ui.material.model.LocalSpacing as Spacing
import androidx.compose.foundation.shape.RoundedCornerShape as CornerShape
import app.ui.FadingEdge
import app.ui.fadingEdges
import app.di.TimeFormats
import eu.wewox.minabox.MinaBox
import eu.wewox.minabox.MinaBoxItem
import eu.wewox.minabox.MinaBoxState
import eu.wewox.minabox.rememberMinaBoxState
import java.util.Locale
import kotlin.math.roundToInt
import kotlin.time.Clock
import kotlin.time.Duration.Companion.seconds
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * Draws the channel strip as a vertical list or, when horizontal is true, a single row with fading
 * start and end edges. The same LazyListState goes to ReminderEffect, so the selected channel is
 * scrolled into view while focused.
 */
@Composable
fun PlaybackOptionsSheet(
    channelList: ChannelListState,
    isFocused: Boolean,
    modifier: Modifier = Modifier,
    horizontal: Boolean,
) {
    val spacing = Spacing.current
    val listState = rememberLazyListState()
    ReminderEffect(channelList, isFocused, listState)
    // Built once per channelList/horizontal pair and shared by both list types, so item generation
    // is identical in either orientation.
    val content: LazyListScope.() -> Unit = remember(channelList, horizontal) {
        {
            // Emits one slot per paged position; the index is compared with selectedIndex to mark
            // the current channel.
            items(channelList.channels.itemCount) { index ->
                val channel = channelList.channels[index]
                // Positions whose page is not loaded yet return null and render nothing, which
                // keeps indices aligned with the paged source.
                if (channel != null) {
                    ModalContent(channel, index == channelList.selectedIndex, horizontal)
                }
            }
        }
    }
    if (!horizontal) {
        LazyColumn(
            modifier = modifier,
            state = listState,
            contentPadding = PaddingValues(spacing.large),
            verticalArrangement = Arrangement.spacedBy(spacing.large),
            content = content,
        )
    } else {
        // The fading edges are applied before the caller's modifier, so caller sizing wraps an
        // already faded row; unlike the column, no content padding or item spacing is set here.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .fadingEdges(MaterialTheme.colorScheme.surface, listOf(FadingEdge.Start, FadingEdge.End))
                .then(modifier),
            state = listState,
            content = content,
        )
    }
}

/**
 * Renders one channel either as a filled button (used in the horizontal row) or as a list row,
 * with colors inverted for the selected channel.
 */
@Composable
fun ModalContent(
    channel: Channel,
    selected: Boolean,
    asButton: Boolean,
    modifier: Modifier = Modifier,
) {
    val spacing = Spacing.current
    val actions = PlayerActions.current
    val coroutineScope = rememberCoroutineScope()
    // Selected items swap roles: the container takes onSurface and the text takes a tinted surface
    // color, so the current channel reads as a solid inverted chip.
    val containerColor = if (!selected) {
        // The spacing value is used as the tonal elevation, which lightens the container for
        // unselected items.
        MaterialTheme.colorScheme.surfaceColorAtElevation(spacing.large)
    } else {
        MaterialTheme.colorScheme.onSurface
    }
    val contentColor = if (!selected) {
        MaterialTheme.colorScheme.onSurface
    } else {
        MaterialTheme.colorScheme.surfaceColorAtElevation(spacing.medium)
    }
    val content: @Composable () -> Unit = {
        Text(
            text = channel.name,
            modifier = Modifier.padding(spacing.small),
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
    // Tapping the already playing channel is a no-op; any other channel starts playback through
    // the player actions.
    val onClick: () -> Unit = {
        if (!selected) {
            // The launch runs in this composable's scope, so a pending play call is cancelled if
            // the item leaves composition.
            coroutineScope.launch { actions.play(channel) }
        }
    }
    if (asButton) {
        Button(
            onClick = onClick,
            modifier = modifier,
            shape = RoundedCornerShape(spacing.large),
            colors = ButtonDefaults.buttonColors(containerColor = containerColor, contentColor = contentColor),
            elevation = ButtonDefaults.buttonElevation(defaultElevation = spacing.extraSmall),
        ) {
            content()
        }
    } else {
        // Clickable is applied before the caller's modifier, so the whole padded row stays the tap
        // target.
        ListItem(
            headlineContent = { content() },
            modifier = Modifier.clickable(onClick = onClick).then(modifier),
            colors = ListItemDefaults.colors(containerColor = containerColor, headlineColor = contentColor),
        )
    }
}

/**
 * Shows only a close button in the top end corner that calls onExit.
 */
@Composable
fun PlayerSettingsScreen(
    onExit: () -> Unit,
    modifier: Modifier,
) {
    Box(modifier = modifier) {
        IconButton(
            onClick = onExit,
            modifier = Modifier.align(Alignment.TopEnd),
        ) {
            Icon(imageVector = Icons.Default.Close, contentDescription = null)
        }
    }
}

/**
 * Shows a large text banner that scales up from 65% and fades in, and reverses the same way when
 * hidden.
 */
@Composable
fun AnimatedTitleBanner(
    visible: Boolean,
    text: String,
    modifier: Modifier,
) {
    val configuration = LocalConfiguration.current
    // Read so the banner recomposes when the motion settings change.
    Motion.current
    val spacing = Spacing.current
    // The font size follows screen height: an 800 dp tall screen gives 800 / 10 = 80 sp text.
    val screenHeight = remember(configuration.screenHeightDp) { configuration.screenHeightDp.dp }
    // Enter and exit both take 800 ms, with scale and fade running together.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier.padding(spacing.large),
        enter = scaleIn(tween(800), initialScale = 0.65f) + fadeIn(tween(800)),
        exit = scaleOut(tween(800), targetScale = 0.65f) + fadeOut(tween(800)),
    ) {
        Text(text = text, fontSize = (screenHeight.value / 10f).sp)
    }
}

/**
 * Draws a horizontal "now" line across its width with the formatted time on a pill centered over
 * it.
 */
@OptIn(ExperimentalTime::class)
@Composable
fun TimeLabel(
    timeMs: Long,
    modifier: Modifier = Modifier,
) {
    val spacing = Spacing.current
    val use24Hour = rememberSettings().use24HourClock
    val lineColor = MaterialTheme.colorScheme.error
    val labelColor = MaterialTheme.colorScheme.onError
    // Routes timeMs through state so the formatted text is recomputed only when the timestamp
    // actually changes.
    val currentTime by rememberUpdatedState(timeMs)
    val formatted = remember(currentTime) {
        // Converts epoch milliseconds to local wall time in the device's current zone before
        // formatting in 12- or 24-hour style.
        TimeFormats.formatTime(
            Instant.fromEpochMilliseconds(currentTime).toLocalDateTime(TimeZone.currentSystemDefault()),
            use24Hour,
            false,
        )
    }
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // The line is drawn through the vertical middle of a 24 dp strip, 2 dp thick, beneath the
        // label (z-index 2 versus 4).
        Canvas(
            modifier = Modifier
                .height(24.dp)
                .fillMaxWidth()
                .zIndex(2f),
        ) {
            drawLine(
                color = lineColor,
                start = Offset(0f, size.height / 2f),
                end = Offset(size.width, size.height / 2f),
                strokeWidth = 2.dp.toPx(),
            )
        }
        // Modifier order matters: the outer padding insets the pill from the edges, then clip and
        // background shape it, and the inner padding spaces the text inside the pill.
        Text(
            text = formatted,
            modifier = Modifier
                .padding(horizontal = spacing.large)
                .clip(RoundedCornerShape(spacing.medium))
                .zIndex(4f)
                .background(lineColor)
                .padding(horizontal = spacing.small),
            color = labelColor,
            style = MaterialTheme.typography.labelMedium.copy(fontFamily = AccentFontFamily),
        )
    }
}

/**
 * A list row for one DLNA device with a play icon; clicking forwards to onClick.
 */
@Composable
fun IconActionButton(
    device: DlnaDevice,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    ListItem(
        headlineContent = { Text(text = device.name) },
        modifier = modifier.clickable(onClick = onClick),
        leadingContent = { Icon(imageVector = Icons.Default.PlayArrow, contentDescription = null) },
    )
}

/**
 * Bottom sheet listing discovered DLNA devices, a progress spinner while searching, and a button
 * to open the stream in an external player.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DlnaDeviceDialog(
    visible: Boolean,
    devices: List<DlnaDevice>,
    searching: Boolean,
    maskState: OverlayState,
    onDismiss: () -> Unit,
    connectDlnaDevice: (DlnaDevice) -> Unit,
    openInExternalPlayer: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val spacing = Spacing.current
    val sheetState = rememberModalBottomSheetState()
    val title = stringResource(2131886224)
    // Drives the sheet's show or hide animation whenever visible changes.
    LaunchedEffect(visible) {
        if (visible) {
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }
    // The sheet is only composed while visible, so onDismiss is the way the user closes it.
    if (visible) {
        ModalBottomSheet(onDismissRequest = onDismiss, modifier = modifier, sheetState = sheetState) {
            Column(modifier = Modifier.padding(spacing.medium)) {
                Text(text = title, style = MaterialTheme.typography.titleMedium)
                // Each device row passes its own device to connectDlnaDevice.
                devices.forEach { device ->
                    IconActionButton(device = device, onClick = { connectDlnaDevice(device) })
                }
                if (searching) {
                    CircularProgressIndicator()
                }
                TextButton(onClick = openInExternalPlayer) {
                    Icon(imageVector = Icons.Default.PlayArrow, contentDescription = null)
                }
            }
        }
    }
}

/**
 * A track row whose colors invert when selected, numbered from 1 rather than from the zero-based
 * index.
 */
@Composable
fun TrackItem(
    format: TrackFormat,
    index: Int,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val scheme = MaterialTheme.colorScheme
    val surface = if (selected) scheme.onSurface else scheme.surface
    val onSurface = if (selected) scheme.surface else scheme.onSurface
    val surfaceVariant = if (selected) scheme.onSurfaceVariant else scheme.surfaceVariant
    val onSurfaceVariant = if (selected) scheme.surfaceVariant else scheme.onSurfaceVariant
    // Overriding the scheme in a nested theme makes ListItem's default colors pick up the swapped
    // surface and variant colors without passing colors explicitly.
    MaterialTheme(
        colorScheme = scheme.copy(
            surface = surface,
            onSurface = onSurface,
            surfaceVariant = surfaceVariant,
            onSurfaceVariant = onSurfaceVariant,
        ),
    ) {
        ListItem(
            headlineContent = { Text(text = format.label) },
            modifier = Modifier.clickable(onClick = onClick),
            leadingContent = { Text(text = (index + 1).toString()) },
        )
    }
}

/**
 * Bottom sheet for choosing tracks, with one pager page per track type key and a button row to
 * jump between pages.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TrackSelectionDialog(
    visible: Boolean,
    formats: Map<Int, List<TrackFormat>>,
    selectedFormats: Map<Int, TrackFormat>,
    maskState: OverlayState?,
    onDismiss: () -> Unit,
    onChooseTrack: (Int, TrackFormat) -> Unit,
    onClearTrack: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    val spacing = Spacing.current
    val sheetState = rememberModalBottomSheetState()
    // Page count follows the map size, and page N maps to the Nth key in the map's iteration
    // order, both in the buttons and in the pager.
    val pagerState = rememberPagerState { formats.size }
    val coroutineScope = rememberCoroutineScope()
    LaunchedEffect(visible) {
        if (visible) {
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }
    if (visible) {
        ModalBottomSheet(onDismissRequest = onDismiss, modifier = modifier, sheetState = sheetState) {
            Row(horizontalArrangement = Arrangement.spacedBy(spacing.small)) {
                // Each button animates the pager to its key's page; the key is shown as its
                // integer text.
                formats.keys.forEachIndexed { page, type ->
                    TextButton(onClick = { coroutineScope.launch { pagerState.animateScrollToPage(page) } }) {
                        Text(text = type.toString())
                    }
                }
            }
            HorizontalPager(state = pagerState) { page ->
                val type = formats.keys.elementAt(page)
                Column(modifier = Modifier.padding(spacing.medium)) {
                    formats.getValue(type).forEachIndexed { index, format ->
                        val isSelected = selectedFormats[type] == format
                        TrackItem(
                            format = format,
                            index = index,
                            selected = isSelected,
                            onClick = {
                                if (isSelected) onClearTrack(type) else onChooseTrack(type, format)
                            },
                        )
                    }
                }
            }
        }
    }
}

/**
 * A small rounded surface showing an optional icon followed by a value text.
 */
@Composable
fun ValueChip(
    imageVector: ImageVector?,
    value: String,
    modifier: Modifier,
) {
    val spacing = Spacing.current
    Surface(
        modifier = modifier.clip(RoundedCornerShape(10)),
        color = MaterialTheme.colorScheme.surface,
        contentColor = MaterialTheme.colorScheme.onSurface,
    ) {
        Row(
            modifier = Modifier.padding(horizontal = spacing.medium, vertical = spacing.small),
            horizontalArrangement = Arrangement.spacedBy(spacing.small),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (imageVector != null) {
                Icon(imageVector = imageVector, contentDescription = null)
            }
            Text(text = value)
        }
    }
}

/**
 * An icon button wrapped in a plain tooltip that shows contentDescription.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ContentDescriptionButton(
    state: OverlayState,
    imageVector: ImageVector?,
    label: String?,
    onClick: () -> Unit,
    contentDescription: String,
    modifier: Modifier = Modifier,
    tooltipState: TooltipState = rememberTooltipState(),
    tint: Color,
    enabled: Boolean = true,
) {
    TooltipBox(
        positionProvider = TooltipDefaults.rememberPlainTooltipPositionProvider(),
        tooltip = { PlainTooltip { Text(text = contentDescription) } },
        state = tooltipState,
    ) {
        IconButton(onClick = onClick, modifier = modifier, enabled = enabled) {
            // The icon wins when both icon and label are given; with neither, the button has no
            // visible content.
            if (imageVector != null) {
                Icon(imageVector = imageVector, contentDescription = contentDescription, tint = tint)
            } else if (label != null) {
                Text(text = label, color = tint)
            }
        }
    }
}

/**
 * Lays out player controls inside an overlay host padded away from system gesture areas.
 */
@Composable
fun PlayerScaffold(
    state: OverlayState,
    header: @Composable () -> Unit,
    body: @Composable () -> Unit,
    footer: @Composable () -> Unit,
    modifier: Modifier,
    placeholder: @Composable () -> Unit = {},
    sidePanel: @Composable () -> Unit,
) {
    val configuration = LocalConfiguration.current
    val spacing = Spacing.current
    val overlayOpenAlpha = 0.54f
    val overlayOpenBaseColor = Color.Black
    // The scrim is black at 54% alpha and content defaults to white.
    OverlayHost(
        state = state,
        modifier = modifier.windowInsetsPadding(WindowInsets.safeGestures),
        scrimColor = overlayOpenBaseColor.copy(alpha = overlayOpenAlpha),
        contentColor = Color.White,
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(spacing.medium),
        ) {
            // Header and body stack from the top start; the footer sits at the bottom center on
            // top of the same box.
            Column(modifier = Modifier.align(Alignment.TopStart)) {
                header()
                body()
            }
            Box(modifier = Modifier.align(Alignment.BottomCenter)) {
                footer()
            }
            // The side panel is shown only in landscape; a square screen, where width equals
            // height, does not show it.
            if (configuration.screenWidthDp > configuration.screenHeightDp) {
                Box(modifier = Modifier.align(Alignment.CenterEnd)) {
                    sidePanel()
                }
            }
        }
    }
}

/**
 * Wraps the channel and programme row in a background that is rectangular in portrait and rounded
 * on its start corners otherwise.
 */
@Composable
fun ProgrammeGrid(
    selectedChannelTitle: String,
    selectedChannelSubtitle: String,
    selectedChannelIndex: Int,
    showChannels: Boolean,
    showProgrammes: Boolean,
    isFocused: Boolean,
    channels: PagedItems<Channel>,
    programmes: PagedItems<Programme>,
    programmeRange: ProgrammeRange,
    modifier: Modifier = Modifier,
    programmeReminderIds: List<Int>,
    onRemindProgramme: (Programme) -> Unit,
    onCancelRemindProgramme: (Programme) -> Unit,
) {
    val configuration = LocalConfiguration.current
    val spacing = Spacing.current
    val shape = if (configuration.screenWidthDp < configuration.screenHeightDp) {
        RectangleShape
    } else {
        // Arguments are top start, top end, bottom end, bottom start, so only the start-side
        // corners are rounded.
        CornerShape(spacing.large, 0.dp, 0.dp, spacing.large)
    }
    // Unspecified always falls through, so these resolve to the theme's background and
    // onBackground colors.
    val backgroundColor = Color.Unspecified.takeOrElse { MaterialTheme.colorScheme.background }
    val contentColor = Color.Unspecified.takeOrElse { MaterialTheme.colorScheme.onBackground }
    Box(
        modifier = Modifier
            .clip(shape)
            .drawBehind { drawRect(backgroundColor) }
            .then(modifier),
    ) {
        // Resets absolute tonal elevation to 0 so nested surfaces start from the grid's own
        // background instead of an inherited elevation tint.
        CompositionLocalProvider(
            LocalAbsoluteTonalElevation provides 0.dp,
            LocalContentColor provides contentColor,
        ) {
            ChannelProgrammeRow(
                title = selectedChannelTitle,
                subtitle = selectedChannelSubtitle,
                selectedChannelIndex = selectedChannelIndex,
                showChannels = showChannels,
                showProgrammes = showProgrammes,
                isFocused = isFocused,
                channels = channels,
                programmes = programmes,
                programmeRange = programmeRange,
                programmeReminderIds = programmeReminderIds,
                modifier = Modifier.padding(horizontal = spacing.extraSmall),
                onProgrammePressed = { programme ->
                    if (programme.id in programmeReminderIds) {
                        onCancelRemindProgramme(programme)
                    } else {
                        onRemindProgramme(programme)
                    }
                },
            )
        }
    }
}

/**
 * Stacks an optional title block, the channel strip and the programme grid in one column, adapting
 * to orientation and focus.
 */
@Composable
fun ChannelProgrammeRow(
    title: String,
    subtitle: String,
    selectedChannelIndex: Int,
    showChannels: Boolean,
    showProgrammes: Boolean,
    isFocused: Boolean,
    channels: PagedItems<Channel>,
    programmes: PagedItems<Programme>,
    programmeRange: ProgrammeRange,
    programmeReminderIds: List<Int>,
    modifier: Modifier = Modifier,
    onProgrammePressed: (Programme) -> Unit,
) {
    val configuration = LocalConfiguration.current
    val spacing = Spacing.current
    val isPortrait = configuration.screenWidthDp < configuration.screenHeightDp
    Column(
        modifier = Modifier
            .fillMaxSize()
            .then(if (!isPortrait) modifier.displayCutoutPadding() else modifier)
            .padding(vertical = spacing.large),
        verticalArrangement = Arrangement.spacedBy(spacing.medium),
    ) {
        // The title and subtitle appear only when focused in portrait; the subtitle is trimmed and
        // uppercased with the root locale so casing does not depend on the device language.
        if (isFocused && isPortrait) {
            Column(modifier = Modifier.padding(horizontal = spacing.large)) {
                Text(
                    text = title.trim(),
                    modifier = Modifier.basicMarquee(),
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.titleMedium,
                )
                Text(
                    text = subtitle.trim().uppercase(Locale.ROOT),
                    modifier = Modifier.basicMarquee(),
                    color = LocalContentColor.current.copy(alpha = 0.54f),
                    fontFamily = AccentFontFamily,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
        }
        // When programmes are hidden the channel strip turns horizontal; when both show, it stays
        // a vertical list.
        if (showChannels) {
            PlaybackOptionsSheet(
                channelList = ChannelListState(channels, selectedChannelIndex),
                isFocused = isFocused,
                horizontal = !showProgrammes,
            )
        }
        if (showProgrammes) {
            // weight(1f) lets the grid take all remaining column height after the title and
            // channel strip.
            ProgrammeList(
                isFocused = isFocused,
                programmes = programmes,
                range = programmeRange,
                programmeReminderIds = programmeReminderIds,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                onProgrammePressed = onProgrammePressed,
            )
        }
    }
}

/**
 * Lays out programmes on a two-dimensional scrolling grid where each channel is a column and time
 * runs downward, with a live "now" label tied to scroll position.
 */
@OptIn(ExperimentalTime::class)
@Composable
fun ProgrammeList(
    isFocused: Boolean,
    programmes: PagedItems<Programme>,
    range: ProgrammeRange,
    programmeReminderIds: List<Int>,
    modifier: Modifier,
    state: MinaBoxState = rememberMinaBoxState(),
    cellHeight: Float = 256f,
    channelWidth: Float = 16f,
    timelineHeight: Float = 48f,
    scrollOffset: Int = -120,
    onProgrammePressed: (Programme) -> Unit,
) {
    val spacing = Spacing.current
    val tick = 1.seconds
    // Ticks once per second; the loop stops when the composable leaves composition because
    // produceState cancels its coroutine.
    val now = produceState(Clock.System.now().toEpochMilliseconds()) {
        while (true) {
            delay(tick)
            value = Clock.System.now().toEpochMilliseconds()
        }
    }
    val coroutineScope = rememberCoroutineScope()
    val zoom = remember { mutableStateOf(ZoomLevel.DEFAULT) }
    // Double tap resets the zoom level to its default; the animated cell height then eases to the
    // new size.
    val gestureModifier = Modifier.pointerInput(Unit) {
        detectTapGestures(onDoubleTap = { zoom.value = ZoomLevel.DEFAULT })
    }
    val cellHeightState = animateFloatAsState(zoom.value.factor * cellHeight, label = "minabox-cell-height")
    // Vertical position of the current time inside the guide.
    val nowOffset = remember(range.start) {
        // Hours since range start times the pixel height of one hour. With the default 256 f and a
        // factor of 1, a time 90 minutes after the start gives 1.5 × 256 = 384; a time before the
        // start gives a negative offset.
        derivedStateOf { (now.value - range.start) / 3_600_000f * cellHeightState.value }
    }
    // Held as updated state so coroutines started earlier still read the current grid state and
    // offset when they run.
    val scrollToNow = rememberUpdatedState<suspend () -> Unit> {
        // With scrollOffset -120, the example 384 scrolls to 264, leaving the current time 120
        // pixels below the top of the viewport.
        state.animateTo(0f, nowOffset.value + scrollOffset)
    }
    // The auto-scroll starts each time the list becomes focused and is cancelled if focus is lost
    // before it finishes.
    if (isFocused) {
        LaunchedEffect(Unit) {
            // MinaBox can scroll only once it is laid out (its translation is set then).
            snapshotFlow { state.translate }.first { it != null }
            scrollToNow.value()
        }
    }
    // The time label is placed in the same box as the grid so it can overlay it.
    BoxWithConstraints {
        MinaBox(
            modifier = modifier.then(gestureModifier),
            state = state,
        ) {
            // Each programme's rectangle is computed from its channel index and time span.
            items(
                count = programmes.itemCount,
                layoutInfo = { index ->
                    val programme = programmes[index]
                    val start = programme?.start ?: range.start
                    val end = programme?.end ?: start
                    MinaBoxItem(
                        x = channelWidth + (programme?.channelIndex ?: 0) * cellHeightState.value,
                        y = timelineHeight + (start - range.start) / 3_600_000f * cellHeightState.value,
                        width = cellHeightState.value,
                        height = (end - start) / 3_600_000f * cellHeightState.value,
                    )
                },
            ) { index ->
                val programme = programmes[index]
                // An unloaded programme gets a zero-height box at the range start in the first
                // column and draws nothing.
                if (programme != null) {
                    ProgrammeCell(
                        programme = programme,
                        highlighted = programme.id in programmeReminderIds,
                        modifier = Modifier.padding(spacing.extraSmall),
                        onClick = { onProgrammePressed(programme) },
                    )
                }
            }
        }
        // Following the grid's vertical translation keeps the line aligned with programmes while
        // scrolling; before layout the translation is null and treated as 0. Tapping the label
        // scrolls back to now.
        TimeLabel(
            timeMs = now.value,
            modifier = Modifier
                .offset { IntOffset(0, (nowOffset.value + timelineHeight - (state.translate?.y ?: 0f)).roundToInt()) }
                .clickable { coroutineScope.launch { scrollToNow.value() } },
        )
    }
}

/**
 * One programme box showing its title and local start time, with a springy press scale and a color
 * that marks reminders.
 */
@OptIn(ExperimentalTime::class)
@Composable
fun ProgrammeCell(
    programme: Programme,
    highlighted: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The pointer handler is keyed on Unit and never restarts, so it reads the click callback
    // through updated state to always call the latest one.
    val currentOnClick = rememberUpdatedState(onClick)
    val spacing = Spacing.current
    val use24Hour = rememberSettings().use24HourClock
    val content: @Composable () -> Unit = {
        Column(modifier = Modifier.padding(spacing.small)) {
            Text(
                text = programme.title,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.labelLarge,
            )
            Text(
                text = TimeFormats.formatTime(
                    Instant.fromEpochMilliseconds(programme.start).toLocalDateTime(TimeZone.currentSystemDefault()),
                    use24Hour,
                    false,
                ),
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
    val haptic = LocalHapticFeedback.current
    var pressed by remember { mutableStateOf(false) }
    // A low damping ratio of 0.2 makes the cell bounce slightly as it shrinks to 95% and springs
    // back.
    val scale by animateFloatAsState(
        if (pressed) 0.95f else 1f,
        spring(dampingRatio = 0.2f, stiffness = 400f),
        label = "programme-cell-scale",
    )
    // Highlighted cells, those with a reminder, use the strong tertiary color; others use the
    // tertiary container color, and both transitions animate.
    val containerColor by animateColorAsState(
        if (highlighted) MaterialTheme.colorScheme.tertiary else MaterialTheme.colorScheme.tertiaryContainer,
        label = "programme-cell-color",
    )
    val contentColor by animateColorAsState(
        if (highlighted) MaterialTheme.colorScheme.onTertiary else MaterialTheme.colorScheme.onTertiaryContainer,
        label = "programme-cell-color",
    )
    val border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline)
    // The argument 4 is a percentage of the cell size.
    val shape = RoundedCornerShape(4)
    Surface(
        modifier = Modifier
            .pointerInput(Unit) {
                // onPress keeps the cell pressed until the finger lifts or the gesture is
                // cancelled; pressed is reset in both cases because tryAwaitRelease returns either
                // way.
                detectTapGestures(
                    onPress = {
                        pressed = true
                        tryAwaitRelease()
                        pressed = false
                    },
                    onTap = {
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                        currentOnClick.value()
                    },
                )
            }
            .graphicsLayer {
                // Scale is applied in the graphics layer, so the press animation does not change
                // layout or move neighboring cells.
                scaleX = scale
                scaleY = scale
            }
            .then(modifier),
        shape = shape,
        color = containerColor,
        contentColor = contentColor,
        border = border,
        content = content,
    )
}

/**
 * While enabled, scrolls the list to the selected channel, placing it 120 pixels past the list's
 * leading edge.
 */
@Composable
fun ReminderEffect(
    channelList: ChannelListState,
    enabled: Boolean,
    listState: LazyListState,
    scrollOffset: Int = -120,
) {
    if (enabled) {
        val channels = channelList.channels
        val index = channelList.selectedIndex
        // Keyed on the paged data version, so it reruns when the data changes or when enabled
        // turns true, using the selected index read at that moment; a change of selectedIndex
        // alone does not trigger a scroll.
        LaunchedEffect(channels.state.value.version) {
            listState.animateScrollToItem(index, scrollOffset)
        }
    }
}

/**
 * An alert dialog titled with an integer value that reports that value on confirm and dismisses on
 * cancel.
 */
@Composable
fun ConfirmDialog(
    initialValue: Int,
    onDismiss: () -> Unit,
    onConfirm: (Int) -> Unit,
) {
    // Remembered once, so later changes to initialValue do not reset the dialog's value.
    val state = remember { mutableStateOf(initialValue) }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { onConfirm(state.value) }) {
                Text(text = stringResource(android.R.string.ok))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(text = stringResource(android.R.string.cancel))
            }
        },
        icon = { Icon(imageVector = Icons.Default.Notifications, contentDescription = null) },
        title = { Text(text = state.value.toString()) },
    )
}

/**
 * A vertical drag strip that reports the new absolute pane width rather than the raw delta, and
 * also accepts a tap.
 */
@Composable
fun DragHandle(
    leftPaneWidth: Float,
    onDragStart: () -> Unit,
    onDragEnd: () -> Unit,
    onDrag: (Float) -> Unit,
    onClick: () -> Unit,
    modifier: Modifier,
    handleWidth: Float,
    enabled: Boolean,
) {
    // The draggable state's lambda is remembered, so it reads the width through updated state; for
    // example, a width of 300 and a delta of 12 report 312.
    val currentPaneWidth = rememberUpdatedState(leftPaneWidth)
    BoxWithConstraints(modifier = modifier) {
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(handleWidth.dp)
                .draggable(
                    state = rememberDraggableState { delta -> onDrag(currentPaneWidth.value + delta) },
                    orientation = Orientation.Horizontal,
                    enabled = enabled,
                    onDragStarted = { onDragStart() },
                    onDragStopped = { onDragEnd() },
                )
                .clickable(enabled = enabled, onClick = onClick),
        )
    }
}

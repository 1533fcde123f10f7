/*
 * Draws the full-screen channel player from ChannelViewModel's flows; each flow is collected with
 * the lifecycle, and most user actions call straight back into the view model. Local Compose state
 * covers the rest: whether the controls and the track dialog show, the polled position and
 * duration, a pending seek, and the brightness that the vertical drag changes. Effects tie these
 * to the activity, writing brightness into the window attributes and keeping the screen on while
 * playback runs. The screen is a column of video, overlay, controls, seek bar, now and next, and
 * the programme grid, with the track dialog composed beside it.
 */
package com.m3u.smartphone.ui.business.channel

import android.graphics.Rect
import android.provider.Settings
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AlarmAdd
import androidx.compose.material.icons.rounded.Favorite
import androidx.compose.material.icons.rounded.FavoriteBorder
import androidx.compose.material.icons.rounded.HighQuality
import androidx.compose.material.icons.rounded.Pause
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material.icons.rounded.Replay
import androidx.compose.material.icons.rounded.Visibility
import androidx.compose.material.icons.rounded.VisibilityOff
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toAndroidRect
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.media3.common.C
import androidx.media3.ui.PlayerView
import app.interaction.AnimatedNavigation
import app.interaction.DurationPoller
import app.interaction.PlayButtonState
import app.interaction.PlayerActions
import app.interaction.PlayerOverlay
import app.interaction.PointerDragHandler
import app.interaction.PositionPoller
import app.interaction.playButtonState
import app.interaction.positionSync
import app.model.ProgrammeRange
import app.paging.PagedItems
import app.prefs.AuthSettings
import app.sheet.ProgrammeGrid
import app.sheet.TrackSelectionDialog
import app.transition.OverlayState
import com.m3u.business.channel.ChannelViewModel
import com.m3u.smartphone.ui.material.model.LocalSpacing
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The channel being played: the video under its overlay (titles, state, error, rotate), the
 * controls (previous, play/pause/replay, next, tracks), now and next, favourite and hide, and the
 * guide of the channel's programmes beside the channels of its category. A vertical drag on the
 * video sets the window's brightness; the screen is kept on while the channel plays.
 */
@Composable
internal fun ChannelRoute(
    preferences: AuthSettings,
    actions: PlayerActions,
    viewModel: ChannelViewModel = hiltViewModel(),
    overlay: OverlayState = remember { OverlayState() },
    videoBounds: MutableState<Rect> = remember { mutableStateOf(Rect()) },
) {
    val channel by viewModel.channel.collectAsStateWithLifecycle()
    val player by viewModel.player.collectAsStateWithLifecycle()
    val playback by viewModel.playback.collectAsStateWithLifecycle()
    // Destructured from the pair's current value on each recomposition; either side may be null
    // and is then left out below.
    val (now, next) = viewModel.nowNext.collectAsStateWithLifecycle().value
    val programmes by viewModel.programmes.collectAsStateWithLifecycle()
    val reminderIds by viewModel.programmeReminderIds.collectAsStateWithLifecycle()
    val channels by viewModel.channels.collectAsStateWithLifecycle()
    val formats by viewModel.formats.collectAsStateWithLifecycle()
    val selectedFormats by viewModel.selectedFormats.collectAsStateWithLifecycle()
    val spacing = LocalSpacing.current
    // Shared with PlayerOverlay, which can change it; the pollers below restart whenever it flips.
    val controlsVisible = remember { mutableStateOf(true) }
    var tracksVisible by remember { mutableStateOf(false) }
    // While the controls show, position and duration are polled (-1: none); a seek moves the player.
    val position = remember { mutableStateOf(-1L) }
    val duration = remember { mutableStateOf(-1L) }
    val seekPosition = remember { mutableStateOf<Long?>(null) }
    // Restarts when a session appears or goes or when the controls toggle, and the poller is told
    // whether a session exists; results land in position.
    LaunchedEffect(playback.session, controlsVisible.value) {
        PositionPoller(playback.session != null, playback, controlsVisible).collect(position)
    }
    LaunchedEffect(playback.session, controlsVisible.value) {
        DurationPoller(playback.session != null, playback, controlsVisible).collect(duration)
    }
    // Relaunched for each slider value written to seekPosition, which starts as null.
    LaunchedEffect(seekPosition.value) { positionSync(seekPosition, playback) }
    // The drag starts from the system's brightness (0..255) as 0..1.
    val brightness = remember {
        // SCREEN_BRIGHTNESS falls back to 128 when unset, giving about 0.502; a stored 204 gives
        // 0.8. It is remembered once, so later system changes are not picked up.
        mutableFloatStateOf(Settings.System.getInt(actions.activity.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 128) / 255f)
    }
    // A plain Ref rather than Compose state, so drag progress changes no snapshot and causes no
    // recomposition; the drag's start callback resets it to 0.
    val dragged = remember { Ref.FloatRef() }
    // Both flows run in this effect's scope until the screen leaves the composition. Skipping the
    // first value leaves the window following the system setting until the user actually drags.
    LaunchedEffect(Unit) {
        // Brightness changes after the first value go to the window.
        snapshotFlow { brightness.floatValue }.drop(1).onEach { value ->
            val window = actions.activity.window
            // Reassigning attributes is what applies the change; editing the returned object alone
            // would not reach the window.
            window.attributes = window.attributes.apply { screenBrightness = value }
        }.launchIn(this)
        // Called with every isPlaying value, the first included, so the keep-on flag matches
        // playback from the start.
        snapshotFlow { playback.isPlaying }.onEach(actions::keepScreenOn).launchIn(this)
    }
    // The returned state picks one of the four button branches below.
    val buttonState = playButtonState(playback.playbackState, false, playback.error, playback.isPlaying)
    Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        Column {
            // The factory runs once with the built-in controller off, since the controls are
            // composed here; update reattaches the player whenever the player flow emits a new
            // one. The window bounds are stored on every layout for picture-in-picture, and a tap
            // toggles the overlay.
            AndroidView(
                factory = { PlayerView(it).apply { useController = false } },
                update = { it.player = player },
                modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f)
                    .testTag("video")
                    .onGloballyPositioned { videoBounds.value = it.boundsInWindow().toAndroidRect() }
                    .pointerInput(Unit) {
                        // Up brightens; a drag over the video's whole height spans the range. Each drag counts anew.
                        val onDrag = { delta: Float -> brightness.floatValue = (brightness.floatValue + delta).coerceIn(0f, 1f) }
                        // The factor -1 / height turns an upward drag (negative y) into a
                        // brightness gain. On a 600 px tall video, 150 px up adds 0.25, taking 0.5
                        // to 0.75, and the result is clamped to 0..1.
                        PointerDragHandler({ dragged.element = 0f }, {}, dragged, onDrag, -1f / size.height)(this)
                    }
                    .clickable { overlay.toggle() }
            )
            Row(Modifier.padding(spacing.medium)) {
                // Category and title fall back to empty strings while no channel is loaded; hidden
                // follows the overlay's own visibility.
                PlayerOverlay(
                    prefs = preferences,
                    artworkUrl = channel?.cover.orEmpty(),
                    spacing = spacing,
                    actions = actions,
                    sheet = overlay,
                    hidden = !overlay.visible,
                    isPlaying = playback.isPlaying,
                    status = playback,
                    showSub = false,
                    overlineStart = null,
                    overlineEnd = null,
                    playerLabel = channel?.category.orEmpty(),
                    subtitle = channel?.title.orEmpty(),
                    controlsVisible = controlsVisible,
                )
            }
            Row(Modifier.padding(horizontal = spacing.medium), verticalAlignment = Alignment.CenterVertically) {
                // Previous and next appear only while the overlay does; skip is called with -1 or
                // 1.
                AnimatedVisibility(overlay.visible) {
                    with(AnimatedNavigation(overlay, { viewModel.skip(-1) }, 0)) { invoke() }
                }
                // Loading shows progress in place of the button.
                when (buttonState) {
                    // Replay calls replay, while Play and Pause both call playOrPause and differ
                    // only in icon.
                    PlayButtonState.Loading -> CircularProgressIndicator(Modifier.size(24.dp))
                    PlayButtonState.Replay -> IconButton(onClick = viewModel::replay) {
                        Icon(Icons.Rounded.Replay, contentDescription = "Replay")
                    }
                    PlayButtonState.Play -> IconButton(onClick = viewModel::playOrPause) {
                        Icon(Icons.Rounded.PlayArrow, contentDescription = "Play")
                    }
                    PlayButtonState.Pause -> IconButton(onClick = viewModel::playOrPause) {
                        Icon(Icons.Rounded.Pause, contentDescription = "Pause")
                    }
                }
                AnimatedVisibility(overlay.visible) {
                    with(AnimatedNavigation(overlay, { viewModel.skip(1) }, 1)) { invoke() }
                }
                // Disabled while no formats are known, so the dialog never opens empty.
                IconButton(onClick = { tracksVisible = true }, enabled = formats.isNotEmpty()) {
                    Icon(Icons.Rounded.HighQuality, contentDescription = "Quality")
                }
                // Both toggles read false while the channel is null and show the current state;
                // tapping hands the change to the view model.
                val favourite = channel?.favourite == true
                IconButton(onClick = viewModel::favourite) {
                    Icon(
                        if (favourite) Icons.Rounded.Favorite else Icons.Rounded.FavoriteBorder,
                        contentDescription = if (favourite) "Unfavourite" else "Favourite"
                    )
                }
                val hidden = channel?.hidden == true
                IconButton(onClick = viewModel::hide) {
                    Icon(
                        if (hidden) Icons.Rounded.Visibility else Icons.Rounded.VisibilityOff,
                        contentDescription = if (hidden) "Unhide" else "Hide"
                    )
                }
            }
            // An unknown duration (C.TIME_UNSET) is polled as its absolute value.
            if (position.value >= 0 && duration.value > 0 && duration.value != -C.TIME_UNSET) {
                // The bar shows only with a known position and a positive, set duration.
                Row(Modifier.padding(horizontal = spacing.medium), verticalAlignment = Alignment.CenterVertically) {
                    // Position is capped at duration so a polled value past the end stays in
                    // range; dragging only records seekPosition, which positionSync applies.
                    Slider(
                        value = position.value.coerceAtMost(duration.value).toFloat(),
                        onValueChange = { seekPosition.value = it.toLong() },
                        valueRange = 0f..duration.value.toFloat(),
                        modifier = Modifier.weight(1f)
                    )
                    // clock gives whole minutes and seconds: 125_000 ms reads 2:05 and 3_600_000
                    // ms reads 60:00, since minutes never roll into hours.
                    Text("${clock(position.value)} / ${clock(duration.value)}", style = MaterialTheme.typography.bodySmall)
                }
            }
            Column(Modifier.padding(horizontal = spacing.medium)) {
                now?.let { Text("Now: ${it.title}", style = MaterialTheme.typography.bodyMedium) }
                next?.let { next ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text("Next: ${next.title}", style = MaterialTheme.typography.bodyMedium)
                        // A reminder is offered for the next programme only.
                        IconButton(onClick = { viewModel.remind(next) }) {
                            Icon(Icons.Rounded.AlarmAdd, contentDescription = "Remind me")
                        }
                    }
                }
            }
            Box(Modifier.fillMaxWidth().weight(1f)) {
                // Rebuilt only when the list instance changes, not on every recomposition.
                val channelItems = remember(channels) { PagedItems(channels) }
                val programmeItems = remember(programmes) { PagedItems(programmes) }
                // Spans the earliest start to the latest end: programmes 1_000..5_000 and
                // 5_000..9_000 give 1_000..9_000. With no programmes, both ends are the current
                // time.
                val range = remember(programmes) {
                    ProgrammeRange(
                        programmes.minOfOrNull { it.start } ?: System.currentTimeMillis(),
                        programmes.maxOfOrNull { it.end } ?: System.currentTimeMillis()
                    )
                }
                // A channel not found in the list gives -1, raised to 0 so the first row is
                // selected; each section shows only when its list is non-empty.
                ProgrammeGrid(
                    selectedChannelTitle = channel?.title.orEmpty(),
                    selectedChannelSubtitle = channel?.category.orEmpty(),
                    selectedChannelIndex = channels.indexOfFirst { it.id == channel?.id }.coerceAtLeast(0),
                    showChannels = channels.isNotEmpty(),
                    showProgrammes = programmes.isNotEmpty(),
                    isFocused = true,
                    channels = channelItems,
                    programmes = programmeItems,
                    programmeRange = range,
                    programmeReminderIds = reminderIds,
                    onRemindProgramme = viewModel::onRemindProgramme,
                    onCancelRemindProgramme = viewModel::onCancelRemindProgramme,
                )
            }
        }
    }
    // Composed outside the Surface on every pass; tracksVisible alone decides whether it shows,
    // and dismissing clears it.
    TrackSelectionDialog(
        visible = tracksVisible,
        formats = formats,
        selectedFormats = selectedFormats,
        maskState = overlay,
        onDismiss = { tracksVisible = false },
        onChooseTrack = viewModel::chooseTrack,
        onClearTrack = viewModel::clearTrack,
    )
}

/** A position or duration as minutes:seconds. */
private fun clock(millis: Long): String = "%d:%02d".format(millis / 60_000, millis / 1_000 % 60)

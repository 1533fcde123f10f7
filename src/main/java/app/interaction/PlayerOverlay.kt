/*
 * Draws the player's info row: optional artwork, titles that fade out, a playback-state or error
 * line, and a rotate button. The rotate button depends on the system auto-rotate setting. That
 * setting is read once synchronously, then kept current by RotationObserver through produceState.
 * Each change is also passed to actions.onAutoRotateChanged, so the actions always see the same
 * value that decides the button.
 */
package app.interaction

import android.provider.Settings
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ScreenRotationAlt
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.media3.common.PlaybackException
import app.R
import app.metrics.PlaybackStatus
import app.prefs.AuthSettings
import app.transition.OverlayState
import app.ui.components.NetworkImage
import app.ui.theme.DisplayFontFamily
import com.m3u.smartphone.ui.material.model.Spacing
import java.util.Locale

/**
 * Must run inside a Row. Artwork, the text column and the rotate button sit left to right, and
 * weight(1f) gives the text column all remaining width.
 */
@Composable
internal fun RowScope.PlayerOverlay(
    prefs: AuthSettings,
    artworkUrl: String,
    spacing: Spacing,
    actions: PlayerActions,
    sheet: OverlayState,
    hidden: Boolean,
    isPlaying: Boolean,
    status: PlaybackStatus,
    showSub: Boolean,
    overlineStart: String?,
    overlineEnd: String?,
    playerLabel: String,
    subtitle: String,
    controlsVisible: State<Boolean>,
) {
    // Both conditions must hold. An empty URL draws nothing, so no blank image frame takes space.
    if (prefs.showArtwork.state.value && artworkUrl.isNotEmpty()) {
        NetworkImage(
            artworkUrl,
            Modifier.size(64.dp).align(Alignment.CenterVertically).clip(RoundedCornerShape(spacing.medium)),
        )
    }
    // mergeDescendants makes accessibility services read every text below as one node.
    Column(
        modifier = Modifier.semantics(mergeDescendants = true) {}.weight(1f),
        verticalArrangement = Arrangement.Center,
    ) {
        // Fades the titles out while the overlay is hidden during playback.
        Column(
            modifier = Modifier.alpha(animateFloatAsState(if (hidden && isPlaying) 0f else 1f).value),
        ) {
            // The "start - end" line needs both overlines. If either is null, the player label is
            // shown instead, trimmed and upper-cased, so " live " becomes "LIVE".
            if (overlineStart != null && overlineEnd != null) {
                Text(
                    text = "$overlineStart - $overlineEnd",
                    modifier = Modifier.basicMarquee(),
                    color = LocalContentColor.current.copy(alpha = 0.54f),
                    fontFamily = DisplayFontFamily,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelMedium,
                )
            } else {
                val topOverline = playerLabel.trim().uppercase(Locale.ROOT)
                Text(
                    text = topOverline,
                    modifier = Modifier.basicMarquee(),
                    color = LocalContentColor.current.copy(alpha = 0.54f),
                    fontFamily = DisplayFontFamily,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
            Text(
                text = subtitle.trim(),
                modifier = Modifier.basicMarquee(),
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.titleMedium,
            )
        }

        // Maps the numeric playback state to a label: 1 idle, 2 buffering, 4 ended. Any other
        // value, 3 included, yields null and shows no state line.
        val stateRes = when (status.playbackState) {
            1 -> R.string.player_idle
            2 -> R.string.player_buffering
            4 -> R.string.player_ended
            else -> null
        }
        // An empty string means no state, so the emptiness checks below decide whether the spacer
        // and the state line appear.
        val stateText = if (stateRes == null) "" else stringResource(stateRes)
        val error = status.error
        // Formats the numeric error code in brackets, followed by the name PlaybackException gives
        // that code. With no error, the string is empty.
        val errorText = if (error != null) {
            "[${error.errorCode}] ${PlaybackException.getErrorCodeName(error.errorCode)}"
        } else {
            ""
        }
        // One medium spacer separates the titles from whatever follows. It is also added while
        // controls are visible and showSub is true.
        if (stateText.isNotEmpty() || errorText.isNotEmpty() || (controlsVisible.value && showSub)) {
            Spacer(Modifier.height(spacing.medium))
        }
        if (stateText.isNotEmpty()) {
            Text(
                text = stateText.uppercase(Locale.ROOT),
                modifier = Modifier.basicMarquee(),
                color = LocalContentColor.current.copy(alpha = 0.75f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        // errorText is either empty or starts with a bracket, so this check matches an emptiness
        // check.
        if (errorText.isNotBlank()) {
            Text(
                text = errorText,
                modifier = Modifier.basicMarquee(),
                color = MaterialTheme.colorScheme.error,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }

    // The initial value reads the setting synchronously, with 1 treated as on, so the first frame
    // already shows or hides the button correctly. RotationObserver then updates the value until
    // this leaves composition.
    val contentResolver = LocalContext.current.contentResolver
    val autoRotateEnabled by produceState(
        initialValue = Settings.System.getInt(contentResolver, "accelerometer_rotation") == 1,
    ) { RotationObserver(contentResolver).observe(this) }
    // Keyed on the setting, so it runs on first composition and again after every change.
    LaunchedEffect(autoRotateEnabled) {
        actions.onAutoRotateChanged(autoRotateEnabled)
    }
    // Rotate button: shown when the preference is on and system auto-rotate is off.
    if (prefs.showRotateButton.state.value && !autoRotateEnabled) {
        SheetHost(
            sheet,
            icon = Icons.Rounded.ScreenRotationAlt,
            onClick = actions::toggleOrientation,
            label = stringResource(R.string.player_rotate),
        )
    }
}

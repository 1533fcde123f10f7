/*
 * Draws a circular direction pad that turns a two-dimensional drag into LEFT, RIGHT, UP or DOWN
 * events for onRemoteDirection. A drag adds up into args, and a press pins pressPosition at the
 * centre. The first Canvas's draw pass reads whichever of the two is set and picks a direction
 * once the offset leaves an idle circle. It reports each new direction with haptic feedback and
 * stores a scaled offset that the graphicsLayer blocks use to shift the pad and the arrow icon. A
 * second Canvas draws a ring and a handle at an animated offset, sized by selectedIndex and
 * helloWorld, and releasing a press sends any direction still held before clearing it.
 */
package app.media.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateOffsetAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.draggable2D
import androidx.compose.foundation.gestures.rememberDraggable2DState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import com.m3u.data.tv.model.RemoteDirection as ChangeEvent
import kotlin.math.abs

/**
 * Edge length of the square pad; the draw pass takes half the smaller side as its radius, so
 * 256.dp gives a radius of 128.dp.
 */
val MaxValue = 256.dp

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun RemoteSlider(
    onRemoteDirection: (ChangeEvent) -> Unit,
    modifier: Modifier = Modifier,
    activeColor: Color = MaterialTheme.colorScheme.surfaceVariant,
    inactiveColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    minScale: Float = 0.25f,
    maxScale: Float = 0.56f,
    midScale: Float = 0.42f,
    idleScale: Float = 0.35f,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    LaunchedEffect(minScale, midScale, idleScale) {
    }
    // selectedIndex is set in the draw pass to true only while a drag offset exists and no press
    // is active; helloWorld is true from a press until its release or cancel.
    var selectedIndex by remember { mutableStateOf(false) }
    var helloWorld: Boolean by remember { mutableStateOf(false) }
    // Handle size as a fraction of the pad radius: minScale while dragging, maxScale while
    // pressed, idleScale otherwise, so 0.25, 0.56 or 0.35 with the defaults.
    val handleZoom by animateFloatAsState(
        targetValue = if (selectedIndex) minScale else if (helloWorld) maxScale else idleScale,
        animationSpec = tween(durationMillis = 400),
        label = "current-handle-zoom"
    )
    // The ring grows to 0.78 of the radius during a drag and shrinks back to 0.35 when it ends.
    val ringZoom by animateFloatAsState(
        targetValue = if (selectedIndex) 0.78f else 0.35f,
        label = "current-handle-zoom"
    )
    val containerColor by animateColorAsState(
        targetValue = activeColor.copy(alpha = if (selectedIndex) 0.45f else 1f),
        label = "current-container-color"
    )
    // Drag offset from the centre in pixels; Unspecified means no drag, and the first delta of a
    // new drag starts from zero.
    var args: Offset by remember { mutableStateOf(Offset.Unspecified) }
    var pressPosition by remember { mutableStateOf(Offset.Unspecified) }
    val dragState = rememberDraggable2DState { delta ->
        args = (if (args.isSpecified) args else Offset.Zero) + delta
    }
    // Last direction the draw pass found, kept so the callback fires only when the handle enters a
    // different zone; null means inside the idle circle.
    var previousForwardColor: ChangeEvent? by remember { mutableStateOf(null) }
    // Pixel translations for both graphicsLayer blocks, rewritten from the raw position on every
    // draw.
    var previousForward by remember { mutableFloatStateOf(0f) }
    var previousBackward by remember { mutableFloatStateOf(0f) }
    val haptic = LocalHapticFeedback.current
    // A press takes precedence over a drag; with neither the handle rests in the centre.
    val currentPosition by animateOffsetAsState(
        targetValue = when {
            pressPosition.isSpecified -> pressPosition
            args.isSpecified -> args
            else -> Offset.Zero
        },
        label = "current-position"
    )
    LaunchedEffect(interactionSource) {
        interactionSource.interactions.collect { interaction ->
            when (interaction) {
                is PressInteraction.Press -> {
                    helloWorld = true
                    // A press puts the handle at the centre, and helloWorld also turns dragging
                    // off until release.
                    pressPosition = Offset.Zero
                }
                is PressInteraction.Release, is PressInteraction.Cancel -> {
                    helloWorld = false
                    pressPosition = Offset.Unspecified
                    // On release or cancel, a direction still held is sent once more with haptic
                    // feedback, then cleared so the next gesture starts fresh.
                    previousForwardColor?.let { direction ->
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                        onRemoteDirection(direction)
                    }
                    previousForwardColor = null
                }
            }
        }
    }
    Box(contentAlignment = Alignment.Center) {
        Canvas(
            modifier = Modifier
                .wrapContentSize(Alignment.Center)
                .size(MaxValue)
                .draggable2D(
                    state = dragState,
                    enabled = !helloWorld,
                    onDragStopped = { args = Offset.Unspecified }
                )
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = !selectedIndex,
                    onClick = {}
                )
                .graphicsLayer {
                    // State is read inside the layer block, so updates move the layer without
                    // recomposition.
                    translationX = previousForward
                    translationY = previousBackward
                }
                .then(modifier)
        ) {
            val radius = size.minDimension / 2f
            drawCircle(color = containerColor, radius = radius)
            // This uses the raw, unanimated offset, so the direction follows the finger while the
            // drawn handle trails behind through currentPosition.
            val position = when {
                pressPosition.isSpecified -> pressPosition
                args.isSpecified -> args
                else -> Offset.Zero
            }
            selectedIndex = args.isSpecified && !helloWorld
            // Derive the direction from the handle's offset to the centre.
            val direction = when {
                // Offsets within radius * idleScale count as no direction; radius 128 px and
                // idleScale 0.35 give a 44.8 px dead zone. Beyond it the larger axis wins, with
                // ties going horizontal: (60, -30) is RIGHT and (-20, -50) is UP, since y grows
                // downward.
                position.getDistance() < radius * idleScale -> null
                abs(position.x) >= abs(position.y) ->
                    if (position.x < 0f) ChangeEvent.LEFT else ChangeEvent.RIGHT
                else -> if (position.y < 0f) ChangeEvent.UP else ChangeEvent.DOWN
            }
            // The callback fires on entering a zone, not on leaving it; moving back into the dead
            // zone only resets previousForwardColor to null.
            if (direction != previousForwardColor) {
                previousForwardColor = direction
                if (direction != null) {
                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    onRemoteDirection(direction)
                }
            }
            // Moves the pad and icon toward the finger by (midScale - idleScale) of the offset;
            // with the defaults, x = 60 gives 4.2 px.
            previousForward = position.x * (midScale - idleScale)
            previousBackward = position.y * (midScale - idleScale)
        }
        // An overlay matching the Box draws a ring at 30% alpha and a solid handle, both offset
        // from the centre by the animated position.
        Canvas(modifier = Modifier.matchParentSize()) {
            val radius = size.minDimension / 2f
            drawCircle(
                color = inactiveColor,
                radius = radius * ringZoom,
                center = center + currentPosition,
                alpha = 0.3f
            )
            drawCircle(
                color = inactiveColor,
                radius = radius * handleZoom,
                center = center + currentPosition
            )
        }
        // The AutoMirrored arrows flip in right-to-left layouts, so left and right swap on screen
        // there while the reported event stays the same.
        val icon = when (previousForwardColor) {
            ChangeEvent.LEFT -> Icons.AutoMirrored.Rounded.KeyboardArrowLeft
            ChangeEvent.RIGHT -> Icons.AutoMirrored.Rounded.KeyboardArrowRight
            ChangeEvent.UP -> Icons.Rounded.KeyboardArrowUp
            ChangeEvent.DOWN -> Icons.Rounded.KeyboardArrowDown
            else -> null
        }
        // The arrow shows during a drag or a press and moves with the pad's translation; nothing
        // is drawn while previousForwardColor is null.
        AnimatedVisibility(
            visible = selectedIndex || helloWorld,
            enter = fadeIn() + scaleIn(initialScale = 0.65f),
            exit = fadeOut() + scaleOut(targetScale = 0.65f),
            modifier = Modifier
                .matchParentSize()
                .graphicsLayer {
                    translationX = previousForward
                    translationY = previousBackward
                }
        ) {
            if (icon != null) {
                Icon(
                    imageVector = icon,
                    contentDescription = previousForwardColor?.name,
                    tint = inactiveColor
                )
            }
        }
    }
}

/*
 * Reusable Jetpack Compose building blocks for settings and media screens: text inputs, clickable
 * and toggleable rows, selectable theme cards, a staggered-grid scrollbar, a pager dot indicator,
 * bottom sheets, a video surface and a snackbar host. Most settings rows go through two shared
 * bases. SectionHeader draws the title, an optional subtitle tooltip, a leading icon and a
 * trailing slot. TintedContent resolves unspecified colors and provides a text style and content
 * color to a Row. Every sheet goes through SheetHost, which composes a ModalBottomSheet only while
 * its visible flag is true, so callers show and hide sheets through their own state.
 */
package app.ui.components

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateColor
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.List
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Favorite
import androidx.compose.material.icons.rounded.Info
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material.icons.rounded.Refresh
import androidx.compose.material.icons.rounded.Share
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.RadioButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.contentColorFor
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.rememberTooltipState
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.ui.CaptionStyleCompat
import androidx.media3.ui.PlayerView
import app.ui.modifier.rippleOverlay
import app.ui.shape.CornerShape
import app.ui.shape.cornerShape
import app.ui.snackbar.snackbarState
import app.ui.text.Episode
import app.ui.text.EpisodesState
import app.ui.text.EventFlow
import app.ui.text.MediaDetails
import app.ui.text.MenuEntry
import app.ui.text.SortOrder
import app.ui.theme.LocalBlurState
import app.ui.theme.LocalDuration
import com.m3u.smartphone.ui.material.model.LocalSpacing
import app.ui.theme.themeColorScheme
import coil.compose.SubcomposeAsyncImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Single-style text field drawn on a clipped, tinted background. The text is hoisted, so the
 * caller must feed each onValueChange result back in as text, or the field will not change. With
 * maxLines left at 1 it acts as a one-line input.
 */
@Composable
fun BodyText(
    text: String,
    modifier: Modifier = Modifier,
    containerColor: Color = MaterialTheme.colorScheme.surfaceVariant,
    contentColor: Color = MaterialTheme.colorScheme.onSurface,
    shape: CornerBasedShape = RoundedCornerShape(16),
    placeholder: String?,
    maxLines: Int = 1,
    enabled: Boolean = true,
    hideKeyboardOnDone: Boolean = true,
    fontSize: TextUnit = TextInputDefaults.FontSize,
    fontWeight: FontWeight? = null,
    onValueChange: (String) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    // The field gets its own interaction source so that focus can be observed. BackHandler below
    // takes the back press only while the field is focused, so the first back tap drops focus
    // instead of leaving the screen.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    BackHandler(enabled = isFocused) { focusManager.clearFocus() }
    val primary = MaterialTheme.colorScheme.primary
    // Selection handles use the primary color, and the selection highlight uses the same color at
    // 45% alpha, replacing what the theme would supply.
    CompositionLocalProvider(
        LocalTextSelectionColors provides TextSelectionColors(primary, primary.copy(alpha = 0.45f))
    ) {
        // Clip comes before background so the container color is painted inside the rounded shape.
        // The caller's modifier is applied first, so its size or padding sits outside the clip.
        // The onDone action clears focus only when hideKeyboardOnDone is true.
        BasicTextField(
            value = text,
            onValueChange = onValueChange,
            modifier = modifier.clip(shape).background(containerColor),
            enabled = enabled,
            textStyle = LocalTextStyle.current.copy(color = contentColor, fontSize = fontSize, fontWeight = fontWeight),
            keyboardActions = KeyboardActions(onDone = { if (hideKeyboardOnDone) focusManager.clearFocus() }),
            maxLines = maxLines,
            interactionSource = interactionSource,
            cursorBrush = SolidColor(primary),
            decorationBox = { innerTextField ->
                Box(contentAlignment = Alignment.CenterStart) {
                    // The placeholder is drawn only while text is empty, and it stays visible even
                    // while the field is focused. A null placeholder shows nothing.
                    if (text.isEmpty() && placeholder != null) {
                        Text(text = placeholder, color = contentColor, fontSize = fontSize)
                    }
                    // The decoration box must invoke innerTextField exactly once. It comes after
                    // the placeholder in the Box, so the cursor and typed text are drawn on top of
                    // it.
                    innerTextField()
                }
            },
        )
    }
}

/**
 * SectionHeader row with a fixed trailing string and no subtitle, so no tooltip appears. A height
 * of 0.dp adds no minimum beyond the row's padding and content.
 */
@Composable
fun TitledTrailingRow(
    title: String,
    trailing: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    height: Dp = 0.dp,
    enabled: Boolean = true,
    icon: ImageVector?,
) {
    // Layout, the title color while focused, and click handling all come from SectionHeader.
    SectionHeader(
        title = title,
        modifier = modifier,
        enabled = enabled,
        subtitle = null,
        height = height,
        onClick = { onClick() },
        icon = icon,
        trailing = { Text(text = trailing) },
    )
}

/**
 * A 64dp card colored from themeColorScheme(index, enabled) with an animated gradient border.
 * Checking it shrinks the corner size, thickens the border, clears the dimming overlay and
 * crossfades in a check mark. Taps and long taps share one interaction source, so the ripple
 * overlay reacts to both.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SelectableCard(
    index: Int,
    enabled: Boolean,
    checked: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val spacing = LocalSpacing.current
    // The color scheme is rebuilt only when index or enabled changes, not on every recomposition.
    val colorScheme = remember(index, enabled) { themeColorScheme(index, enabled) }
    // Overlay alpha animates to 0 when checked and to 0.4 when unchecked, so unchecked cards
    // appear darkened.
    val alpha = animateFloatAsState(if (checked) 0f else 0.4f, label = "alpha")
    // Overlay blur animates to 16 when unchecked and back to 0 when checked.
    val blurRadius = animateFloatAsState(if (!checked) 16f else 0f, label = "blur-radius")
    // The overlay is drawn only when a blur state is provided through composition locals. Without
    // one, unchecked cards get no dimming at all.
    val blurState = LocalBlurState.current
    val interactionSource = remember { MutableInteractionSource() }
    // A black fill whose visibility comes entirely from the animated alpha and blur values, which
    // are read here inside the modifiers.
    val overlay: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .blur(blurRadius.value.dp)
                .graphicsLayer { this.alpha = alpha.value }
                .background(Color.Black)
        )
    }
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // Unchecked cards use the extraLarge spacing as their corner size and checked cards use
        // large.
        val corner by animateDpAsState(if (!checked) spacing.extraLarge else spacing.large, label = "corner")
        val shape = cornerShape(corner)
        // PremiumBrush runs its own infinite transition, so the border gradient keeps cycling
        // between the scheme's primary and secondary colors while the card is composed.
        val brush = PremiumBrush(colorScheme.primary, colorScheme.secondary)
        // The border width grows from the small spacing to the medium spacing when checked.
        val borderWidth by animateDpAsState(if (checked) spacing.medium else spacing.small)
        val cardColors = CardDefaults.cardColors(
            containerColor = colorScheme.background,
            contentColor = colorScheme.onBackground,
        )
        // combinedClickable has a null indication because rippleOverlay draws the press feedback
        // from the same interactionSource. The caller's modifier goes on the outer Box, not on the
        // card.
        Card(
            modifier = Modifier
                .size(64.dp)
                .rippleOverlay(interactionSource, colorScheme.primary, shape)
                .combinedClickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onLongClick = onLongClick,
                    onClick = onClick,
                ),
            shape = shape,
            colors = cardColors,
            border = BorderStroke(borderWidth, brush),
        ) {
            Box(modifier = Modifier.fillMaxSize()) {
                if (blurState != null) overlay()
            }
        }
        // The check icon fades in when checked and out when unchecked. The unchecked branch draws
        // nothing.
        Crossfade(targetState = checked, label = "icon") { isChecked ->
            if (isChecked) {
                Icon(imageVector = Icons.Rounded.Check, contentDescription = null, tint = colorScheme.onBackground)
            }
        }
    }
}

/**
 * A whole row that toggles with checkbox semantics. toggleable is chained onto the caller's
 * modifier, and TintedContent applies that chain after its clip and background, so the touch
 * feedback stays inside the tinted shape.
 */
@Composable
fun ToggleRow(
    checked: Boolean,
    onChanged: (Boolean) -> Unit,
    modifier: Modifier,
    enabled: Boolean = true,
    containerColor: Color = Color.Unspecified,
    contentColor: Color = Color.Unspecified,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.SpaceBetween,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    content: @Composable RowScope.() -> Unit,
) {
    // onValueChange ignores the proposed value and reports !checked instead. The caller always
    // receives the opposite of the checked value it passed in.
    TintedContent(
        modifier = modifier.then(
            Modifier.toggleable(
                value = checked,
                enabled = enabled,
                role = Role.Checkbox,
                onValueChange = { onChanged(!checked) },
            )
        ),
        enabled = enabled,
        containerColor = containerColor,
        contentColor = contentColor,
        horizontalArrangement = horizontalArrangement,
        content = content,
    )
}

/**
 * The same SectionHeader row as TitledTrailingRow, except that the leading slot shows leadingIcon
 * and the trailing slot shows icon. A null icon leaves the trailing slot empty.
 */
@Composable
fun TitledActionRow(
    title: String,
    icon: ImageVector?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    height: Dp = 0.dp,
    enabled: Boolean = true,
    leadingIcon: ImageVector?,
) {
    SectionHeader(
        title = title,
        modifier = modifier,
        enabled = enabled,
        subtitle = null,
        height = height,
        onClick = onClick,
        icon = leadingIcon,
        trailing = { if (icon != null) Icon(imageVector = icon, contentDescription = null) },
    )
}

@Composable
fun ExperimentalBadge(modifier: Modifier = Modifier) {
    // A LabelBadge with a fixed label and the badge's default primary colors and medium corners.
    LabelBadge(text = "EXPERIMENTAL", modifier = modifier)
}

/**
 * A draggable vertical scrollbar for a LazyStaggeredGridState. It is estimated from item counts,
 * not pixel offsets. Thumb length is the fraction of items that are visible, and thumb position is
 * the fraction of items before the first visible one. While at least visibilityThreshold of the
 * items are visible, a spacer replaces the bar.
 */
@Composable
fun StaggeredGridScrollIndicator(
    lazyStaggeredGridState: LazyStaggeredGridState,
    modifier: Modifier = Modifier,
    color: Color = Color.White,
    width: ScrollbarWidth = ScrollbarWidth(8.dp, 12.dp),
    visibilityThreshold: Float = 0.85f,
) {
    // Visible fraction = visible items / total items. An empty grid counts as fully visible (1f),
    // which avoids dividing by zero. For example, 12 of 48 items visible gives 0.25, which is
    // below the default 0.85, so the bar is shown.
    val visibleCountPercent = remember {
        derivedStateOf {
            val info = lazyStaggeredGridState.layoutInfo
            if (info.totalItemsCount == 0) 1f
            else info.visibleItemsInfo.size.toFloat() / info.totalItemsCount
        }
    }
    // Only show the indicator while part of the content is off screen
    val showIndicator = remember { derivedStateOf { visibleCountPercent.value < visibilityThreshold } }
    // This scope launches scrollBy from the drag callback, which is not a suspending function.
    val scope = rememberCoroutineScope()
    // Each drag delta is divided by the visible fraction, so moving the thumb maps to the distance
    // moved in the content. At 0.25 visible, a 10px drag scrolls 40px. Drags are ignored while the
    // bar is hidden.
    val draggableState = rememberDraggableState { delta ->
        if (showIndicator.value) {
            // scrollBy suspends, so each drag delta launches its own coroutine.
            scope.launch { lazyStaggeredGridState.scrollBy(delta / visibleCountPercent.value) }
        }
    }
    // The draggable callbacks below set isDragging. isScrolling mirrors the grid's
    // isScrollInProgress flag.
    val isDragging = remember { mutableStateOf(false) }
    val isScrolling = remember { mutableStateOf(false) }
    // dragging and scrolling mirror the two flags through snapshotFlow. They decide only the
    // thumb's alpha.
    val dragging by produceState(initialValue = isDragging.value) {
        snapshotFlow { isDragging.value }.collect { value = it }
    }
    val scrolling by produceState(initialValue = isScrolling.value) {
        snapshotFlow { isScrolling.value }.collect { value = it }
    }
    // Keyed on Unit, so it keeps collecting from the grid state it first saw for as long as this
    // composable stays composed.
    LaunchedEffect(Unit) {
        snapshotFlow { lazyStaggeredGridState.isScrollInProgress }.collect { isScrolling.value = it }
    }
    // Position = index of the first visible item / total items, or 0 for an empty grid. For
    // example, a first visible index of 24 out of 48 gives 0.5. This value is keyed on the grid
    // state, unlike the visible fraction above.
    val scrollPosition = remember(lazyStaggeredGridState) {
        derivedStateOf {
            val info = lazyStaggeredGridState.layoutInfo
            if (info.totalItemsCount == 0) 0f
            else lazyStaggeredGridState.firstVisibleItemIndex.toFloat() / info.totalItemsCount
        }
    }
    // The thumb is 65% opaque while idle and fully opaque while it is being dragged or the grid is
    // scrolling.
    val currentAlpha by animateFloatAsState(
        if (!dragging && !scrolling) 0.65f else 1f,
        label = "current-alpha",
    )
    val currentPosition by animateFloatAsState(scrollPosition.value, label = "current-position")
    // The thumb length follows changes in the visible fraction only after a 200 ms delay, then
    // animates over 200 ms.
    val currentVisibleCountPercent by animateFloatAsState(
        visibleCountPercent.value,
        tween(durationMillis = 200, delayMillis = 200),
        label = "current-visible-count-percent",
    )
    // Reads isDragging directly. The thumb is thick while dragged and thin otherwise.
    val currentWidth by animateDpAsState(
        if (isDragging.value) width.thick else width.thin,
        label = "current-width",
    )
    if (showIndicator.value) {
        // Padding comes before width, so both the drawing area and the drag target are the
        // animated width, inset 5dp on every side. Only this canvas responds to drags.
        Canvas(
            modifier = modifier
                .fillMaxHeight()
                .padding(5.dp)
                .width(currentWidth)
                .draggable(
                    state = draggableState,
                    orientation = Orientation.Vertical,
                    onDragStarted = { isDragging.value = true },
                    onDragStopped = { isDragging.value = false },
                )
        ) {
            // The track is the whole canvas height. Thumb height = height × visible fraction, and
            // top = (height − thumb height) × position. For example, with a height of 1000px, a
            // fraction of 0.25 and a position of 0.5, the thumb is 250px tall and starts at 375px.
            val thumbHeight = size.height * currentVisibleCountPercent
            val top = (size.height - thumbHeight) * currentPosition
            // A corner radius of half the width gives the thumb fully rounded ends.
            drawRoundRect(
                color = color.copy(alpha = currentAlpha),
                topLeft = Offset(0f, top),
                size = Size(size.width, thumbHeight),
                cornerRadius = CornerRadius(size.width / 2),
            )
        }
    } else {
        // When the bar is hidden, a spacer of the large spacing width takes its place in the
        // layout.
        Spacer(modifier = Modifier.width(LocalSpacing.current.large))
    }
}

@Composable
fun IconText(entry: MenuEntry, onClick: () -> Unit, modifier: Modifier) {
    val spacing = LocalSpacing.current
    Card(modifier = modifier, shape = cornerShape(spacing.large)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(spacing.large)
        ) {
            Text(text = entry.title)
        }
    }
}

/**
 * Returns a two-stop linear gradient whose stops swap colors over 1600 ms and swap back, forever.
 * The two stops move in opposite directions, so at the end of each pass the gradient is fully
 * reversed. The animated colors are read during composition, so the brush is rebuilt on every
 * animation frame.
 */
@Composable
fun PremiumBrush(startColor: Color, endColor: Color): Brush {
    val transition = rememberInfiniteTransition(label = "premium-brush")
    val left by transition.animateColor(
        initialValue = startColor,
        targetValue = endColor,
        animationSpec = infiniteRepeatable(tween(durationMillis = 1600, easing = FastOutLinearInEasing), RepeatMode.Reverse),
        label = "left",
    )
    val right by transition.animateColor(
        initialValue = endColor,
        targetValue = startColor,
        animationSpec = infiniteRepeatable(tween(durationMillis = 1600, easing = FastOutLinearInEasing), RepeatMode.Reverse),
        label = "right",
    )
    // With default start and end offsets, the gradient runs diagonally across whatever area it
    // fills.
    return Brush.linearGradient(listOf(left, right))
}

/**
 * Always throws a NotImplementedError with a fixed message. Any call that reaches it ends there.
 */
fun notImplemented() {
    throw NotImplementedError("A Media Sheet operation is not implemented")
}

/**
 * The remember key is a constant, so each call site creates one SheetMenuState and keeps it until
 * it leaves composition.
 */
@Composable
fun rememberSheetMenuState(): SheetMenuState = remember(SheetMenuValue.COLLAPSED) { SheetMenuState() }

/**
 * A centered box that animates its container and content colors toward new values. It provides a
 * centered, trimmed bodyMedium text style to its content. Clip, background and the medium
 * horizontal padding come before the caller's modifier, so the caller's padding or size lands
 * inside the clipped surface.
 */
@Composable
fun ContentSurface(
    modifier: Modifier = Modifier,
    shape: CornerShape = cornerShape(LocalSpacing.current.medium),
    containerColor: Color,
    contentColor: Color = MaterialTheme.colorScheme.contentColorFor(containerColor),
    content: @Composable () -> Unit,
) {
    val spacing = LocalSpacing.current
    // Both colors animate with the default spec. The default content color is derived from the
    // target containerColor, not from the animated one.
    val animatedContainerColor by animateColorAsState(containerColor, label = "color")
    val animatedContentColor by animateColorAsState(contentColor, label = "content-color")
    Box(
        modifier = Modifier
            .clip(shape)
            .background(animatedContainerColor, RectangleShape)
            .padding(horizontal = spacing.medium)
            .then(modifier),
        contentAlignment = Alignment.Center,
    ) {
        // The line height style trims extra line height at the top and bottom and centers the
        // glyphs. This centers short labels vertically inside the surface.
        CompositionLocalProvider(
            LocalTextStyle provides MaterialTheme.typography.bodyMedium.copy(
                lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.Both)
            ),
            LocalContentColor provides animatedContentColor,
        ) {
            content()
        }
    }
}

/**
 * Shows a modal bottom sheet with the title and then the content in one padded column. Nothing is
 * composed while visible is false. Dismissals reach the caller only through onDismissRequest, and
 * back-press dismissal can be switched off with dismissOnBackPress.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SheetHost(
    sheetState: SheetState,
    visible: Boolean,
    title: @Composable () -> Unit,
    content: @Composable () -> Unit,
    onDismissRequest: () -> Unit,
    scrollable: Boolean = false,
    dismissOnBackPress: Boolean = true,
) {
    val spacing = LocalSpacing.current
    if (visible) {
        ModalBottomSheet(
            onDismissRequest = onDismissRequest,
            modifier = Modifier,
            sheetState = sheetState,
            properties = ModalBottomSheetProperties(shouldDismissOnBackPress = dismissOnBackPress),
        ) {
            // verticalScroll is added only when scrollable is true. It comes before the horizontal
            // padding, so the padding scrolls with the content. Children are spaced by the medium
            // spacing.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .then(if (scrollable) Modifier.verticalScroll(rememberScrollState()) else Modifier)
                    .padding(horizontal = spacing.large),
                verticalArrangement = Arrangement.spacedBy(spacing.medium),
            ) {
                title()
                content()
            }
        }
    }
}

/**
 * A TintedContent row that fires onClick. clickable wraps the caller's modifier, so
 * TintedContent's clip bounds the ripple. enabled both blocks clicks and dims the text to 38%
 * alpha.
 */
@Composable
fun ClickableSurface(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    containerColor: Color = Color.Unspecified,
    contentColor: Color = Color.Unspecified,
    horizontalArrangement: Arrangement.Horizontal,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    content: @Composable RowScope.() -> Unit,
) {
    TintedContent(
        modifier = modifier.clickable(enabled = enabled, onClick = onClick),
        enabled = enabled,
        containerColor = containerColor,
        contentColor = contentColor,
        horizontalArrangement = horizontalArrangement,
        content = content,
    )
}

/**
 * A sheet listing the episodes of media. It is shown whenever media is non-null and asks for a
 * refresh each time media changes to a non-null value. A progress bar appears while episodes are
 * loading, and the sheet expands once loading is over. Any episodes state other than Loaded
 * renders as an empty list.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EpisodeListSheet(
    media: MediaDetails?,
    episodes: EpisodesState,
    onRefresh: () -> Unit,
    onEpisodeClick: (Episode) -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val spacing = LocalSpacing.current
    val sheetState = rememberModalBottomSheetState()
    // rememberUpdatedState lets the effect below call the latest onRefresh without restarting when
    // only the lambda changes.
    val currentOnRefresh by rememberUpdatedState(onRefresh)
    val visible = media != null
    val isLoading = episodes == EpisodesState.Loading
    // Keyed on media. Switching to different media, or from null to media, triggers one refresh.
    // Changing to null triggers none.
    LaunchedEffect(media) {
        if (media != null) currentOnRefresh()
    }
    // The key is the boolean "is Loaded", so the effect reruns each time that flips. It expands
    // the sheet whenever the state is not Loading, including on first composition.
    LaunchedEffect(episodes is EpisodesState.Loaded) {
        if (!isLoading) sheetState.expand()
    }
    SheetHost(
        sheetState = sheetState,
        visible = visible,
        title = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // OptionalTrailingIcon writes the media title and then a weighted spacer, which
                // pushes the refresh button to the end of the row.
                OptionalTrailingIcon(media)
                // Refresh is disabled while the state is Loading, so a second request cannot start
                // mid-load from this button.
                IconButton(onClick = onRefresh, enabled = episodes != EpisodesState.Loading) {
                    Icon(imageVector = Icons.Rounded.Refresh, contentDescription = null)
                }
            }
        },
        content = {
            Column(verticalArrangement = Arrangement.spacedBy(spacing.small)) {
                // The progress bar sits above the list. Since only Loaded supplies episodes, the
                // list is empty during loading.
                if (isLoading) {
                    LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
                }
                (episodes as? EpisodesState.Loaded)?.episodes.orEmpty().forEach { episode ->
                    Row { LabeledItem(episode, onEpisodeClick) }
                }
            }
        },
        onDismissRequest = onDismissRequest,
        scrollable = true,
    )
}

/**
 * Collects event for as long as this stays composed and runs handler for each value, with the
 * effect's coroutine scope as the receiver. Passing a different event cancels the old collection
 * and starts a new one. A new handler lambda is picked up without restarting the collection.
 */
@Composable
fun <T> EventEffect(event: EventFlow<T>, handler: suspend CoroutineScope.(T) -> Unit) {
    val currentHandler by rememberUpdatedState(handler)
    LaunchedEffect(event) {
        // this@LaunchedEffect is passed as the receiver, so coroutines the handler launches are
        // cancelled together with the effect.
        event.collect { currentHandler(this@LaunchedEffect, it) }
    }
}

/**
 * Draws the title of non-null media, then a weight(1f) spacer that takes all remaining row width.
 * With null media only the spacer is emitted, so later row items still end up at the end.
 */
@Composable
fun RowScope.OptionalTrailingIcon(channel: MediaDetails?) {
    if (channel != null) {
        Text(text = channel.title, style = MaterialTheme.typography.titleLarge)
    }
    Spacer(modifier = Modifier.weight(1f))
}

/**
 * Episode row: the title and an optional one-line summary in a weighted column, then a play button
 * that passes this episode to onClick. A null episode renders nothing.
 */
@Composable
fun RowScope.LabeledItem(episode: Episode?, onClick: (Episode) -> Unit) {
    val spacing = LocalSpacing.current
    if (episode != null) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            // weight(1f) gives the column all width the play button does not take, so long titles
            // wrap and the button keeps its size.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(spacing.small),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(text = episode.title, style = MaterialTheme.typography.titleLarge)
                // Only null or empty summaries are skipped. A summary made only of spaces is still
                // shown.
                val summary = episode.summary?.takeIf { it.isNotEmpty() }
                if (summary != null) {
                    // The summary is dimmed to 38% of the current content color and cut to one
                    // line with an ellipsis.
                    Text(
                        text = summary,
                        color = LocalContentColor.current.copy(alpha = 0.38f),
                        fontFamily = AppFonts.Caption,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
            IconButton(onClick = { onClick(episode) }) {
                Icon(imageVector = Icons.Rounded.PlayArrow, contentDescription = null)
            }
        }
    }
}

/**
 * Draws count inactive dots in a row and overlays one active dot. The active dot's x offset
 * follows the pager's current page plus its offset fraction, so it slides between dot positions
 * while the page is dragged.
 */
@Composable
fun RepeatedRow(
    state: PagerIndicatorState,
    count: Int,
    modifier: Modifier,
    pageIndexMapping: (Int) -> Int,
    activeColor: Color,
    inactiveColor: Color,
    dotWidth: Dp,
    dotHeight: Dp,
    spacing: Dp,
    shape: RoundedCornerShape,
) {
    val density = LocalDensity.current
    // Dot width and spacing are rounded to whole pixels once here, so each step between dots is a
    // whole number of pixels.
    val dotWidthPx = with(density) { dotWidth.roundToPx() }
    val spacingPx = with(density) { spacing.roundToPx() }
    // CenterStart puts the active dot over the first dot's position before the offset is applied.
    Box(modifier = modifier, contentAlignment = Alignment.CenterStart) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(spacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // All inactive dots share one modifier instance.
            val dotModifier = Modifier.size(dotWidth, dotHeight).background(inactiveColor, shape)
            repeat(count) { Box(modifier = dotModifier) }
        }
        Box(
            modifier = Modifier
                .offset {
                    // Only the current page goes through pageIndexMapping, and the fraction is
                    // added afterwards. For example, 8dp dots with 8dp spacing at density 2 give
                    // 32px per step, so page 2 with a fraction of 0.5 places the dot at 2.5 × 32 =
                    // 80px.
                    val position = pageIndexMapping(state.currentPage) + state.currentPageOffsetFraction
                    IntOffset(((dotWidthPx + spacingPx) * position).roundToInt(), 0)
                }
                .size(dotWidth, dotHeight)
                .then(if (count > 0) Modifier.background(activeColor, shape) else Modifier)
        )
    }
}

/**
 * The dot count defaults to the pager's page count. pageIndexMapping turns the pager's current
 * page into a dot index, and the identity default puts page n on dot n.
 */
@Composable
fun PagerIndicator(
    pagerState: PagerState,
    modifier: Modifier,
    count: Int = pagerState.pageCount,
    pageIndexMapping: (Int) -> Int = { it },
    activeColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    inactiveColor: Color = activeColor.copy(alpha = 0.38f),
    dotWidth: Dp = 8.dp,
    dotHeight: Dp = 8.dp,
    spacing: Dp = 8.dp,
    shape: RoundedCornerShape = CircleShape,
) {
    // The PagerIndicatorState wrapper is remembered per pagerState, so it is rebuilt only when a
    // different pager is passed.
    RepeatedRow(
        state = remember(pagerState) { PagerIndicatorState(pagerState) },
        count = count,
        modifier = modifier,
        pageIndexMapping = pageIndexMapping,
        activeColor = activeColor,
        inactiveColor = inactiveColor,
        dotWidth = dotWidth,
        dotHeight = dotHeight,
        spacing = spacing,
        shape = shape,
    )
}

/**
 * Loads model asynchronously with Coil into an image clipped to shape. While the image is loading,
 * or after an error, a surfaceVariant fill is shown only if showPlaceholder is true; otherwise
 * those states show nothing.
 */
@Composable
fun LabeledContent(
    model: Any?,
    modifier: Modifier,
    shape: Shape = RectangleShape,
    contentScale: ContentScale = ContentScale.Crop,
    showPlaceholder: Boolean = false,
) {
    val spacing = LocalSpacing.current
    SubcomposeAsyncImage(
        model = model,
        contentDescription = null,
        modifier = modifier.clip(shape),
        loading = {
            if (showPlaceholder) {
                Box(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surfaceVariant))
            }
        },
        error = {
            if (showPlaceholder) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colorScheme.surfaceVariant)
                        .padding(spacing.large)
                )
            }
        },
        contentScale = contentScale,
    )
}

/**
 * Action sheet for a MediaSheetValue. It is visible while the value's item is non-null. Every
 * button hands the same value back through its callback, and the default callbacks do nothing.
 * Back presses do not dismiss this sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MediaSheet(
    value: MediaSheetValue,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    onPlayClick: (MediaSheetValue) -> Unit = {},
    onInfoClick: (MediaSheetValue) -> Unit = {},
    onFavoriteClick: (MediaSheetValue) -> Unit = {},
    onShareClick: (MediaSheetValue) -> Unit = {},
    onDeleteClick: (MediaSheetValue) -> Unit = {},
    onCheckClick: (MediaSheetValue) -> Unit = {},
) {
    val spacing = LocalSpacing.current
    val clipboardManager = LocalClipboardManager.current
    val sheetState = rememberModalBottomSheetState()
    // The when is an expression without else, so it must cover every MediaSheetValue subtype. A
    // new subtype will not compile until it is added here.
    val visible = when (value) {
        is MediaSheetValue.Movie -> value.item != null
        is MediaSheetValue.Show -> value.item != null
        is MediaSheetValue.Season -> value.item != null
    }
    SheetHost(
        sheetState = sheetState,
        visible = visible,
        title = {
            IconButton(onClick = { onInfoClick(value) }) {
                Icon(imageVector = Icons.Rounded.Info, contentDescription = null)
            }
        },
        content = {
            Row(horizontalArrangement = Arrangement.spacedBy(spacing.small)) {
                IconButton(onClick = { onPlayClick(value) }) {
                    Icon(imageVector = Icons.Rounded.PlayArrow, contentDescription = null)
                }
                IconButton(onClick = { onFavoriteClick(value) }) {
                    Icon(imageVector = Icons.Rounded.Favorite, contentDescription = null)
                }
                IconButton(onClick = { onCheckClick(value) }) {
                    Icon(imageVector = Icons.Rounded.Check, contentDescription = null)
                }
                IconButton(onClick = { onShareClick(value) }) {
                    Icon(imageVector = Icons.Rounded.Share, contentDescription = null)
                }
                IconButton(onClick = { onDeleteClick(value) }) {
                    Icon(imageVector = Icons.Rounded.Delete, contentDescription = null)
                }
            }
        },
        onDismissRequest = onDismissRequest,
        dismissOnBackPress = false,
    )
}

@Composable
fun IconButtonRow(iconRes: Int, onClick: () -> Unit) {
    Card {
        IconButton(onClick = onClick) {
            Icon(painter = painterResource(iconRes), contentDescription = null)
        }
    }
}

/**
 * Info icon in an elevated card with three corners rounded by the medium spacing and one bottom
 * corner by extraSmall. isStart chooses that corner: true narrows bottomStart, false narrows
 * bottomEnd.
 */
@Composable
fun ContentIcon(
    containerColor: Color,
    contentColor: Color,
    isStart: Boolean,
    contentDescription: String,
    modifier: Modifier,
) {
    val spacing = LocalSpacing.current
    val colors = CardDefaults.elevatedCardColors(containerColor = containerColor, contentColor = contentColor)
    // Despite their names, large holds the medium spacing and small holds the extraSmall spacing.
    val large = spacing.medium
    val small = spacing.extraSmall
    val bottomStart = if (isStart) small else large
    val bottomEnd = if (!isStart) small else large
    ElevatedCard(
        modifier = modifier,
        shape = CornerShape(topStart = large, topEnd = large, bottomEnd = bottomEnd, bottomStart = bottomStart),
        colors = colors,
    ) {
        Icon(
            imageVector = Icons.Rounded.Info,
            contentDescription = contentDescription,
            tint = contentColor,
            modifier = Modifier.padding(spacing.medium),
        )
    }
}

/**
 * Text that always uses the app's body font. Every other parameter passes straight through. The
 * explicit fontFamily takes precedence over any font family in style.
 */
@Composable
fun ShortText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = LocalTextStyle.current,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontFamily = AppFonts.Body,
        letterSpacing = letterSpacing,
        lineHeight = lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        onTextLayout = onTextLayout,
        style = style,
    )
}

@Composable
fun CenteredBox(
    modifier: Modifier,
    verticalArrangement: Arrangement.Vertical,
    horizontalAlignment: Alignment.Horizontal,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Column with large padding applied inside the caller's modifier. Placement comes only from
    // the given arrangement and alignment.
    Column(
        modifier = modifier.padding(LocalSpacing.current.large),
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment,
        content = content,
    )
}

/**
 * A multi-line text field with a fixed compact font size. minLines and maxLines, 1 and 7 by
 * default, bound its height. Unlike BodyText, the placeholder hides as soon as the field gains
 * focus, not only once text is typed.
 */
@Composable
fun SelectableText(
    text: String,
    modifier: Modifier = Modifier,
    containerColor: Color = MaterialTheme.colorScheme.surfaceVariant,
    contentColor: Color = MaterialTheme.colorScheme.onSurface,
    shape: CornerBasedShape = RoundedCornerShape(16),
    placeholder: String?,
    minLines: Int = 1,
    enabled: Boolean = true,
    hideKeyboardOnDone: Boolean = true,
    maxLines: Int = 7,
    onValueChange: (String) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    // While the field is focused, back clears focus instead of being passed on.
    BackHandler(enabled = isFocused) { focusManager.clearFocus() }
    val fontSize = TextInputDefaults.CompactFontSize
    val primary = MaterialTheme.colorScheme.primary
    CompositionLocalProvider(
        LocalTextSelectionColors provides TextSelectionColors(primary, primary.copy(alpha = 0.45f))
    ) {
        BasicTextField(
            value = text,
            onValueChange = onValueChange,
            modifier = modifier.clip(shape).background(containerColor),
            enabled = enabled,
            textStyle = LocalTextStyle.current.copy(color = contentColor, fontSize = fontSize),
            keyboardActions = KeyboardActions(onDone = { if (hideKeyboardOnDone) focusManager.clearFocus() }),
            maxLines = maxLines,
            minLines = minLines,
            interactionSource = interactionSource,
            cursorBrush = SolidColor(primary),
            decorationBox = { innerTextField ->
                Box(contentAlignment = Alignment.CenterStart) {
                    // The placeholder needs three things at once: empty text, a non-null
                    // placeholder and no focus.
                    if (text.isEmpty() && placeholder != null && !isFocused) {
                        Text(text = placeholder, color = contentColor, fontSize = fontSize)
                    }
                    innerTextField()
                }
            },
        )
    }
}

/**
 * Hosts a media3 PlayerView for state.player and turns double taps into seeks, chosen by which
 * half of the view was tapped. The three subtitle arguments are Android color ints passed to
 * CaptionStyleCompat, together with a transparent window color and an outline edge type.
 */
@Composable
fun SeekControls(
    state: PlayerState,
    modifier: Modifier,
    onSeekForward: () -> Unit,
    onSeekBackward: () -> Unit,
    subtitleTextColor: Int,
    subtitleBackgroundColor: Int,
    subtitleEdgeColor: Int,
) {
    // size is this Box's pixel size and the half width uses integer division. A tap exactly on the
    // midpoint counts as backward: with a width of 1080px, a tap at x = 540 seeks backward and one
    // at 541 seeks forward.
    Box(
        modifier = modifier.pointerInput(Unit) {
            // Double tap on the right half seeks forward, on the left half backward
            detectTapGestures(
                onDoubleTap = { offset ->
                    if (offset.x > size.width / 2) onSeekForward() else onSeekBackward()
                }
            )
        },
        contentAlignment = Alignment.Center,
    ) {
        // player and resizeMode are read from state during composition and captured by the update
        // lambda, which applies them to the view.
        val player = state.player
        val resizeMode = state.clipMode
        // A non-null onReset lets Compose reuse the PlayerView instead of discarding it. Nothing
        // is cleared on reuse, because update sets the player, the resize mode and the subtitle
        // style again.
        AndroidView(
            factory = { context -> PlayerView(context) },
            modifier = Modifier.matchParentSize(),
            onReset = { },
            update = { view ->
                view.player = player
                view.resizeMode = resizeMode
                view.subtitleView?.setStyle(
                    CaptionStyleCompat(
                        subtitleTextColor,
                        subtitleBackgroundColor,
                        android.graphics.Color.TRANSPARENT,
                        CaptionStyleCompat.EDGE_TYPE_OUTLINE,
                        subtitleEdgeColor,
                        null,
                    )
                )
            },
        )
    }
}

/**
 * Produces the same output as OptionalTrailingIcon: the title of non-null media, then a weight(1f)
 * spacer that pushes later row items to the end.
 */
@Composable
fun RowScope.OptionalLeadingIcon(channel: MediaDetails?) {
    if (channel != null) {
        Text(text = channel.title, style = MaterialTheme.typography.titleLarge)
    }
    Spacer(modifier = Modifier.weight(1f))
}

/**
 * Base row for the settings items: a full-width clickable row with an optional leading icon, a
 * title that turns primary while focused, an optional subtitle and an optional trailing slot. The
 * subtitle is shown inline and also as a plain tooltip. height is only a minimum. It is applied
 * after clickable and before padding, so the padding is part of the touch area.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SectionHeader(
    title: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    subtitle: String? = null,
    height: Dp = 0.dp,
    onClick: () -> Unit = {},
    icon: ImageVector?,
    trailing: (@Composable () -> Unit)? = null,
) {
    val spacing = LocalSpacing.current
    // One interaction source is shared by the clickable and the focus observer, so keyboard or
    // D-pad focus on the row recolors the title.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    // The tooltip cannot take focus. With a null subtitle the tooltip lambda emits nothing, so
    // only the inline text is missing too.
    TooltipBox(
        positionProvider = TooltipDefaults.rememberPlainTooltipPositionProvider(),
        tooltip = { if (subtitle != null) PlainTooltip { Text(text = subtitle) } },
        state = rememberTooltipState(),
        focusable = false,
    ) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = interactionSource,
                    indication = LocalIndication.current,
                    enabled = enabled,
                    onClick = onClick,
                )
                .defaultMinSize(minHeight = height)
                .padding(horizontal = spacing.large, vertical = spacing.medium),
            horizontalArrangement = Arrangement.spacedBy(spacing.large),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (icon != null) Icon(imageVector = icon, contentDescription = null)
            // The text column takes all width the icon and trailing slot leave over, so the
            // trailing content stays at the row's end.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = title,
                    style = MaterialTheme.typography.bodyLarge,
                    color = if (isFocused) MaterialTheme.colorScheme.primary else Color.Unspecified,
                )
                if (subtitle != null) {
                    Text(text = subtitle, style = MaterialTheme.typography.bodyMedium)
                }
            }
            // The trailing slot is drawn last. A null trailing adds nothing to the row.
            trailing?.invoke()
        }
    }
}

/**
 * Places the header and the content in a Column in portrait or a Row in landscape. The header is
 * sized by aspect ratio across the full width or the full height. content is composed only while
 * enabled is true. While the menu state is EXPANDED, back collapses it instead of leaving.
 */
@Composable
fun AdaptiveSheetLayout(
    header: @Composable () -> Unit,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    state: SheetMenuState,
    enabled: Boolean,
    onOffsetChange: (Float) -> Unit = {},
    onStateChange: (SheetMenuValue) -> Unit,
) {
    val configuration = LocalConfiguration.current
    // The comparison is strict, so square screens take the landscape branch.
    val isPortrait = configuration.screenWidthDp < configuration.screenHeightDp
    // Header ratio: 10:7 in portrait, 4:3 in landscape
    val aspectRatio = if (isPortrait) 1.4285715f else 1.3333334f
    val isExpanded = state.currentValue.value == SheetMenuValue.EXPANDED
    // The back handler is active only while the state's current value is EXPANDED, and back then
    // calls collapse on the state.
    BackHandler(enabled = isExpanded) { state.collapse() }
    BoxWithConstraints {
        if (isPortrait) {
            Column(modifier = modifier.fillMaxSize()) {
                // In portrait the header spans the width and its height is width / 1.43. A
                // 360dp-wide screen gets a header about 252dp tall.
                Box(modifier = Modifier.fillMaxWidth().aspectRatio(aspectRatio)) { header() }
                if (enabled) content()
            }
        } else {
            Row(modifier = modifier.fillMaxSize()) {
                // In landscape the header spans the height and its width is height × 1.33. A
                // 360dp-tall screen gets a header 480dp wide.
                Box(modifier = Modifier.fillMaxHeight().aspectRatio(aspectRatio)) { header() }
                if (enabled) content()
            }
        }
    }
}

/**
 * Shared base for ToggleRow and ClickableSurface. It resolves Unspecified colors to a transparent
 * container and a content color derived from that container. It gives its content a medium-weight
 * bodyMedium style and the matching content color.
 */
@Composable
fun TintedContent(
    modifier: Modifier,
    enabled: Boolean,
    containerColor: Color,
    contentColor: Color,
    horizontalArrangement: Arrangement.Horizontal,
    content: @Composable RowScope.() -> Unit,
) {
    val spacing = LocalSpacing.current
    val background = if (containerColor != Color.Unspecified) containerColor else Color.Transparent
    // contentColorFor finds no theme pairing for Transparent, so an unspecified content color
    // falls back to the surrounding LocalContentColor.
    val foreground = if (contentColor != Color.Unspecified) contentColor else contentColorFor(background)
    // Minimum height and clip shape come from TintedContentDefaults. The caller's modifier sits
    // inside the clip and background but outside the large horizontal padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = TintedContentDefaults.MinHeight)
            .clip(TintedContentDefaults.Shape)
            .background(background, RectangleShape)
            .then(modifier)
            .padding(horizontal = spacing.large),
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A disabled row dims only the text style color, to 38%. LocalContentColor, which icons
        // use, stays at full alpha.
        CompositionLocalProvider(
            LocalTextStyle provides MaterialTheme.typography.bodyMedium.copy(
                color = foreground.copy(alpha = if (enabled) 1f else 0.38f),
                fontWeight = FontWeight.Medium,
            ),
            LocalContentColor provides foreground,
        ) {
            content()
        }
    }
}

/**
 * Shows the current message from snackbarState() as a colored, tappable box. The box slides up
 * from the bottom edge of its bounds and fades in, and it is hidden whenever the message type is
 * 0. Colors: style 5 uses onBackground with background text. Otherwise type 2 uses tertiary, type
 * 3 uses error, and any other type uses primary.
 */
@Composable
fun SnackbarHost(modifier: Modifier) {
    val colorScheme = MaterialTheme.colorScheme
    val spacing = LocalSpacing.current
    val durations = LocalDuration.current
    val haptic = LocalHapticFeedback.current
    val snackbarState = snackbarState()
    val currentMessage by remember { derivedStateOf { snackbarState.value } }
    val interactionSource = remember { MutableInteractionSource() }
    // isPressed drives a 2% scale-up while the box is held down.
    val isPressed by interactionSource.collectIsPressedAsState()
    // Container and content colors both animate, so a switch between message kinds fades from one
    // color to the other instead of jumping.
    val containerColor by animateColorAsState(
        if (snackbarState.value.style == 5) {
            colorScheme.onBackground
        } else {
            when (snackbarState.value.type) {
                2 -> colorScheme.tertiary
                3 -> colorScheme.error
                else -> colorScheme.primary
            }
        },
        label = "snack-host-color",
    )
    val contentColor by animateColorAsState(
        if (snackbarState.value.style == 5) {
            colorScheme.background
        } else {
            when (snackbarState.value.type) {
                2 -> colorScheme.onTertiary
                3 -> colorScheme.onError
                else -> colorScheme.onPrimary
            }
        },
        label = "snack-host-color",
    )
    // Scale springs between 1.0 and 1.02 as the press starts and ends.
    val scale by animateFloatAsState(if (isPressed) 1.02f else 1f, label = "snack-host-scale")
    // Visibility depends only on the type. Any non-zero type shows the host.
    val visible = snackbarState.value.type != 0
    AnimatedVisibility(
        visible = visible,
        modifier = Modifier
            .graphicsLayer {
                scaleX = scale
                scaleY = scale
            }
            .then(modifier),
        enter = slideInVertically(animationSpec = spring(), initialOffsetY = { it }) + fadeIn(animationSpec = spring()),
        exit = slideOutVertically(animationSpec = spring(), targetOffsetY = { it }) + fadeOut(animationSpec = spring()),
    ) {
        Box(
            modifier = Modifier
                .padding(spacing.large)
                .clip(cornerShape(spacing.large))
                .background(containerColor)
                .clickable(interactionSource = interactionSource, indication = null) {
                    // A tap only performs a long-press haptic. It neither dismisses the message
                    // nor shows a ripple, since indication is null.
                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                }
                .padding(spacing.large)
        ) {
            Text(text = currentMessage.text, color = contentColor)
        }
    }
}

/**
 * Sheet that lists each sort order as a radio option, with the option equal to sort selected.
 * Picking one only calls onChanged. The caller keeps sort, visibility and dismissal in its own
 * state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SortSheet(
    visible: Boolean,
    sort: SortOrder,
    sorts: List<SortOrder>,
    sheetState: SheetState,
    onChanged: (SortOrder) -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val spacing = LocalSpacing.current
    SheetHost(
        sheetState = sheetState,
        visible = visible,
        title = { Icon(imageVector = Icons.AutoMirrored.Rounded.List, contentDescription = null) },
        content = {
            Column(verticalArrangement = Arrangement.spacedBy(spacing.small)) {
                // Selection is by equality with sort. If sort is not in sorts, no option is
                // selected, and every entry equal to sort shows as selected.
                sorts.forEach { option ->
                    SortOptions(sort = option, enabled = option == sort, onClick = { onChanged(option) })
                }
            }
        },
        onDismissRequest = onDismissRequest,
    )
}

@Composable
fun SortOptions(
    sort: SortOrder,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The button and the radio both call onClick, so tapping either one reports this option. Here
    // enabled means selected, not clickable.
    TextButton(onClick = onClick) {
        RadioButton(selected = enabled, onClick = onClick)
        Text(text = sort.name)
    }
}

/**
 * SectionHeader with a Switch at the end whose onCheckedChange is null, so the switch itself does
 * not react. A click on the row is the only way to toggle, and it reports !checked. Clicks are
 * also blocked by the row's own enabled flag.
 */
@Composable
fun SwitchItem(
    title: String,
    checked: Boolean,
    onChanged: (Boolean) -> Unit,
    subtitle: String?,
    height: Dp = 0.dp,
    enabled: Boolean,
    icon: ImageVector?,
) {
    SectionHeader(
        title = title,
        modifier = Modifier,
        enabled = enabled,
        subtitle = subtitle,
        height = height,
        onClick = { if (enabled) onChanged(!checked) },
        icon = icon,
        trailing = { Switch(checked = checked, onCheckedChange = null, enabled = enabled) },
    )
}

/**
 * Text inside a ContentSurface, by default on the primary color with its matching content color
 * and medium corners. Color changes animate through ContentSurface.
 */
@Composable
fun LabelBadge(
    text: String,
    shape: CornerShape = cornerShape(LocalSpacing.current.medium),
    containerColor: Color = MaterialTheme.colorScheme.primary,
    contentColor: Color = MaterialTheme.colorScheme.contentColorFor(containerColor),
    modifier: Modifier = Modifier,
) {
    ContentSurface(
        modifier = modifier,
        shape = shape,
        containerColor = containerColor,
        contentColor = contentColor,
    ) {
        Text(text = text)
    }
}

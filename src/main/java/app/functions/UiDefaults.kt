/*
 * Supplies the size constants and composables for a selectable navigation item. ToggleSwitch
 * builds a tab-role selectable container and two selection progress animations. It hands ripple,
 * indicator, icon and label lambdas to IconLabelRow, which lays them out with ItemMeasurePolicy.
 * Progress values travel as lambdas, so they are read where they are invoked, such as in the
 * label's graphics layer, rather than while ToggleSwitch composes. TagChip stands apart: it draws
 * ChipContainer inside whatever ContentWrapper the ShapeState local currently provides.
 */
package app.functions

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import layouts.ContentBoundsMeasure
import ripple.OffsetInteractionSource
import tokens.IndicatorTokens
import tokens.ItemColorTokens
import tokens.ItemSizeTokens
import tokens.MotionToken
import tokens.NavItemTokens
import tokens.ShapeKey

// Shared spacing and sizing values for the navigation item composables below.
object UiDefaults {
    val SmallPadding = 4.dp
    val MediumPadding = 8.dp

    /**
     * Serves as the item's minimum width and as the wider side in the ripple offset calculation.
     */
    val IconSize = ItemSizeTokens.minWidth

    /**
     * The indicator's width doubles as the item's minimum height.
     */
    val ButtonHeight = IndicatorTokens.width

    val StartPadding = SmallPadding

    // Space left on each side once the icon sits inside the indicator.
    val HorizontalInset = (ButtonHeight - NavItemTokens.iconSize) / 2
    /**
     * For example, a 32.dp indicator height and a 24.dp icon leave 4.dp above and below the icon.
     */
    val VerticalInset = (IndicatorTokens.height - NavItemTokens.iconSize) / 2

    val CenteredOffset = HorizontalInset

    // Supplies the wrapper that hosts the content of TagChip.
    val ShapeState = staticCompositionLocalOf<ContentWrapper> { DefaultContentWrapper }

    /**
     * With no provider above it, ShapeState yields DefaultContentWrapper, so the chip is always
     * wrapped in something.
     */
    @Composable
    fun TagChip(
        modifier: Modifier,
        color: Color,
        contentColor: Color,
        leading: @Composable () -> Unit,
        insets: WindowInsets,
        content: @Composable () -> Unit
    ) {
        val wrapper: ContentWrapper = ShapeState.current
        wrapper.Wrap {
            ChipContainer(modifier, color, contentColor, leading, insets, content)
        }
    }

    /**
     * When no colors are passed, the default builds seven entries from the scheme, and the last
     * two are the unselected icon and label colors at 0.38 alpha. A later call with the same
     * scheme reuses the cached instance instead of building a new one.
     */
    @Composable
    fun ToggleSwitch(
        selected: Boolean,
        onClick: () -> Unit,
        icon: @Composable () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        label: (@Composable () -> Unit)?,
        alwaysShowLabel: Boolean,
        // Built once per color scheme and cached on it.
        colors: ItemColors = ColorSchemes.Local.current.let { scheme ->
            scheme.cachedItemColors ?: ItemColors(
                ColorSchemes.fromToken(scheme, ItemColorTokens.selectedIcon),
                ColorSchemes.fromToken(scheme, ItemColorTokens.selectedLabel),
                ColorSchemes.fromToken(scheme, ItemColorTokens.selectedIndicator),
                ColorSchemes.fromToken(scheme, ItemColorTokens.unselectedIcon),
                ColorSchemes.fromToken(scheme, ItemColorTokens.unselectedLabel),
                ColorSchemes.fromToken(scheme, ItemColorTokens.unselectedIcon).copy(alpha = 0.38f),
                ColorSchemes.fromToken(scheme, ItemColorTokens.unselectedLabel).copy(alpha = 0.38f)
            ).also { scheme.cachedItemColors = it }
        }
    ) {
        // A single remembered source serves both the click handling and the ripple, so presses
        // survive recomposition and reach the indicator ripple.
        val interactionSource = remember { MutableInteractionSource() }
        val colorSpec = MotionSchemes.spec(MotionToken.DefaultEffects)
        val styledIcon: @Composable () -> Unit = {
            StyledIcon(colors, selected, enabled, colorSpec, label, alwaysShowLabel, icon)
        }
        // A null label yields a null styled label, so IconLabelRow emits no label box.
        val styledLabel: (@Composable () -> Unit)? = if (label == null) {
            null
        } else {
            { StyledLabel(colors, selected, enabled, colorSpec, label) }
        }
        // The selectable passes a null indication, so the whole item draws no press effect of its
        // own; only IndicatorRipple shows one, through the offset source.
        Box(
            modifier
                .selectable(
                    selected = selected,
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = enabled,
                    role = Role.Tab,
                    onClick = onClick
                )
                .defaultMinSize(minHeight = ButtonHeight)
                .widthIn(min = IconSize),
            contentAlignment = Alignment.Center,
            propagateMinConstraints = true
        ) {
            // Both animations head to 1 when selected and to 0 otherwise. This one uses the
            // effects spec, and the one below uses the fast spatial spec for icon movement.
            val animationProgress = animateFloatAsState(
                if (selected) 1.0f else 0.0f,
                MotionSchemes.spec(MotionToken.DefaultEffects)
            )
            val iconPositionProgress = animateFloatAsState(
                if (!selected) 0.0f else 1.0f,
                MotionSchemes.spec(MotionToken.FastSpatial)
            )
            val density = LocalDensity.current
            // Centers the ripple horizontally on the indicator inside the wider item.
            val indicatorOffset = with(density) {
                // Both sizes are rounded to pixels before subtracting; for example, an 80 px item
                // and a 64 px indicator give an offset of 8 px.
                Offset((IconSize.roundToPx() - IndicatorTokens.width.roundToPx()).toFloat() / 2, 0.0f)
            }
            // The wrapper is rebuilt only when the source or the offset changes, so recompositions
            // keep the same instance.
            val offsetInteractionSource = remember(interactionSource, indicatorOffset) {
                OffsetInteractionSource(interactionSource, indicatorOffset)
            }
            // A labelled item uses the token indicator shape, while an icon-only item uses fully
            // rounded corners.
            val indicatorShape = if (label != null) {
                ShapeKeys.toShape(NavItemTokens.indicatorShape)
            } else {
                ShapeKeys.toShape(ShapeKey.CornerFull)
            }
            IconLabelRow(
                indicatorRipple = { IndicatorRipple(indicatorShape, offsetInteractionSource) },
                indicator = { Indicator(animationProgress, colors, indicatorShape) },
                icon = styledIcon,
                label = styledLabel,
                alwaysShowLabel = alwaysShowLabel,
                animationProgress = { animationProgress.value },
                iconPositionProgress = { iconPositionProgress.value }
            )
        }
    }

    /**
     * Emits its children in a fixed order: the ripple, the indicator, a box tagged "icon", and
     * then a box tagged "label" only when a label is given. Placement is left to
     * ItemMeasurePolicy.
     */
    @Composable
    fun IconLabelRow(
        indicatorRipple: @Composable () -> Unit,
        indicator: @Composable () -> Unit,
        icon: @Composable () -> Unit,
        label: (@Composable () -> Unit)?,
        alwaysShowLabel: Boolean,
        animationProgress: () -> Float,
        iconPositionProgress: () -> Float
    ) {
        val layoutPadding = LayoutTokens.padding
        // A new progress lambda instance, a label change or a flag change rebuilds the policy;
        // otherwise it is reused across recompositions.
        val measurePolicy = remember(label, iconPositionProgress, alwaysShowLabel) {
            ItemMeasurePolicy(iconPositionProgress, label, alwaysShowLabel)
        }
        Layout(
            content = {
                indicatorRipple()
                indicator()
                Box(Modifier.layoutId("icon")) {
                    icon()
                }
                if (label != null) {
                    Box(
                        Modifier
                            .layoutId("label")
                            .graphicsLayer { alpha = if (alwaysShowLabel) 1f else animationProgress() }
                    ) {
                        label()
                    }
                }
            },
            modifier = Modifier.layout(ContentBoundsMeasure),
            measurePolicy = measurePolicy
        )
    }
}

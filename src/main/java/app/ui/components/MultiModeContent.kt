/*
 * Runs one of three composable blocks chosen by kind. Kind 0 draws a tinted icon from a Boolean
 * input, kind 1 returns the input Modifier with cached drawing added, and any other value shows an
 * admin action row. Each branch casts data to its own type, so data must match kind. The measure
 * method does not depend on kind.
 */
package app.ui.components

import Z.f_2
import android.os.Build
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Constraints
import app.state.ToggleTarget
import app.ui.actions.ToggleChangeAction
import app.ui.icons.AdminIcons
import app.ui.icons.alternateIcon
import app.ui.icons.defaultIcon
import app.ui.icons.selectedIcon
import app.ui.components.AdminActionLambda
import app.ui.theme.IconAltColor
import app.ui.theme.IconDefaultColor

// Holds several content blocks; kind selects which one a call runs
class MultiModeContent(private val data: Any?, private val useAltColor: Boolean, private val kind: Int) {
    /**
     * Takes the same three values in a different order and passes them to the primary constructor.
     */
    constructor(useAltColor: Boolean, data: Any?, kind: Int) : this(data, useAltColor, kind)

    @Composable
    operator fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                val selected = input as Boolean
                // Selected takes priority over useAltColor: with selected=false and
                // useAltColor=true, the alternate icon is drawn in IconAltColor.
                val icon = if (selected) selectedIcon() else if (useAltColor) alternateIcon() else defaultIcon()
                // data is cast to ColorScheme only when selected is true, so it may hold anything
                // while the icon is unselected.
                val tint = if (selected) (data as ColorScheme).onPrimary else if (useAltColor) IconAltColor else IconDefaultColor
                Icon(imageVector = icon, contentDescription = "icon", tint = tint)
                return Unit
            }
            1 -> {
                val modifier = input as Modifier
                val handleColor = LocalTextSelectionColors.current.handleColor
                @Suppress("UNCHECKED_CAST")
                val iconVisible = data as () -> Boolean
                return modifier.drawWithCache(
                    remember(handleColor, iconVisible, useAltColor) {
                        f_2(handleColor.value.toLong(), iconVisible, useAltColor)
                    }
                )
            }
            else -> {
                // The action is enabled only on API 31 and above; below that it is disabled and
                // shows the second string as its subtitle.
                val isNewSdk = Build.VERSION.SDK_INT >= 31
                val title = stringResource(id = 2131886404)
                val subtitle = stringResource(id = 2131886405)
                val toggleTarget = data as ToggleTarget
                // Keyed on the target and the current value, so the callback is recreated only
                // when one of them changes.
                val onCheckedChange = remember(toggleTarget, useAltColor) {
                    ToggleChangeAction(toggleTarget, useAltColor, 5)
                }

                AdminActionLambda(
                    title = title,
                    checked = useAltColor,
                    onCheckedChange = onCheckedChange,
                    enabled = isNewSdk,
                    icon = AdminIcons.settings(),
                    subtitle = if (isNewSdk) null else subtitle
                )
                return Unit
            }
        }
    }

    // Layout measure block used for kind 2
    fun measure(scope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
        // Measures the child once with the incoming constraints and reports the child's own size,
        // so the layout is exactly as large as the child.
        val placeable = measurable.measure(constraints)
        return scope.layout(
            placeable.width,
            placeable.height,
            emptyMap(),
            ContentPlacement(data as r0.e0, useAltColor, placeable, 4)
        )
    }
}

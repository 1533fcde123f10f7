/*
 * Forwards the settings rows' arguments, in the same order, to SectionHeader and TitledActionRow,
 * so a caller can reach both through SettingsComponents.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The rows of the settings lists: an entry ([SectionHeader]) and one with a trailing icon ([TitledActionRow]). */
object SettingsComponents {
    /**
     * The icon parameter has no default yet comes after defaulted parameters, so callers must pass
     * it by name.
     */
    @Composable
    fun Item(
        title: String,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        subtitle: String? = null,
        height: Dp = 0.dp,
        onClick: () -> Unit = {},
        icon: ImageVector?,
        trailing: (@Composable () -> Unit)? = null,
    ) = SectionHeader(title, modifier, enabled, subtitle, height, onClick, icon, trailing)

    /**
     * The arguments are forwarded by position, so reordering either parameter list without the
     * other swaps same-typed arguments such as icon and leadingIcon.
     */
    @Composable
    fun TrailingIconItem(
        title: String,
        icon: ImageVector?,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        height: Dp = 0.dp,
        enabled: Boolean = true,
        leadingIcon: ImageVector?,
    ) = TitledActionRow(title, icon, onClick, modifier, height, enabled, leadingIcon)
}

/*
 * Wraps Material 3's NavigationBarItem, which needs a RowScope receiver, as a plain callable: the
 * RowScope given at construction supplies that receiver, so callers holding only the item slots
 * can still emit bar items.
 */
package app.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.NavigationBarItem
import androidx.compose.runtime.Composable

internal class NavigationBarItemContent(
    private val rowScope: RowScope,
) {
    
    @Composable
    operator fun invoke(selected: kotlin.Boolean, onClick: () -> Unit, icon: @Composable () -> Unit, label: @Composable () -> Unit) {
        with(rowScope) {
            NavigationBarItem(
                selected = selected,
                onClick = onClick,
                icon = icon,
                label = label,
            )
        }
    }
}

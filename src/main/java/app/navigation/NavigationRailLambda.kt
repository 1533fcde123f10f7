/*
 * Emits the root destination items for a navigation surface chosen by kind: bar items inside a
 * RowScope, or rail items inside a ColumnScope. The rail case reads the current root destination,
 * then re-enters this class as kind 1, which renders RootDestinationItems with rail items.
 */
package app.navigation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.browser.ui.PlayerActions
import app.destinations.RootDestinationItems
import app.destinations.WithCurrentRootDestination
import app.ui.components.NavItem

internal class NavigationRailLambda(
    private val item: NavItem,
    private val actions: PlayerActions,
    private val navigateToRoot: (NavItem) -> Unit,
    private val kind: Int,
) {
    
    @Composable
    operator fun invoke(argument: Any) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if kind 0 gets anything but a RowScope; the
                // scope is passed on so bar items land in the row.
                val rowScope = argument as RowScope
                WithCurrentRootDestination { currentRootDestination ->
                    NavigationBarItemsLambda(item, actions, navigateToRoot, rowScope, 0)(currentRootDestination)
                }
            }
            1 -> {
                val currentRootDestination = argument as NavItem
                RootDestinationItems(item, actions, currentRootDestination, navigateToRoot) { selected, onClick, icon, label ->
                    NavigationRailItemContent()(selected, onClick, icon, label)
                }
            }
            else -> {
                // The cast result is unused; it only checks that a ColumnScope was passed.
                argument as ColumnScope
                WithCurrentRootDestination { currentRootDestination ->
                    NavigationRailLambda(item, actions, navigateToRoot, 1)(currentRootDestination)
                }
            }
        }
    }
}

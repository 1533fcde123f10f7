/*
 * Exposes Material 3's NavigationRailItem as a callable with the same four slots as the bar item
 * wrapper, so either can fill the same item lambda.
 */
package app.navigation

import androidx.compose.material3.NavigationRailItem
import androidx.compose.runtime.Composable

internal class NavigationRailItemContent {
    
    @Composable
    operator fun invoke(selected: kotlin.Boolean, onClick: () -> Unit, icon: @Composable () -> Unit, label: @Composable () -> Unit) {
        NavigationRailItem(selected = selected, onClick = onClick, icon = icon, label = label)
    }
}

/*
 * Navigation destination body that draws one of two screens, picked by the mode fixed at
 * construction.
 */
package app.ui.playlist

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import app.ui.screen.FullScreenRoute

class ComposableSlot(
    val contentPadding: PaddingValues,
    val mode: Int
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
         when (mode) {
             // Mode 0 opens the playlist configuration screen with just the padding; any other
             // value, such as 1, shows the full-screen route over the theme background.
             0 -> PlaylistConfigurationRoute(null, null, contentPadding)
             else -> FullScreenRoute(
                 contentPadding,
                 Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
                 null
             )
         }
    }
}

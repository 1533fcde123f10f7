/*
 * Wraps screen content in a Material scaffold: the top bar shows the current destination's label
 * and, when onBackPressed is given, a back button, and the bottom bar has one item for each
 * Destination. Selecting an item only calls navigateToDestination; the new page comes back in
 * through destination.
 */
package scaffold

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import screens.Destination

/** The other version's shell: a top bar with back, the pages' navigation bar, the content. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppScaffold(
    destination: Destination?,
    navigateToDestination: (Destination) -> Unit,
    modifier: Modifier,
    onBackPressed: (() -> Unit)?,
    content: @Composable (PaddingValues) -> Unit,
) {
    // The content receives the scaffold's inner padding and must apply it to stay clear of both
    // bars.
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = { Text(destination?.label.orEmpty()) },
                navigationIcon = {
                    if (onBackPressed != null) {
                        IconButton(onClick = onBackPressed) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
                    }
                }
            )
        },
        bottomBar = {
            NavigationBar {
                // Items follow the enum's declared order and have empty icons; when destination is
                // null, no item is selected and the title is empty.
                Destination.entries.forEach { item ->
                    NavigationBarItem(
                        selected = item == destination,
                        onClick = { navigateToDestination(item) },
                        icon = {},
                        label = { Text(item.label) }
                    )
                }
            }
        },
        content = content
    )
}

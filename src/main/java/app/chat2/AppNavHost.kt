package app.chat2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.prefs.AuthSettings
import com.m3u.smartphone.ui.material.model.Spacing
import screens.Destination

/** The pages of the other version's shell: the content, a search, and the remote control's entry. */
@Composable
fun AppNavHost(
    navController: NavHostController,
    contentPadding: PaddingValues,
    contentItems: List<Any>,
    searchQuery: String,
    onSearch: (String) -> Unit,
    searchResults: List<Any>,
    spacing: Spacing,
    preferences: AuthSettings,
    onOpenRemoteControl: () -> Unit,
) {
    NavHost(navController, startDestination = Destination.Foryou.route, modifier = Modifier.padding(contentPadding)) {
        composable(Destination.Foryou.route) {
            LazyColumn { items(contentItems) { Text(it.toString(), Modifier.padding(spacing.medium)) } }
        }
        composable(Destination.Favourite.route) {
            Column {
                OutlinedTextField(value = searchQuery, onValueChange = onSearch, label = { Text("Search") })
                LazyColumn { items(searchResults) { Text(it.toString(), Modifier.padding(spacing.medium)) } }
            }
        }
        composable(Destination.Setting.route) {
            TextButton(onClick = onOpenRemoteControl) { Text("Remote control") }
        }
    }
}

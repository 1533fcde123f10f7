/*
 * Edits one playlist through PlaylistConfigurationViewModel. Nothing is drawn until the playlist
 * arrives; then title and user agent are edited in local state, while the EPG checkboxes write to
 * the view model at once. Save sends only the changed text fields, waits for those jobs, and only
 * then calls onBack.
 */
package com.m3u.smartphone.ui.business.configuration

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.m3u.business.playlist.configuration.PlaylistConfigurationViewModel
import com.m3u.smartphone.ui.material.model.AppColors
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

/** A playlist's configuration: title, user agent and the EPG sources of its channels. */
@Composable
fun PlaylistConfigurationScreen(
    contentPadding: PaddingValues,
    onBack: () -> Unit,
    viewModel: PlaylistConfigurationViewModel = hiltViewModel()
) {
    val playlist by viewModel.playlist.collectAsStateWithLifecycle()
    val epgs by viewModel.epgs.collectAsStateWithLifecycle()
    // Returns early with an empty screen while the playlist is still null.
    val current = playlist ?: return
    // Keyed on the URL, so the fields reset only when another playlist loads; later emissions of
    // the same playlist keep the user's edits.
    var title by remember(current.url) { mutableStateOf(current.title) }
    var userAgent by remember(current.url) { mutableStateOf(current.userAgent.orEmpty()) }
    val scope = rememberCoroutineScope()
    Column(
        modifier = Modifier.padding(contentPadding).padding(16.dp).verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text("Edit Playlist", color = AppColors.white, fontSize = 24.sp, fontWeight = FontWeight.Bold)
        Text(current.url, color = AppColors.textSecondary, fontSize = 12.sp)
        OutlinedTextField(title, { title = it }, label = { Text("Title") }, singleLine = true, modifier = Modifier.fillMaxWidth())
        OutlinedTextField(userAgent, { userAgent = it }, label = { Text("User agent") }, singleLine = true, modifier = Modifier.fillMaxWidth())
        Text("EPG sources", color = AppColors.white, fontWeight = FontWeight.Bold)
        if (epgs.isEmpty()) Text("No EPG playlists", color = AppColors.lightGray)
        epgs.forEach { epg ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Ticking takes effect at once, independent of Save, and Cancel does not undo it.
                Checkbox(epg.url in current.epgUrls, { viewModel.onUpdateEpgPlaylist(epg.url, it) })
                Text(epg.title, color = AppColors.white)
            }
        }
        // Each field is sent only when it differs, and a blank title is ignored. The comparison
        // uses the untrimmed text, so title ' News ' against 'News' counts as a change and stores
        // 'News'. Each update returns a job for the wait below.
        Button(
            onClick = {
                val changes = listOfNotNull(
                    if (title.isNotBlank() && title != current.title) viewModel.onUpdatePlaylistTitle(title.trim()) else null,
                    if (userAgent != current.userAgent.orEmpty()) viewModel.onUpdatePlaylistUserAgent(userAgent.trim()) else null
                )
                // Back once stored: leaving ends the view model and its work.
                scope.launch {
                    // With nothing changed the list is empty and joinAll returns at once, so Save
                    // then acts like Cancel.
                    changes.joinAll()
                    onBack()
                }
            },
            modifier = Modifier.fillMaxWidth()
        ) { Text("Save") }
        // Leaves without sending the title or user agent edits.
        TextButton(onClick = onBack) { Text("Cancel") }
    }
}

/*
 * Registers and draws a single playlist screen. navigateToPlaylist puts the encoded playlist URL
 * into the route; playlistScreen adds that destination and wires a tap to start playback and then
 * open the player. PlaylistScreen reads the playlist, search query, sort order and grouped
 * channels from PlaylistViewModel and sends every edit back to it. It draws a header item followed
 * by one heading and channel rows per category.
 */
package com.m3u.smartphone.ui.business.playlist

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Favorite
import androidx.compose.material.icons.rounded.FavoriteBorder
import androidx.compose.material.icons.rounded.VisibilityOff
import androidx.compose.material.icons.rounded.Sort
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.text.SortOrder
import com.m3u.business.playlist.PlaylistViewModel
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.Playlist
import com.m3u.data.service.MediaCommand
import com.m3u.smartphone.ui.common.helper.localHelper
import com.m3u.smartphone.ui.material.model.AppColors
import com.m3u.smartphone.ui.material.model.LocalSpacing
import kotlinx.coroutines.launch

/** The route For You's playlist cards open (named in the first commit's host). */
const val PLAYLIST_ROUTE = "playlist_route/{url}"

/**
 * The URL is encoded with Uri.encode so that characters like "/" or ":" stay inside the single
 * {url} segment instead of breaking up the route.
 */
fun NavController.navigateToPlaylist(playlist: Playlist) = navigate("playlist_route/${Uri.encode(playlist.url)}")

fun NavGraphBuilder.playlistScreen(contentPadding: PaddingValues, navigateToChannel: () -> Unit) {
    // Reading the argument is left to PlaylistViewModel, which is created by hiltViewModel for
    // this back stack entry.
    composable(PLAYLIST_ROUTE) {
        val helper = localHelper.current
        val coroutineScope = rememberCoroutineScope()
        // Playback is launched in a coroutine and navigation happens right away, the same way For
        // You plays a live channel.
        PlaylistScreen(
            onPlay = { channel ->
                coroutineScope.launch { helper.play(MediaCommand.Common(channel.id)) }
                navigateToChannel()
            },
            contentPadding = contentPadding,
            modifier = Modifier.fillMaxSize().background(AppColors.background)
        )
    }
}

/**
 * A playlist's channels by category: a search field, the sort menu, and per channel a tap to play,
 * favourite and hide.
 */
@Composable
fun PlaylistScreen(
    onPlay: (Channel) -> Unit,
    contentPadding: PaddingValues,
    modifier: Modifier = Modifier,
    viewModel: PlaylistViewModel = hiltViewModel()
) {
    // Until the playlist loads it is null, and the header shows an empty title.
    val playlist by viewModel.playlist.collectAsStateWithLifecycle()
    val searchQuery by viewModel.searchQuery.collectAsStateWithLifecycle()
    val sortOrder by viewModel.sortOrder.collectAsStateWithLifecycle()
    val channels by viewModel.channels.collectAsStateWithLifecycle()
    val spacing = LocalSpacing.current
    // The whole contentPadding is handed to the list, so its scrolling content clears the app's
    // bars.
    LazyColumn(modifier = modifier, contentPadding = contentPadding) {
        item(key = "header") {
            Row(Modifier.fillMaxWidth().padding(spacing.medium), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    playlist?.title.orEmpty(),
                    style = MaterialTheme.typography.titleLarge,
                    color = AppColors.white,
                    modifier = Modifier.weight(1f)
                )
                // The menu only reports the chosen order; the view model is expected to apply it
                // to the channels.
                SortMenu(sortOrder, viewModel::onSortOrderChange)
            }
            // Each keystroke goes to onSearchQueryChange, so any filtering happens in the view
            // model and comes back through channels.
            OutlinedTextField(
                value = searchQuery,
                onValueChange = viewModel::onSearchQueryChange,
                label = { Text("Search") },
                singleLine = true,
                modifier = Modifier.fillMaxWidth().padding(horizontal = spacing.medium)
            )
        }
        // channels is split into category and channel pairs, and each pair becomes a heading
        // followed by its rows.
        channels.forEach { (category, items) ->
            item(key = "category:$category") {
                Text(
                    category,
                    style = MaterialTheme.typography.titleMedium,
                    color = AppColors.white,
                    modifier = Modifier.padding(spacing.medium)
                )
            }
            // Rows are keyed by channel id, so a channel id must not appear twice anywhere in the
            // list.
            items(items, key = { it.id }) { channel ->
                ChannelRow(channel, onPlay = { onPlay(channel) }, onFavourite = { viewModel.favourite(channel.id) }, onHide = { viewModel.hide(channel.id) })
            }
        }
    }
}

@Composable
private fun SortMenu(sortOrder: SortOrder, onSortOrderChange: (SortOrder) -> Unit) {
    // Whether the menu is open lives only in this composable; both dismissing and choosing close
    // it.
    var expanded by remember { mutableStateOf(false) }
    Box {
        IconButton(onClick = { expanded = true }) {
            Icon(Icons.Rounded.Sort, contentDescription = "Sort", tint = AppColors.white)
        }
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // Every SortOrder entry is listed under its enum name, and the current one is drawn in
            // the primary colour.
            SortOrder.entries.forEach { order ->
                DropdownMenuItem(
                    text = { Text(order.name, color = if (order == sortOrder) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface) },
                    onClick = {
                        onSortOrderChange(order)
                        expanded = false
                    }
                )
            }
        }
    }
}

@Composable
private fun ChannelRow(channel: Channel, onPlay: () -> Unit, onFavourite: () -> Unit, onHide: () -> Unit) {
    val spacing = LocalSpacing.current
    // The whole row plays the channel. The icon buttons handle their own taps, so favouriting or
    // hiding does not start playback.
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onPlay).padding(horizontal = spacing.medium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(channel.title, color = AppColors.white, modifier = Modifier.weight(1f))
        // The heart is filled when channel.favourite is true and hollow when it is false. It is
        // red in both states, and its content description names the next action.
        IconButton(onClick = onFavourite) {
            Icon(
                if (channel.favourite) Icons.Rounded.Favorite else Icons.Rounded.FavoriteBorder,
                contentDescription = if (channel.favourite) "Unfavourite" else "Favourite",
                tint = AppColors.red
            )
        }
        // Hiding only calls the view model with the channel id; the row stays until channels emits
        // a list without it.
        IconButton(onClick = onHide) {
            Icon(Icons.Rounded.VisibilityOff, contentDescription = "Hide", tint = AppColors.white)
        }
    }
}

/*
 * Builds the scrolling "My Ipflix" home screen from state collected from two view models: pinned
 * channels, a movie list, favorite series and channel metadata come from the screen's model, while
 * profiles and the current profile id come from the app-wide model. A vertical lazy list holds
 * three sections, each a header item followed by one rail item that shows either an empty-state
 * message or a horizontal row of channel cards. The title and profile avatar are stacked over the
 * list in a Box, and the list's extra top padding keeps its first header below them. The avatar
 * opens a dropdown menu whose visibility is held in local remembered state.
 */
package com.m3u.smartphone.ui.business.myipflix

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.m3u.data.database.model.Channel
import com.m3u.smartphone.ui.AppViewModel
import com.m3u.smartphone.ui.material.components.ProfileAvatar
import com.m3u.smartphone.ui.material.components.ProfileDropdownMenu
import com.m3u.smartphone.ui.material.model.AppColors

/**
 * Main My Ipflix screen with horizontal rails.
 * Shows each rail with horizontal scrolling items.
 */
@Composable
fun MyIpflixScreen(
    onChannelClick: (Channel) -> Unit,
    onPinnedChannelClick: (Channel) -> Unit,
    onSwitchProfile: () -> Unit,
    onEditProfile: () -> Unit,
    onSettings: () -> Unit,
    contentPadding: PaddingValues,
    modifier: Modifier = Modifier,
    viewModel: MyIpflixViewModel = hiltViewModel(),
    appViewModel: AppViewModel = hiltViewModel()
) {
    // Each flow is collected only while the lifecycle is at least STARTED, and every new emission
    // recomposes the screen with the latest value.
    val pinnedChannels by viewModel.pinnedChannels.collectAsStateWithLifecycle()
    val movieList by viewModel.movieList.collectAsStateWithLifecycle()
    val favoriteSeries by viewModel.favoriteSeries.collectAsStateWithLifecycle()
    // Read as a lookup keyed by channel id; only the movie and series rails consult it, so pinned
    // cards get no metadata.
    val channelMetadata by viewModel.channelMetadata.collectAsStateWithLifecycle()
    val currentProfileId by appViewModel.currentProfileId.collectAsStateWithLifecycle()
    val profiles by appViewModel.profiles.collectAsStateWithLifecycle()
    
    // find returns null when the id matches no profile or the list is still empty, and then the
    // avatar and menu are not composed at all.
    val currentProfile = profiles.find { it.id == currentProfileId }
    // remember keeps the flag across recompositions but not across configuration changes; the
    // avatar click sets it and the menu's dismiss callback clears it.
    var showProfileMenu by remember { mutableStateOf(false) }

    // Children of a Box are drawn in order, so the list goes first and the title and avatar
    // declared after it stay on top while content scrolls beneath them.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(AppColors.background)
    ) {
        // Vertical scrolling column containing all rails
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(
                top = contentPadding.calculateTopPadding() + 80.dp,
                bottom = contentPadding.calculateBottomPadding() + 16.dp
            )
        ) {
            // My Pinned Channels section
            item(key = "header_pinned") {
                SectionHeader("My Pinned Channels")
            }
            
            // The whole rail is a single list item, so the vertical list sees one entry per
            // section whatever the number of channels.
            item(key = "rail_pinned") {
                if (pinnedChannels.isEmpty()) {
                    EmptyStateMessage(
                        message = "Pin your favorite channels for quick access"
                    )
                } else {
                    // A horizontal row inside a vertical list scrolls on a different axis, so the
                    // two lazy layouts do not compete for the same gesture.
                    LazyRow(
                        contentPadding = PaddingValues(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        // Channel ids serve as item keys, and keys must be unique within one lazy
                        // layout, so a list containing the same id twice makes Compose throw.
                        items(pinnedChannels, key = { it.id }) { channel ->
                            ChannelItem(
                                channel = channel,
                                onClick = { onPinnedChannelClick(channel) }
                            )
                        }
                        
                        // Add button for pinned channels
                        item(key = "add_pinned") {
                            // The add tile follows the last pinned channel and exists only in the
                            // non-empty branch; with no pins, just the message is shown.
                            AddPinnedChannelButton(onClick = {})
                        }
                    }
                }
                // The spacer sits after the if/else, so the 24dp gap before the next header
                // appears whether or not the rail is empty.
                Spacer(modifier = Modifier.height(24.dp))
            }
            
            // My Movie List section
            item(key = "header_movies") {
                SectionHeader("My Movie List")
            }
            
            item(key = "rail_movies") {
                if (movieList.isEmpty()) {
                    EmptyStateMessage(message = "Add movies to your list")
                } else {
                    LazyRow(
                        contentPadding = PaddingValues(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // When the map has no entry for this id, the lookup yields null and the
                        // card receives no metadata.
                        items(movieList, key = { it.id }) { channel ->
                            ChannelItem(
                                channel = channel,
                                metadata = channelMetadata[channel.id],
                                onClick = { onChannelClick(channel) }
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.height(24.dp))
            }
            
            // My Favorite Series section
            item(key = "header_series") {
                SectionHeader("My Favorite Series")
            }
            
            item(key = "rail_series") {
                // Series use the same empty-or-row pattern and the same onChannelClick callback as
                // movies; only pinned channels go to onPinnedChannelClick.
                if (favoriteSeries.isEmpty()) {
                    EmptyStateMessage(message = "Add series to your favorites")
                } else {
                    LazyRow(
                        contentPadding = PaddingValues(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        items(favoriteSeries, key = { it.id }) { channel ->
                            ChannelItem(
                                channel = channel,
                                metadata = channelMetadata[channel.id],
                                onClick = { onChannelClick(channel) }
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
        
        // Fixed "My Ipflix" title at top-left
        Text(
            text = "My Ipflix",
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = 16.dp, top = contentPadding.calculateTopPadding() + 16.dp),
            color = AppColors.white,
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold
        )
        
        // Profile avatar in top-right corner
        if (currentProfile != null) {
            // This top padding matches the title's, so both sit on the same line; with a zero top
            // inset they start at 16dp, and the list's first header starts at 80dp, leaving 64dp
            // for the 40dp avatar and the 28sp title.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = contentPadding.calculateTopPadding() + 16.dp, end = 16.dp)
            ) {
                ProfileAvatar(
                    avatarId = currentProfile.avatarId,
                    size = 40.dp,
                    modifier = Modifier.clickable { showProfileMenu = true }
                )
                
                // The menu is always composed while a profile exists and is shown only through
                // expanded; onDismiss is the only path shown here that sets showProfileMenu back
                // to false.
                ProfileDropdownMenu(
                    profile = currentProfile,
                    expanded = showProfileMenu,
                    onDismiss = { showProfileMenu = false },
                    onSwitchProfile = onSwitchProfile,
                    onEditProfile = onEditProfile,
                    onSettings = onSettings
                )
            }
        }
    }
}

/**
 * Renders a centered gray message across the full width, with 32dp vertical padding so an empty
 * rail still takes visible space.
 */
@Composable
private fun EmptyStateMessage(
    message: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = message,
            color = AppColors.lightGray,
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Renders a circular plus tile with an "ADD" label for the end of the pinned rail; the click
 * handler is applied to the whole column.
 */
@Composable
private fun AddPinnedChannelButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Putting clickable on the column lets the circle and the label respond as one touch target.
    Column(
        modifier = modifier.clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // Circular button
        Surface(
            modifier = Modifier.size(64.dp),
            shape = CircleShape,
            color = AppColors.mediumGray
        ) {
            // The 64dp circle minus 16dp padding on each side leaves 32dp for the icon.
            Icon(Icons.Rounded.Add, contentDescription = "Add", modifier = Modifier.padding(16.dp), tint = AppColors.white)
        }

        Spacer(modifier = Modifier.height(4.dp))

        Text(
            text = "ADD",
            color = AppColors.white,
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * Renders a bold section title; its 16dp horizontal padding matches the rails' horizontal content
 * padding, so each header lines up with its first card.
 */
@Composable
private fun SectionHeader(title: String) {
    Text(
        text = title,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        color = AppColors.white,
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold
    )
}

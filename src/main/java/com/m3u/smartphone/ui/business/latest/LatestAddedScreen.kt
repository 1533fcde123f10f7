/*
 * Shows the newest channels of one content type as a poster grid under a header with a back button
 * and a title. State comes from the Hilt-provided LatestAddedViewModel and is collected with
 * lifecycle awareness. The body shows a spinner while loading, an error message with a retry
 * button, or a three-column grid. Channel clicks and back presses are handed to the caller's
 * callbacks. When loading has finished with no error and the list is empty, nothing is drawn below
 * the header.
 */
package com.m3u.smartphone.ui.business.latest

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.m3u.data.database.model.Channel
import com.m3u.smartphone.R
import com.m3u.smartphone.ui.business.foryou.components.ipflix.IpflixPosterCard
import com.m3u.smartphone.ui.material.model.AppColors
import com.m3u.smartphone.ui.material.model.LocalSpacing

@Composable
fun LatestAddedScreen(
    contentType: String,
    onChannelClick: (Channel) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: LatestAddedViewModel = hiltViewModel()
) {
    // Collection pauses while the lifecycle is below STARTED, and each new state recomposes the
    // screen.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val spacing = LocalSpacing.current

    // The match is exact and case-sensitive, so "movies" or any other value falls through to
    // "Latest Added".
    val title = when (contentType) {
        "MOVIES" -> "Recently Added Movies"
        "SERIES" -> "New TV Shows"
        else -> "Latest Added"
    }

    // The background is applied to the outer Box, so the app colour fills the whole screen even
    // when no content is drawn below the header.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(AppColors.background),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // Top Navigation Bar
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = spacing.medium)
                    .padding(top = spacing.medium),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The screen does not navigate itself; leaving it is up to the caller's onBack.
                IconButton(onClick = onBack) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_arrow_back),
                        contentDescription = "Back",
                        tint = AppColors.white
                    )
                }
                
                Spacer(modifier = Modifier.width(spacing.small))
                
                Text(
                    text = title,
                    color = AppColors.white,
                    style = MaterialTheme.typography.headlineMedium,
                    fontWeight = FontWeight.Bold
                )
            }

            // Fixed gap between the header and whichever body branch is shown.
            Spacer(modifier = Modifier.height(spacing.medium))

            // The checks run in order: loading beats error, and error beats channels. For example,
            // if isLoading is true and error is also set, only the spinner appears.
            if (state.isLoading) {
                // This spinner is centred horizontally in the Column, so it sits just below the
                // header rather than in the middle of the screen.
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = AppColors.red
                )
            } else if (state.error != null) {
                // The Column fills the space left under the header and centres the message in it
                // on both axes.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(spacing.medium),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {
                    // The error is shown in its string form after the "Error: " prefix.
                    Text(
                        text = "Error: ${state.error}",
                        color = AppColors.white,
                        style = MaterialTheme.typography.bodyLarge
                    )
                    Spacer(modifier = Modifier.height(spacing.medium))
                    // Retry only calls the view model; the new loading, error or channel state
                    // returns through the collected state flow.
                    Button(
                        onClick = { viewModel.retry() },
                        colors = ButtonDefaults.buttonColors(containerColor = AppColors.red)
                    ) {
                        Text("Retry")
                    }
                }
            } else if (state.channels.isNotEmpty()) {
                // Three-column grid of posters
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    contentPadding = PaddingValues(spacing.medium, spacing.medium),
                    verticalArrangement = Arrangement.spacedBy(spacing.medium),
                    horizontalArrangement = Arrangement.spacedBy(spacing.small),
                ) {
                    // Keying by channel.id keeps each poster's identity across list updates, and
                    // ids must be unique because a lazy grid rejects duplicate keys. The "NEW
                    // EPISODE" badge appears only when contentType is exactly "SERIES", and long
                    // clicks do nothing.
                    items(
                        state.channels,
                        key = { channel -> channel.id }
                    ) { channel ->
                        IpflixPosterCard(
                            channel = channel,
                            onClick = { onChannelClick(channel) },
                            onLongClick = {},
                            badge = if (contentType == "SERIES") "NEW EPISODE" else null
                        )
                    }
                }
            }
        }
    }
}

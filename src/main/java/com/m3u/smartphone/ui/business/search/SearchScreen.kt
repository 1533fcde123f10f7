/*
 * Registers a "search" destination and draws its page: a text field, a row of content type chips
 * and a list of result rows. Every keystroke updates the field's saved local text and is also
 * passed to SearchViewModel.setQuery. Each chip tap rewrites the content type inside the view
 * model's filters. Results, filters and the query the view model has taken all come back through
 * its state flow. The no-results line compares that query with the local text, and tapping a
 * result row hands its channel to the caller's onChannelClick.
 */
package com.m3u.smartphone.ui.business.search

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import coil.compose.AsyncImage
import com.m3u.business.search.ContentType
import com.m3u.business.search.SearchViewModel
import com.m3u.data.database.model.Channel
import com.m3u.smartphone.ui.material.model.AppColors

/**
 * The route has no arguments, so navigateToSearch and searchScreen only need to agree on this one
 * string.
 */
const val SEARCH_ROUTE = "search"

fun NavController.navigateToSearch() {
    navigate(SEARCH_ROUTE)
}

fun NavGraphBuilder.searchScreen(
    onChannelClick: (Channel) -> Unit,
    onBack: () -> Unit
) {
    // The caller's callbacks are passed straight through, and the view model is left to its
    // default, so Hilt supplies it.
    composable(SEARCH_ROUTE) {
        SearchScreen(onChannelClick = onChannelClick, onBack = onBack)
    }
}

private val contentTypeLabels = listOf(
    ContentType.MOVIE to "Movies",
    ContentType.SHOW to "Shows",
    ContentType.LIVE to "Live TV"
)

/** A query field, content type chips that narrow the results, and the results, best match first. */
@Composable
private fun SearchScreen(
    onChannelClick: (Channel) -> Unit,
    onBack: () -> Unit,
    viewModel: SearchViewModel = hiltViewModel()
) {
    // state is collected only while the lifecycle is active. Each new emission recomposes the
    // chips, the no-results line and the list.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // The field shows this saved local text rather than state.query, so the typed text survives
    // configuration changes. It can also run ahead of the view model's state.
    var query by rememberSaveable { mutableStateOf("") }

    // System back goes to the same onBack as the arrow button.
    BackHandler(onBack = onBack)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Rounded.ArrowBack, contentDescription = "Back", tint = AppColors.white)
            }
            TextField(
                value = query,
                onValueChange = {
                    query = it
                    viewModel.setQuery(it)
                },
                modifier = Modifier.weight(1f),
                placeholder = { Text("Search movies, shows, channels") },
                singleLine = true,
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = AppColors.darkGray,
                    unfocusedContainerColor = AppColors.darkGray,
                    focusedTextColor = AppColors.white,
                    unfocusedTextColor = AppColors.white
                )
            )
        }
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The pairs are destructured, so type is the filter value and label is the chip text.
            items(contentTypeLabels) { (type, label) ->
                val selected = state.filters.contentType == type
                FilterChip(
                    selected = selected,
                    onClick = {
                        viewModel.setFilters(state.filters.copy(contentType = if (selected) null else type))
                    },
                    label = { Text(label) },
                    colors = FilterChipDefaults.filterChipColors(
                        labelColor = AppColors.lightGray,
                        selectedContainerColor = AppColors.red,
                        selectedLabelColor = AppColors.white
                    )
                )
            }
        }
        // The message needs at least two characters and a state whose query equals the local text.
        // While the view model has not yet caught up with the latest keystroke, an empty result
        // list shows no message. For example, "ab" shows the message only once state.query is
        // "ab".
        if (query.length >= 2 && state.query == query && state.allResults.isEmpty()) {
            Text(
                text = "No results for \"$query\"",
                modifier = Modifier.padding(16.dp),
                color = AppColors.lightGray
            )
        }
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Rows are keyed by channel id, so allResults must not hold two results for the same
            // channel. Compose's lazy lists reject duplicate keys.
            items(state.allResults, key = { it.channel.id }) { result ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onChannelClick(result.channel) },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    AsyncImage(
                        model = result.posterUrl ?: result.channel.cover,
                        contentDescription = null,
                        modifier = Modifier
                            .size(width = 48.dp, height = 72.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .background(AppColors.darkGray),
                        contentScale = ContentScale.Crop
                    )
                    Spacer(Modifier.width(12.dp))
                    Column {
                        Text(
                            text = result.channel.title,
                            color = AppColors.white,
                            fontSize = 15.sp,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis
                        )
                        Text(
                            text = contentTypeLabels.first { it.first == result.contentType }.second +
                                " · " + result.channel.category,
                            color = AppColors.lightGray,
                            fontSize = 12.sp,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
            }
        }
    }
}

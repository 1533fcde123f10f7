/*
 * Draws the live TV screen from five state flows on the view model: a skeleton while the first
 * load has no categories yet, otherwise category tabs above a channel list. With no category
 * selected the list shows favorite channels, and with one selected it shows that category's
 * channels. Tapping a row passes its channel id to onChannelSelected, and the star forwards the id
 * to viewModel.toggleFavorite. Tab choices reach viewModel.selectCategory only through the
 * category gate.
 */
package com.m3u.smartphone.ui.business.livetv

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.m3u.smartphone.ui.business.livetv.components.LiveTVCategoryTabs
import com.m3u.smartphone.ui.business.profile.rememberCategoryGate
import com.m3u.smartphone.ui.common.skeleton.SkeletonLiveTVScreen
import com.m3u.smartphone.ui.material.model.AppColors
import com.m3u.smartphone.ui.material.model.LocalSpacing

@Composable
fun LiveTVScreen(
    onChannelSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: LiveTVViewModel = hiltViewModel()
) {
    // Each flow is collected only while the lifecycle is at least STARTED, and every new emission
    // recomposes the parts that read it.
    val selectedCategory by viewModel.selectedCategory.collectAsStateWithLifecycle()
    val availableCategories by viewModel.availableCategories.collectAsStateWithLifecycle()
    val favoriteChannels by viewModel.favoriteChannels.collectAsStateWithLifecycle()
    val categoryChannels by viewModel.categoryChannels.collectAsStateWithLifecycle()
    val isLoading by viewModel.isLoading.collectAsStateWithLifecycle()
    val spacing = LocalSpacing.current

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(AppColors.background),
    ) {
        // Both conditions must hold, so a reload after categories have arrived keeps the current
        // tabs and list on screen instead of falling back to the skeleton.
        if (isLoading && availableCategories.isEmpty()) {
            SkeletonLiveTVScreen(modifier = Modifier.fillMaxSize())
        } else {
            Column(
                modifier = Modifier.fillMaxSize(),
            ) {
                // Category tabs
                LiveTVCategoryTabs(
                    categories = availableCategories,
                    selectedCategory = selectedCategory,
                    // Through the current profile's adult-content gate
                    onCategorySelected = rememberCategoryGate(hiltViewModel(), viewModel::selectCategory),
                    modifier = Modifier.fillMaxWidth()
                )

                // Channel List
                val displayChannels = if (selectedCategory == null) {
                    // A null selection is the favorites view, which also serves as the screen's
                    // starting content before any tab is picked.
                    favoriteChannels
                } else {
                    categoryChannels
                }

                // The empty message depends on the same null check, so an empty favorites list
                // explains how to add favorites, while an empty category says only that it has no
                // channels.
                if (displayChannels.isEmpty()) {
                    // Empty state
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(spacing.large),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = if (selectedCategory == null)
                                "No favorite channels yet.\nTap the star icon on any channel to add it here."
                            else
                                "No channels in this category",
                            style = MaterialTheme.typography.bodyLarge,
                            color = AppColors.lightGray,
                            textAlign = TextAlign.Center
                        )
                    }
                } else {
                    // The bottom padding is twice spacing.extraLarge plus 20 dp, much deeper than
                    // the other sides. For example, an extraLarge of 24 dp would give 68 dp.
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(
                            start = spacing.medium,
                            end = spacing.medium,
                            top = spacing.medium,
                            bottom = spacing.extraLarge + spacing.extraLarge + 20.dp
                        ),
                        verticalArrangement = Arrangement.spacedBy(spacing.small)
                    ) {
                        // Keying rows by channel id keeps each row's state attached to its channel
                        // when the list changes, and ids must be unique because Compose rejects
                        // duplicate keys. Inside each row, the favorite flag maps every favorite
                        // to its id again, so in the favorites view it is always true.
                        items(
                            items = displayChannels,
                            key = { it.id }
                        ) { channel ->
                            LiveTVChannelItem(
                                channel = channel,
                                onChannelClick = { onChannelSelected(channel.id) },
                                onToggleFavorite = { viewModel.toggleFavorite(channel.id) },
                                isFavorite = channel.id in favoriteChannels.map { it.id }
                            )
                        }
                    }
                }
            }
        }
    }
}

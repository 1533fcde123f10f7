/*
 * Draws a horizontally scrolling row of filter chips for choosing a live TV category. A fixed
 * "Favorites" chip comes first and reports null; each category string follows and reports itself.
 * Whichever chip matches selectedCategory is shown as selected.
 */
package com.m3u.smartphone.ui.business.livetv.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.m3u.smartphone.ui.material.model.AppColors

/** One chip per category after a "Favorites" chip, which stands for no category (null). */
@Composable
fun LiveTVCategoryTabs(
    categories: List<String>,
    selectedCategory: String?,
    onCategorySelected: (String?) -> Unit,
    modifier: Modifier = Modifier
) {
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Favorites is selected exactly when selectedCategory is null, so null means the
        // favourites view.
        item(key = "favorites") {
            CategoryChip("Favorites", selectedCategory == null) { onCategorySelected(null) }
        }
        // Each chip is keyed by its category string, so the list must not contain duplicates.
        items(categories, key = { it }) { category ->
            CategoryChip(category, selectedCategory == category) { onCategorySelected(category) }
        }
    }
}

/**
 * The chip is red with white text when selected and dark grey with light grey text otherwise.
 */
@Composable
private fun CategoryChip(text: String, selected: Boolean, onClick: () -> Unit) {
    FilterChip(
        selected = selected,
        onClick = onClick,
        label = { Text(text) },
        shape = RoundedCornerShape(16.dp),
        colors = FilterChipDefaults.filterChipColors(
            containerColor = AppColors.darkGray,
            labelColor = AppColors.lightGray,
            selectedContainerColor = AppColors.red,
            selectedLabelColor = AppColors.white
        )
    )
}

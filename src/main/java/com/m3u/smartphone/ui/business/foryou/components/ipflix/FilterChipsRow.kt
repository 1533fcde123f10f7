/*
 * Renders a horizontally scrolling row of filter chips and holds no state of its own. The selected
 * filter and category come in as parameters, and each tap is only reported through the callbacks,
 * so the caller must pass updated values back before any chip changes its look. FilterChipsRow
 * decides which chips appear and what each tap sends. IpflixFilterChip gives every chip the same
 * Material3 FilterChip styling.
 */
package com.m3u.smartphone.ui.business.foryou.components.ipflix

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.m3u.smartphone.ui.material.model.AppColors

/**
 * Horizontal row of filter chips:
 * [ clear ]  [ Shows ]  [ Films ]  [ Categories ▼ ]
 * The clear button is only shown while a filter or category is selected.
 */
@Composable
fun FilterChipsRow(
    selectedFilter: FilterType?,
    selectedCategory: String?,
    onFilterSelected: (FilterType?) -> Unit,
    onCategoriesClick: () -> Unit,
    onClearFilters: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Side padding sits inside the scrolling content, so the first chip starts 16dp in but chips
    // can still scroll to the screen edge.
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 0.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Because this item is conditional and the items have no keys, every chip after it moves
        // up one index when both values become null.
        if (selectedFilter != null || selectedCategory != null) {
            item {
                // The 32dp button around a 16dp icon keeps the clear control about the same height
                // as the chips.
                IconButton(onClick = onClearFilters, modifier = Modifier.size(32.dp)) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = "Clear Filters",
                        tint = androidx.compose.ui.graphics.Color.White,
                        modifier = Modifier.size(16.dp)
                    )
                }
            }
        }

        // Tapping the active chip sends null, while tapping an inactive one sends its own type.
        // For example, with FILMS selected, tapping Shows sends SERIES and tapping Films sends
        // null.
        item {
            IpflixFilterChip(
                label = "Shows",
                selected = selectedFilter == FilterType.SERIES,
                onClick = { onFilterSelected(if (selectedFilter == FilterType.SERIES) null else FilterType.SERIES) }
            )
        }

        item {
            IpflixFilterChip(
                label = "Films",
                selected = selectedFilter == FilterType.FILMS,
                onClick = { onFilterSelected(if (selectedFilter == FilterType.FILMS) null else FilterType.FILMS) }
            )
        }

        // This chip never clears or picks a category itself; it only calls onCategoriesClick. Once
        // a category is chosen, the category name replaces the "Categories" label.
        item {
            IpflixFilterChip(
                label = selectedCategory ?: "Categories",
                selected = selectedCategory != null,
                onClick = onCategoriesClick,
                hasDropdown = true
            )
        }
    }
}

@Composable
private fun IpflixFilterChip(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    hasDropdown: Boolean = false
) {
    // A selected chip inverts its colours to a white container with a background-coloured label.
    // An unselected chip is transparent with a white label and a chipBorder outline.
    FilterChip(
        selected = selected,
        onClick = onClick,
        label = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(label, fontSize = 13.sp)
                if (hasDropdown) {
                    Spacer(modifier = Modifier.width(4.dp))
                    // The arrow has a null content description, so accessibility services announce
                    // only the label text.
                    Icon(Icons.Default.KeyboardArrowDown, null, modifier = Modifier.size(16.dp))
                }
            }
        },
        shape = RoundedCornerShape(20.dp),
        colors = FilterChipDefaults.filterChipColors(
            containerColor = androidx.compose.ui.graphics.Color.Transparent,
            labelColor = AppColors.white,
            selectedContainerColor = AppColors.white,
            selectedLabelColor = AppColors.background
        ),
        border = BorderStroke(
            1.dp,
            if (selected) Color.Transparent else AppColors.chipBorder
        ),
        modifier = modifier
    )
}

/*
 * Shows a sort icon button that opens a menu listing every SortOrder entry and passes the chosen
 * entry to the caller. Whether the menu is open is held locally: the button sets it true, and
 * dismissing the menu or picking an item sets it false. The current sort belongs to the caller and
 * is only read here, to tint the icon and highlight the matching item.
 */
package com.m3u.smartphone.ui.material.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowDownward
import androidx.compose.material.icons.rounded.ArrowUpward
import androidx.compose.material.icons.rounded.Sort
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun SortingDropdown(
    currentSort: SortOrder,
    onSortChanged: (SortOrder) -> Unit,
    modifier: Modifier = Modifier
) {
    // remember keeps this flag across recompositions, so the menu stays open while the caller
    // updates currentSort.
    var expanded by remember { mutableStateOf(false) }

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        IconButton(onClick = { expanded = true }) {
            // The icon turns primary whenever the sort differs from DEFAULT, so a non-default
            // order shows even with the menu closed.
            Icon(
                imageVector = Icons.Rounded.Sort,
                contentDescription = "Sort",
                tint = if (currentSort != SortOrder.DEFAULT) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface
            )
        }
        
        // Declared inside the same Box as the button so the menu opens anchored at the button's
        // position.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false }
        ) {
            // Items appear in the declaration order of SortOrder.entries.
            SortOrder.entries.forEach { order ->
                DropdownMenuItem(
                    text = { 
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                text = order.displayName,
                                color = if (order == currentSort) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface
                            )
                            if (order == currentSort) {
                                Spacer(Modifier.width(8.dp))
                                // Only the selected item gets an arrow; any order not named in
                                // either branch, such as DEFAULT, maps to null and shows no icon.
                                val arrow = when(order) {
                                    SortOrder.NAME_ASC, SortOrder.RATING_HIGH, SortOrder.YEAR_NEWEST -> Icons.Rounded.ArrowUpward
                                    SortOrder.NAME_DESC, SortOrder.RATING_LOW, SortOrder.YEAR_OLDEST -> Icons.Rounded.ArrowDownward
                                    else -> null
                                }
                                arrow?.let {
                                    // The content description is null because the item's text
                                    // already names the order.
                                    Icon(it, null, tint = MaterialTheme.colorScheme.primary)
                                }
                            }
                        }
                    },
                    onClick = { 
                        onSortChanged(order)
                        expanded = false
                    }
                )
            }
        }
    }
}

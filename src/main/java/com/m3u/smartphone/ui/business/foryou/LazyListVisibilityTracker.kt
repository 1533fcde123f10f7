package com.m3u.smartphone.ui.business.foryou

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Custom hook for tracking visible and prefetch items in LazyList
 * Monitors scrolling behavior and emits visible/prefetch item indices
 */
@Composable
fun LazyListVisibilityTracker(
    listState: LazyListState,
    prefetchDistance: Int = 20,
    onVisibleItemsChanged: (List<Int>) -> Unit,
    onPrefetchItemsChanged: (List<Int>) -> Unit,
) {
    // Compute visible items
    val visibleItems by remember {
        derivedStateOf {
            listState.layoutInfo.visibleItemsInfo.map { it.index }
        }
    }

    // Compute prefetch items (e.g., next 20 items)
    val prefetchItems by remember {
        derivedStateOf {
            // When nothing is visible, lastVisible falls back to 0, so prefetching starts at index
            // 1.
            val lastVisible = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            val totalCount = listState.layoutInfo.totalItemsCount
            val start = (lastVisible + 1).coerceAtMost(totalCount)
            // End is exclusive: lastVisible 10, distance 20, total 100 gives 11..29; with total 25
            // it gives 11..24. Past the end the range is empty.
            val end = (lastVisible + prefetchDistance).coerceAtMost(totalCount)
            (start until end).toList()
        }
    }

    // Observe visible items changes
    LaunchedEffect(Unit) {
        // Equal lists are dropped, so the callback fires only when the indices actually change.
        snapshotFlow { visibleItems }
            .distinctUntilChanged()
            .collect { items ->
                onVisibleItemsChanged(items)
            }
    }

    // Observe prefetch items changes
    LaunchedEffect(Unit) {
        snapshotFlow { prefetchItems }
            .distinctUntilChanged()
            .collect { items ->
                onPrefetchItemsChanged(items)
            }
    }
}

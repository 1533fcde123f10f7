/*
 * Adds two PaddingValues edge by edge; it has to be composable only so that it can read the layout
 * direction.
 */
package com.m3u.smartphone.ui.material.ktx

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalLayoutDirection

/** Side by side sum of two paddings. */
@Composable
operator fun PaddingValues.plus(other: PaddingValues): PaddingValues {
    // Start and end are resolved in the current direction, so in right-to-left layouts starts
    // still add to starts: start 8 plus start 16 gives start 24.
    val direction = LocalLayoutDirection.current
    return PaddingValues(
        start = calculateStartPadding(direction) + other.calculateStartPadding(direction),
        top = calculateTopPadding() + other.calculateTopPadding(),
        end = calculateEndPadding(direction) + other.calculateEndPadding(direction),
        bottom = calculateBottomPadding() + other.calculateBottomPadding()
    )
}

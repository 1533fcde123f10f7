/*
 * Loading placeholders: SkeletonBase paints a rounded dark-grey Box, and SkeletonTitle and
 * SkeletonText reuse it at fixed heights of 20 and 14 dp, leaving the width to the caller's
 * modifier.
 */
package com.m3u.smartphone.ui.common.skeleton

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.m3u.smartphone.ui.material.model.AppColors

/** A grey placeholder block standing where content will appear. */
@Composable
fun SkeletonBase(
    modifier: Modifier = Modifier,
    cornerRadius: Dp = 4.dp
) {
    // Clip comes before background so the fill follows the corners; with no size in the modifier
    // the empty Box measures zero.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(cornerRadius))
            .background(AppColors.darkGray)
    )
}

@Composable
fun SkeletonTitle(modifier: Modifier = Modifier) {
    SkeletonBase(modifier = modifier.height(20.dp))
}

@Composable
fun SkeletonText(modifier: Modifier = Modifier) {
    SkeletonBase(modifier = modifier.height(14.dp))
}

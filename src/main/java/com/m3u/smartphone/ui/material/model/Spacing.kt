/*
 * Spacing steps from 4 to 32 dp, read through LocalSpacing, which holds Spacing()'s defaults
 * unless a caller provides another value.
 */
package com.m3u.smartphone.ui.material.model

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class Spacing(
    val small: Dp = 8.dp,
    val medium: Dp = 16.dp,
    val large: Dp = 24.dp,
    val extraLarge: Dp = 32.dp,
    val extraSmall: Dp = 4.dp
)

val LocalSpacing = staticCompositionLocalOf { Spacing() }

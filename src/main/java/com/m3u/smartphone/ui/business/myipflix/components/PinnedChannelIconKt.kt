/*
 * Defines a small, bold white "LIVE" text label as a reusable composable lambda, with more
 * horizontal than vertical padding.
 */
package com.m3u.smartphone.ui.business.myipflix.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Kept as a value instead of a function so it can be passed straight into any composable slot
 * parameter.
 */
internal val liveLabel: @Composable () -> Unit = {
    Text(
        "LIVE",
        fontSize = 8.sp,
        color = Color.White,
        fontWeight = FontWeight.Bold,
        modifier = Modifier.padding(horizontal = 4.dp, vertical = 1.dp)
    )
}

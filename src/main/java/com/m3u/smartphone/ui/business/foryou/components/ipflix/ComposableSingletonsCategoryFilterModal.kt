/*
 * Keeps one composable lambda on an object, so it is created once and every caller shares the same
 * instance.
 */
package com.m3u.smartphone.ui.business.foryou.components.ipflix

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.m3u.smartphone.ui.material.model.AppColors

internal object `ComposableSingletons$CategoryFilterModalKt` {
    /**
     * Draws a 24 dp close icon tinted AppColors.background; having no parameters, it fits any
     * plain content slot.
     */
    internal val `lambda$1337324224`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "Close",
            modifier = Modifier.size(size = 24.dp),
            tint = AppColors.background
        )
    }
}

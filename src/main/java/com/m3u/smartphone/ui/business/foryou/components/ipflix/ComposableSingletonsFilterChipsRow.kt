/*
 * Keeps one composable lambda on an object, so it is built once and shared by every caller.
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

internal object `ComposableSingletons$FilterChipsRowKt` {
    /**
     * Draws a 20 dp close icon, labelled for screen readers as clearing filters and tinted
     * AppColors.white.
     */
    internal val `lambda$1369414758`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "Clear filters",
            modifier = Modifier.size(size = 20.dp),
            tint = AppColors.white
        )
    }
}

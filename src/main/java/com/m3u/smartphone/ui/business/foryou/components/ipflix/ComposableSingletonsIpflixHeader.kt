/*
 * Holds two white 24 dp icon composables, menu and cast, each built once as a val on an object and
 * shared by all callers.
 */
package com.m3u.smartphone.ui.business.foryou.components.ipflix

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cast
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.m3u.smartphone.ui.material.model.AppColors

internal object `ComposableSingletons$IpflixHeaderKt` {
    /**
     * Labelled Menu for screen readers; it takes no arguments, so it fits a plain icon slot.
     */
    internal val `lambda$520579100`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Menu,
            contentDescription = "Menu",
            modifier = Modifier.size(size = 24.dp),
            tint = AppColors.white
        )
    }

    /**
     * Same size and tint as the menu icon, but shows the Cast glyph.
     */
    internal val `lambda$1076737454`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Cast,
            contentDescription = "Cast",
            modifier = Modifier.size(size = 24.dp),
            tint = AppColors.white
        )
    }
}

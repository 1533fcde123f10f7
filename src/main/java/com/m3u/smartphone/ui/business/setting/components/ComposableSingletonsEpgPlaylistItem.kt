/*
 * Provides a delete icon slot as one shared top-level lambda, with a fixed English description
 * instead of a localized resource.
 */
package com.m3u.smartphone.ui.business.setting.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val deleteEpgIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Rounded.Delete,
        contentDescription = "delete epg"
    )
}

/*
 * Bundles an icon, a name and a click callback into one value that Compose may treat as immutable.
 */
package com.m3u.smartphone.ui.common.helper

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.vector.ImageVector

@Immutable
data class Action(
    val imageVector: ImageVector,
    val name: String,
    val onClick: () -> Unit
)

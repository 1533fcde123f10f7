/*
 * Defines reusable content lambdas for update, edit, delete and manage controls, each kept as a
 * single top-level value. The update and manage contents take a RowScope receiver so they fit
 * straight into a row-based button slot. Edit and delete are plain icon slots. All text and
 * descriptions are fixed English strings, not resources.
 */
package com.m3u.smartphone.ui.business.setting.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.Sync
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * An 8 dp spacer separates the 18 dp icon from the 14 sp label, and the enclosing row lays them
 * out side by side.
 */
internal val updateButtonContent: @Composable() (RowScope.() -> Unit) = {
    Icon(
        imageVector = Icons.Rounded.Sync,
        contentDescription = "Update",
        modifier = Modifier.size(18.dp)
    )
    Spacer(modifier = Modifier.width(8.dp))
    Text(text = "Update", fontSize = 14.sp)
}

/**
 * Edit and delete are tinted white, so they show only against a darker background supplied by the
 * caller.
 */
internal val editIcon: @Composable() (() -> Unit) = {
    Icon(
        imageVector = Icons.Rounded.Edit,
        contentDescription = "Edit",
        modifier = Modifier.size(18.dp),
        tint = Color.White
    )
}

internal val deleteIcon: @Composable() (() -> Unit) = {
    Icon(
        imageVector = Icons.Rounded.Delete,
        contentDescription = "Delete",
        modifier = Modifier.size(18.dp),
        tint = Color.White
    )
}

/**
 * Text only, in white at 14 sp, matching the update label's size.
 */
internal val manageButtonText: @Composable() (RowScope.() -> Unit) = {
    Text(text = "Manage", color = Color.White, fontSize = 14.sp)
}

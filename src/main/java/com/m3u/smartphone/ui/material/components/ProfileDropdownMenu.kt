/*
 * Draws the account menu: a bold header with the profile's name, which cannot be clicked, a
 * divider, then three rows built by the private MenuItem, each of which first calls onDismiss and
 * then its own action. The caller's expanded flag decides whether the menu shows, and the menu
 * never changes that flag itself, so onDismiss must set it to false for the menu to close.
 */
package com.m3u.smartphone.ui.material.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.material.icons.rounded.SwitchAccount
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import com.m3u.data.database.model.Profile
import com.m3u.smartphone.ui.material.model.AppColors

/** The avatar's menu: the profile's name, then switch, edit and settings; each choice closes it. */
@Composable
fun ProfileDropdownMenu(
    profile: Profile,
    expanded: Boolean,
    onDismiss: () -> Unit,
    onSwitchProfile: () -> Unit,
    onEditProfile: () -> Unit,
    onSettings: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Tapping outside the menu or pressing back reaches onDismiss through onDismissRequest.
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismiss,
        modifier = modifier,
        containerColor = AppColors.cardBackground
    ) {
        Text(
            text = profile.name,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            color = AppColors.white,
            fontWeight = FontWeight.Bold
        )
        HorizontalDivider(color = AppColors.mediumGray)
        MenuItem("Switch Profile", Icons.Rounded.SwitchAccount, onSwitchProfile, onDismiss)
        MenuItem("Edit Profile", Icons.Rounded.Edit, onEditProfile, onDismiss)
        MenuItem("Settings", Icons.Rounded.Settings, onSettings, onDismiss)
    }
}

@Composable
private fun MenuItem(text: String, icon: ImageVector, onClick: () -> Unit, onDismiss: () -> Unit) {
    // Dismissing first means the menu is already closing when the action runs, for example when
    // that action opens another screen; the icon has no content description, and the row's text
    // names it.
    DropdownMenuItem(
        text = { Text(text, color = AppColors.white) },
        leadingIcon = { Icon(icon, contentDescription = null, tint = AppColors.white) },
        onClick = {
            onDismiss()
            onClick()
        }
    )
}

/*
 * Shows a circular avatar image and a dialog for picking one. ProfileAvatar turns an integer
 * avatar id into a drawable through AvatarManager and draws it cropped inside a circle with a
 * white ring. AvatarPickerDialog lays out ids 0 to 143 in a scrollable seven-column grid, with one
 * ProfileAvatar per cell. Tapping a cell passes that id to onAvatarSelected and then calls
 * onDismiss, so the caller receives the choice before the dialog closes.
 */
package com.m3u.smartphone.ui.material.components

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import com.m3u.core.util.AvatarManager
import com.m3u.smartphone.ui.material.model.AppColors

@Composable
fun ProfileAvatar(
    avatarId: Int,
    size: Dp = 64.dp,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // The lookup runs again only when avatarId changes; context is not a key, so a new context
    // alone does not redo the lookup.
    val iconId = remember(avatarId) {
        AvatarManager.getAvatarResourceId(context, avatarId)
    }
    
    // The caller's modifier comes before size and clip, so a border passed in, as the picker does
    // for the selected avatar, is not clipped by the circle.
    Box(
        modifier = modifier
            .size(size)
            .clip(CircleShape)
            .border(2.dp, AppColors.white, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // The image gets the same size as the Box, and Crop scales it to cover that square, so the
        // circular clip shows no empty corners.
        Image(
            painter = painterResource(iconId),
            contentDescription = "Profile avatar",
            modifier = Modifier.size(size),
            contentScale = ContentScale.Crop
        )
    }
}

@Composable
fun AvatarPickerDialog(
    currentAvatarId: Int,
    onAvatarSelected: (Int) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Shuffled once per composition so the order stays stable while the dialog is open
    val shuffledAvatars = remember { (0..143).shuffled() }
    // A dismiss request from the dialog itself calls onDismiss without calling onAvatarSelected.
    Dialog(onDismissRequest = onDismiss) {
        Surface(
            shape = RoundedCornerShape(16.dp),
            color = AppColors.background,
            modifier = modifier
        ) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "Choose Avatar",
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    color = AppColors.white
                )
                Spacer(modifier = Modifier.height(16.dp))
                // With 144 ids and 7 columns there are 20 full rows plus one row of 4. The fixed
                // 400dp height gives the grid a bounded height so it scrolls inside the dialog.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(7),
                    modifier = Modifier.height(400.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // idx is the grid position and avatarId is the shuffled value at that
                    // position. For example, if shuffledAvatars[0] is 57, the first cell shows
                    // avatar 57 and reports 57 when tapped.
                    items(shuffledAvatars.size) { idx ->
                        val avatarId = shuffledAvatars[idx]
                        // The click lambda is rebuilt only when one of its keys changes. It calls
                        // the selection callback before onDismiss.
                        val onClick = remember(onAvatarSelected, avatarId, onDismiss) {
                            {
                                onAvatarSelected(avatarId)
                                onDismiss()
                            }
                        }
                        Box(
                            modifier = Modifier.clickable(onClick = onClick),
                            contentAlignment = Alignment.Center
                        ) {
                            // The currently selected avatar gets a highlighted border
                            ProfileAvatar(
                                avatarId = avatarId,
                                size = 48.dp,
                                modifier = if (avatarId == currentAvatarId) Modifier.border(
                                    width = 3.dp,
                                    color = AppColors.red,
                                    shape = CircleShape
                                ) else Modifier
                            )
                        }
                    }
                }
            }
        }
    }
}

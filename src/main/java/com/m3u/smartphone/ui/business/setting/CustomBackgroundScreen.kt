/*
 * Shows the custom-background settings: a switch that turns the feature on, pickers that store an
 * image or an opaque colour in BackgroundSettings, and a reset. One BackgroundSettings instance is
 * kept for the composition, and every control reads it or writes it directly. Pick Image goes
 * through the system content picker. Pick Color sets a local flag that shows a dialog of palette
 * swatches, and tapping a swatch stores its colour and closes the dialog.
 */
package com.m3u.smartphone.ui.business.setting

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Image
import androidx.compose.material.icons.rounded.Palette
import androidx.compose.material.icons.rounded.RestartAlt
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import app.ui.components.SettingsComponents
import app.ui.components.SwitchItem
import com.m3u.smartphone.ui.material.model.LocalSpacing
import palette.ColorEntry
import settings.BackgroundSettings

/**
 * Custom Background: the switch, then Pick Image and Pick Color (while it is on) and Reset, kept
 * in [BackgroundSettings]. Pick Color offers the palette's colours.
 */
@Composable
internal fun CustomBackgroundScreen(contentPadding: PaddingValues) {
    val spacing = LocalSpacing.current
    val context = LocalContext.current
    // remember keeps a single BackgroundSettings across recompositions, and it is built on the
    // application context rather than on the activity.
    val settings = remember { BackgroundSettings(context.applicationContext) }
    // Controls the colour dialog. Pick Color sets it to true; dismissing, Cancel or choosing a
    // swatch sets it back to false.
    val colorState = remember { mutableStateOf(false) }
    // GetContent yields null when the user backs out without choosing, so only a real choice is
    // stored, in its string form.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) settings.setImage(uri.toString())
    }
    LazyColumn(contentPadding = contentPadding, modifier = Modifier.padding(horizontal = spacing.medium)) {
        item {
            androidx.compose.foundation.layout.Column(verticalArrangement = Arrangement.spacedBy(spacing.medium)) {
                // The switch's checked value and both pickers' enabled flags come from
                // isCustomBackgroundEnabled as read at composition time.
                SwitchItem(
                    title = "Enable Custom Background",
                    checked = settings.isCustomBackgroundEnabled(),
                    onChanged = settings::setCustomBackgroundEnabled,
                    subtitle = null,
                    enabled = true,
                    icon = null,
                )
                SettingsComponents.Item(
                    title = "Pick Image",
                    enabled = settings.isCustomBackgroundEnabled(),
                    onClick = { launcher.launch("image/*") },
                    icon = Icons.Rounded.Image,
                )
                SettingsComponents.Item(
                    title = "Pick Color",
                    enabled = settings.isCustomBackgroundEnabled(),
                    onClick = { colorState.value = true },
                    icon = Icons.Rounded.Palette,
                )
                // Reset is given no enabled flag, unlike the two pickers.
                SettingsComponents.Item(title = "Reset", onClick = settings::reset, icon = Icons.Rounded.RestartAlt)
            }
        }
    }
    if (colorState.value) {
        // confirmButton is left empty because tapping a swatch already confirms the choice.
        AlertDialog(
            onDismissRequest = { colorState.value = false },
            confirmButton = {},
            dismissButton = { TextButton(onClick = { colorState.value = false }) { Text("Cancel") } },
            title = { Text("Pick Color") },
            text = {
                LazyVerticalGrid(GridCells.Adaptive(40.dp), Modifier.height(320.dp)) {
                    // filterIsInstance keeps only the ColorEntry elements of COLORS.
                    // GridCells.Adaptive(40.dp) fits as many 40 dp columns as the width allows,
                    // inside a grid capped at 320 dp high.
                    items(ColorPalette.COLORS.filterIsInstance<ColorEntry>()) { entry ->
                        Box(
                            Modifier.padding(4.dp).size(32.dp)
                                .background(Color(0xFF000000.toInt() or entry.rgb), CircleShape)
                                .semantics { contentDescription = entry.name }
                                .clickable {
                                    // Or-ing with 0xFF000000 sets the alpha byte to full, so rgb
                                    // 0x3366CC becomes 0xFF3366CC, the same opaque value the
                                    // swatch is drawn with.
                                    settings.setColor(0xFF000000.toInt() or entry.rgb)
                                    // The dialog closes right after the colour is stored, so one
                                    // tap both picks and confirms.
                                    colorState.value = false
                                }
                        )
                    }
                }
            }
        )
    }
}

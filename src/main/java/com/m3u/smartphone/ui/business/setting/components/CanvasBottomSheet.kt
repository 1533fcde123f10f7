/*
 * Shows one colour scheme in a modal bottom sheet with its swatch and name. The user can flip its
 * dark flag locally, reset that flag, or pass an updated copy to onApply. Nothing is stored here;
 * the caller decides what onApply and onDismiss do, including closing the sheet.
 */
package com.m3u.smartphone.ui.business.setting.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.m3u.data.database.model.ColorScheme

/** A colour scheme in a sheet: dark or light, reset to how it was, apply (store) it. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CanvasBottomSheet(
    colorScheme: ColorScheme,
    onApply: (ColorScheme) -> Unit,
    onDismiss: () -> Unit
) {
    // Keyed on colorScheme, so opening a different scheme starts from its stored flag, while
    // toggles on the same scheme survive recomposition.
    var isDark by remember(colorScheme) { mutableStateOf(colorScheme.isDark) }
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(Modifier.size(40.dp).background(Color(colorScheme.argb), CircleShape))
                Text(colorScheme.name, Modifier.padding(start = 12.dp))
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedButton(onClick = { isDark = !isDark }) {
                    darkModeIcon(isDark)
                    darkModeLabel(isDark)
                }
                // Reset restores only the dark flag, taking it from the scheme passed in.
                OutlinedButton(onClick = { isDark = colorScheme.isDark }) {
                    resetIcon()
                    resetLabel()
                }
                // copy changes only isDark and updatedAt, which is stamped with the current epoch
                // milliseconds; argb and name stay as they were.
                Button(onClick = { onApply(colorScheme.copy(isDark = isDark, updatedAt = System.currentTimeMillis())) }) {
                    applyIcon()
                    applyLabel()
                }
            }
        }
    }
}

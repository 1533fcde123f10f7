/*
 * Renders a settings card that edits app-wide config JSON, an alert title and message, several
 * on/off switches and remote styling fields. Every widget reads from and writes straight into a
 * MutableState passed in through the constructor. The caller owns all the values and sees each
 * keystroke or toggle as it happens. The content is an operator invoke on ColumnScope, so the
 * caller can place the card inside its own column. Pressing Save calls onSave with the alert popup
 * flag, and the caller reads the other values from the same state objects.
 */
package app.chat.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Notifications
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.Spacing
import com.m3u.data.repository.playlist.AppAlert

/**
 * Holds no state of its own: each MutableState field is shared with its creator. The creator must
 * keep those objects alive across recompositions, for example with remember, or edits are lost.
 */
class SettingsCardContent(
    val spacing: Spacing,
    val appConfigText: MutableState<String>,
    val alertTitleText: MutableState<String>,
    val alertBodyText: MutableState<String>,
    val remoteStylingSourceText: MutableState<String>,
    val remoteStylingTokenText: MutableState<String>,
    val remoteStylingVersionText: MutableState<String>,
    val onSave: (Boolean) -> Unit,
    val alertPopupEnabled: MutableState<Boolean>,
    val closableAlertEnabled: MutableState<Boolean>,
    val maintenanceModeEnabled: MutableState<Boolean>,
    val vipChatEnabled: MutableState<Boolean>,
    val vipDirectoryEnabled: MutableState<Boolean>,
    val cloudServicesEnabled: MutableState<Boolean>,
    val appAlert: AppAlert,
) {
    /**
     * As a member extension it needs both this card and a ColumnScope receiver, so it is called as
     * card() from inside a Column or a similar scope.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        // The card is one inner Column padded by the large spacing, and its children stack in
        // declaration order with gaps only where explicit spacers sit.
        Column(modifier = Modifier.padding(spacing.large)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Rounded.Notifications, contentDescription = null)
                Text(
                    text = "App-Wide Config & Alert",
                    modifier = Modifier.padding(start = spacing.medium),
                    style = MaterialTheme.typography.titleMedium,
                )
            }

            // Free text with no parsing or validation here, so any input, including invalid JSON,
            // is stored in appConfigText as typed.
            OutlinedTextField(
                value = appConfigText.value,
                onValueChange = { appConfigText.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("App Config (JSON)") }
            )

            // minLines = 2 keeps the title field at least two lines tall even when it is empty,
            // while the message field below keeps the default single-line minimum.
            OutlinedTextField(
                value = alertTitleText.value,
                onValueChange = { alertTitleText.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Alert Title") },
                minLines = 2
            )
            OutlinedTextField(
                value = alertBodyText.value,
                onValueChange = { alertBodyText.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Alert Message") }
            )

            // Each spacer and label pair opens a section: main controls, feature toggles and
            // remote styling.
            Spacer(Modifier.height(spacing.large))
            Text(
                text = "Main Controls",
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.labelLarge,
            )

            // Alert Popup toggle
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text("Enable Alert Popup")
                // Toggling writes straight into the shared state, so the holder sees the change
                // before Save is pressed.
                Switch(
                    checked = alertPopupEnabled.value,
                    onCheckedChange = { alertPopupEnabled.value = it }
                )
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text("Allow user to close alert")
                // Independent of the popup switch above: it stays editable and keeps its value
                // even when the popup is off.
                Switch(
                    checked = closableAlertEnabled.value,
                    onCheckedChange = { closableAlertEnabled.value = it }
                )
            }

            // Maintenance Mode toggle
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Bold red text and a red checked thumb set this switch apart, but it uses the
                // same plain two-way binding as the others.
                Text(
                    text = "ENABLE MAINTENANCE MODE",
                    fontWeight = FontWeight.Bold,
                    color = Color.Red
                )
                Switch(
                    checked = maintenanceModeEnabled.value,
                    onCheckedChange = { maintenanceModeEnabled.value = it },
                    colors = SwitchDefaults.colors(checkedThumbColor = Color.Red)
                )
            }

            Spacer(Modifier.height(spacing.large))
            Text(
                text = "Feature Toggles",
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.labelLarge,
            )

            // Feature toggles
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text("Enable VIP Chat Feature")
                // Each feature row puts the label on the left and the switch on the right via
                // SpaceBetween, and binds the switch two-way to one Boolean state.
                Switch(
                    checked = vipChatEnabled.value,
                    onCheckedChange = { vipChatEnabled.value = it }
                )
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text("Enable VIP Directory")
                Switch(
                    checked = vipDirectoryEnabled.value,
                    onCheckedChange = { vipDirectoryEnabled.value = it }
                )
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text("Enable Cloud Services")
                Switch(
                    checked = cloudServicesEnabled.value,
                    onCheckedChange = { cloudServicesEnabled.value = it }
                )
            }

            // Remote styling controls
            Spacer(Modifier.height(spacing.large))
            Text(
                "Remote Styling",
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.labelLarge
            )
            // The remote styling fields are plain strings, and nothing here checks that source,
            // token or version are filled in or consistent.
            OutlinedTextField(
                value = remoteStylingSourceText.value,
                onValueChange = { remoteStylingSourceText.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Source") }
            )
            // The label only describes the expected format, and input is stored unchanged in
            // remoteStylingTokenText.
            OutlinedTextField(
                value = remoteStylingTokenText.value,
                onValueChange = { remoteStylingTokenText.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Token (Firebase path or Bearer URL)") }
            )
            // The field is optional only by its label, so leaving it untouched keeps whatever
            // value the caller started it with.
            OutlinedTextField(
                value = remoteStylingVersionText.value,
                onValueChange = { remoteStylingVersionText.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Version (optional)") }
            )

            // Only the alert popup flag goes to onSave, so the save handler must read every other
            // setting from the state objects it passed in. Align End pins the button to the right
            // edge of the inner Column, and the top padding separates it from the last field.
            Button(
                onClick = { onSave(alertPopupEnabled.value) },
                modifier = Modifier.align(Alignment.End).padding(top = spacing.medium)
            ) {
                Text("Save")
            }
        }
    }
}

/*
 * Renders the create-or-edit form for an account and its subscription as a run of fields with no
 * container of its own, so the calling layout stacks them. Every value lives in a MutableState
 * owned by the caller. Each input shows its state's value and writes every change straight back,
 * so the caller reads the edited form from those same states. Only the unit menu's open flag is
 * kept locally.
 */
package app.chat.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import com.m3u.data.repository.playlist.AdminUser
import app.ui.theme.Spacing

/**
 * isNewUser decides only whether the summary card appears; the rest of the form is the same for
 * new and existing users.
 */
@Composable
internal fun LazyItemScope.SubscriptionDetailsContent(
    isNewUser: Boolean,
    spacing: Spacing,
    adminUser: AdminUser?,
    urlField: MutableState<String>,
    clipboardManager: ClipboardManager,
    nicknameField: MutableState<String>,
    passwordField: MutableState<String>,
    emailField: MutableState<String>,
    durationField: MutableState<String>,
    durationUnit: MutableState<String>,
    noteField: MutableState<String>,
    remarkField: MutableState<String>,
    adminPrivilege: MutableState<Boolean>,
    vipPrivilege: MutableState<Boolean>
) {
    // Existing users get a summary card above the form
    if (!isNewUser) {
        Card(
            modifier = Modifier.fillMaxWidth().padding(vertical = spacing.medium),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f)
            )
        ) {
            // Shows adminUser's toString output as it is; a null adminUser is printed as the text
            // null by Kotlin's null-safe toString.
            Text(
                text = adminUser.toString(),
                modifier = Modifier.padding(spacing.medium)
            )
        }
    }

    // URL and password are the only fields that get a copy button.
    OutlinedTextField(
        value = urlField.value,
        onValueChange = { urlField.value = it },
        modifier = Modifier.fillMaxWidth(),
        label = { Text("URL") },
        trailingIcon = { CopyButton(clipboardManager, urlField) }
    )
    OutlinedTextField(
        value = nicknameField.value,
        onValueChange = { nicknameField.value = it },
        modifier = Modifier.fillMaxWidth(),
        label = { Text("Nickname") }
    )
    OutlinedTextField(
        value = passwordField.value,
        onValueChange = { passwordField.value = it },
        modifier = Modifier.fillMaxWidth(),
        label = { Text("Password") },
        trailingIcon = { CopyButton(clipboardManager, passwordField) }
    )
    OutlinedTextField(
        value = emailField.value,
        onValueChange = { emailField.value = it },
        modifier = Modifier.fillMaxWidth(),
        label = { Text("Email") }
    )

    Spacer(Modifier.height(spacing.medium))
    Text(
        text = "Subscription Details",
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.titleSmall
    )

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(spacing.medium)
    ) {
        // Duration is stored as raw text, and nothing here parses or checks it; the 30 placeholder
        // is only a hint and is never written to durationField.
        OutlinedTextField(
            value = durationField.value,
            onValueChange = { durationField.value = it },
            modifier = Modifier.weight(1f),
            label = { Text("Duration") },
            placeholder = { Text("30") }
        )
        // The menu's open flag is remembered locally, so it survives recomposition but is not
        // visible to the caller.
        val expanded = remember { mutableStateOf(false) }
        // After the spacing gap, the weights split the row's free width 1 : 0.6, so the duration
        // field gets 1/1.6 = 62.5% and the unit box 37.5%.
        Box(modifier = Modifier.weight(0.6f)) {
            // The value only changes through the menu, so onValueChange does nothing; the stored
            // lowercase unit is shown in uppercase, e.g. month shows as MONTH.
            OutlinedTextField(
                value = durationUnit.value.uppercase(),
                onValueChange = {},
                readOnly = true,
                label = { Text("Unit") },
                trailingIcon = {
                    IconButton(onClick = { expanded.value = true }) {
                        Icon(Icons.Default.ArrowDropDown, contentDescription = null)
                    }
                }
            )
            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = { expanded.value = false }
            ) {
                // Choosing an item stores its lowercase name (day, month or year) and closes the
                // menu; dismissing without a choice leaves durationUnit unchanged.
                listOf("day", "month", "year").forEach { unit ->
                    DropdownMenuItem(
                        text = { Text(unit.uppercase()) },
                        onClick = {
                            durationUnit.value = unit
                            expanded.value = false
                        }
                    )
                }
            }
        }
    }

    // minLines = 2 keeps the note and remark fields at least two lines tall even when they are
    // empty.
    OutlinedTextField(
        value = noteField.value,
        onValueChange = { noteField.value = it },
        modifier = Modifier.fillMaxWidth(),
        label = { Text("Note") },
        placeholder = { Text("Optional note") },
        leadingIcon = { Icon(Icons.Default.Edit, contentDescription = null) },
        minLines = 2
    )
    OutlinedTextField(
        value = remarkField.value,
        onValueChange = { remarkField.value = it },
        modifier = Modifier.fillMaxWidth(),
        label = { Text("Remark") },
        placeholder = { Text("Optional remark") },
        leadingIcon = { Icon(Icons.Default.Info, contentDescription = null) },
        minLines = 2
    )

    // Each switch mirrors its Boolean state and writes the toggled value straight back; the two
    // privileges are independent, so both can be on at once.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text("Grant Admin Privileges")
        Switch(
            checked = adminPrivilege.value,
            onCheckedChange = { adminPrivilege.value = it }
        )
    }
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text("Grant VIP Privileges")
        Switch(
            checked = vipPrivilege.value,
            onCheckedChange = { vipPrivilege.value = it }
        )
    }

    // Only this heading is emitted for playlists, and the function returns right after it.
    Text(
        text = "Assigned Playlists",
        modifier = Modifier.padding(top = spacing.large),
        style = MaterialTheme.typography.titleMedium
    )
}

/**
 * Reads the field's value at the moment of the click, so any later edits are included; the Share
 * icon has no content description.
 */
@Composable
private fun CopyButton(clipboardManager: ClipboardManager, field: MutableState<String>) {
    IconButton(onClick = { clipboardManager.setText(AnnotatedString(field.value)) }) {
        Icon(Icons.Default.Share, contentDescription = null)
    }
}

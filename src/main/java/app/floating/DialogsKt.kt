/*
 * Holds small Compose building blocks for floating UI: a bottom sheet and dialogs for picking
 * colors, an integer input dialog, a generic dropdown selector, list rows for playlists, channels
 * and groups, a file picker row, and switch and checkbox rows. Each one keeps only short-lived UI
 * state in `remember` and hands results back through callbacks or caller-owned `MutableState`.
 * None of the dialogs close themselves on confirm except `showConfirmDialog`; callers decide when
 * to stop showing them.
 */
package app.floating

import android.graphics.Color as AndroidColor
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SheetState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.R
import app.data.ChannelEntity
import app.data.ColorSelection
import app.data.Playlist
import app.support.MiscUtils
import app.ui.components.DefaultShape
import app.ui.components.DropdownButton
import app.ui.components.SwitchItem
import app.ui.components.ToggleRow
import app.ui.icons.AppIcons
import app.ui.theme.LocalSpacing
import com.github.skydoves.colorpicker.compose.HsvColorPicker
import com.github.skydoves.colorpicker.compose.rememberColorPickerController
import java.util.Locale

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showColorPickerSheet(
    sheetState: SheetState,
    selection: ColorSelection?,
    onApplyColor: (color: Int, isDefault: Boolean) -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val spacing = LocalSpacing.current
    val currentColor = selection?.color
    val isDefaultColor = selection?.isDefault
    val isTempColorDrawable = selection?.type == "temp"
    // The sheet renders nothing when the selection is null or lacks a color or default flag, so
    // callers can pass a null selection to hide it.
    if (currentColor != null && isDefaultColor != null) {
        // Both local states are keyed on the incoming values, so a new selection resets the edits
        // instead of keeping the previous sheet's picks.
        var selectedColor by remember(currentColor) { mutableIntStateOf(currentColor) }
        var isDefaultLogo by remember(isDefaultColor) { mutableStateOf(isDefaultColor) }
        // Theme of the sheet follows the color being picked
        val colorScheme = remember(currentColor, isDefaultColor) {
            // The derived state reads `isDefaultLogo` and `selectedColor`, so the theme updates
            // live while the user drags the picker. When "default" is checked, the plain light
            // scheme is used regardless of the picked color.
            derivedStateOf {
                if (isDefaultLogo) lightColorScheme() else lightColorScheme(primary = Color(selectedColor))
            }
        }
        MaterialTheme(colorScheme = colorScheme.value) {
            ModalBottomSheet(
                onDismissRequest = onDismissRequest,
                sheetState = sheetState,
            ) {
                Column(
                    modifier = modifier.padding(horizontal = spacing.medium),
                    verticalArrangement = Arrangement.spacedBy(spacing.medium),
                ) {
                    // The controller is created fresh here and not shared, and `initialColor` is
                    // the incoming color, not `selectedColor`, so the wheel starts at the saved
                    // value.
                    HsvColorPicker(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(240.dp),
                        controller = rememberColorPickerController(),
                        initialColor = Color(currentColor),
                        onColorChanged = { envelope -> selectedColor = envelope.color.toArgb() },
                    )
                    // The checkbox flips the local flag itself rather than using a passed value.
                    // It is locked when the selection's type is "temp".
                    showCheckboxRow(
                        checked = isDefaultLogo,
                        onChanged = { isDefaultLogo = !isDefaultLogo },
                        enabled = !isTempColorDrawable,
                    )
                    // OK is enabled only when something differs from what came in. For example,
                    // changing the color and then changing it back to the same ARGB with the flag
                    // untouched disables it again.
                    Button(
                        onClick = { onApplyColor(selectedColor, isDefaultLogo) },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = selectedColor != currentColor || isDefaultLogo != isDefaultColor,
                    ) {
                        Text(text = stringResource(android.R.string.ok))
                    }
                }
            }
        }
    }
}

@Composable
fun showConfirmDialog(
    initialColor: Color,
    onDismiss: () -> Unit,
    onConfirm: (color: Int) -> Unit,
) {
    // `colorState` is remembered without a key, so a different `initialColor` passed on a later
    // recomposition is ignored while this dialog stays in the composition.
    val controller = rememberColorPickerController()
    val colorState = remember { mutableStateOf(initialColor) }
    // Confirming reports the ARGB value and then calls `onDismiss`, so callers need not close the
    // dialog themselves. Dismissing from outside calls only `onDismiss` and reports no color.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = {
                    onConfirm(colorState.value.toArgb())
                    onDismiss()
                }
            ) {
                Text(text = stringResource(android.R.string.ok))
            }
        },
        title = { Text(text = stringResource(R.string.pick_color)) },
        text = {
            HsvColorPicker(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(300.dp),
                controller = controller,
                initialColor = colorState.value,
                onColorChanged = { envelope -> colorState.value = envelope.color },
            )
        },
    )
}

@Composable
fun <T> showSelectionPanel(
    selectedState: MutableState<T>,
    list: List<T>,
    modifier: Modifier = Modifier,
) {
    // `expanded` drives both the menu visibility and the arrow rotation, which flips 180 degrees
    // while open.
    var expanded by remember { mutableStateOf(false) }
    // The border is applied after `wrapContentSize`, so it hugs the button rather than the full
    // available area. The caller's modifier is appended last.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .wrapContentSize(Alignment.TopStart)
            .border(1.dp, LocalContentColor.current.copy(alpha = 0.38f), DefaultShape)
            .then(modifier)
    ) {
        DropdownButton(
            onClick = { expanded = true },
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // Both the current value and each menu item are shown via `toString()`, so `T` needs a
            // readable `toString` to display well.
            Text(text = selectedState.value.toString())
            Icon(
                imageVector = Icons.Filled.ArrowDropDown,
                contentDescription = null,
                modifier = Modifier.rotate(if (expanded) 180f else 0f),
            )
        }
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
        ) {
            // Picking an item writes straight into the caller's state and closes the menu. An
            // empty list opens an empty menu and leaves the value unchanged.
            list.forEach { item ->
                DropdownMenuItem(
                    text = { Text(text = item.toString()) },
                    onClick = {
                        selectedState.value = item
                        expanded = false
                    },
                )
            }
        }
    }
}

@Composable
fun showEpgPlaylistOptions(
    epgPlaylist: Playlist,
    onDeleteEpgPlaylist: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The whole row is not clickable; only the trailing delete icon triggers
    // `onDeleteEpgPlaylist`.
    ListItem(
        headlineContent = { Text(text = epgPlaylist.title) },
        modifier = modifier,
        supportingContent = { Text(text = epgPlaylist.url) },
        trailingContent = {
            IconButton(onClick = onDeleteEpgPlaylist) {
                Icon(imageVector = Icons.Filled.Delete, contentDescription = null)
            }
        },
    )
}

@Composable
fun showChannelSheet(
    channel: ChannelEntity,
    onHidden: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // `clickable` comes before the caller's modifier, so padding the caller adds falls inside the
    // click area. Any tap on the row calls `onHidden`.
    ListItem(
        headlineContent = { Text(text = channel.title) },
        modifier = Modifier
            .clickable(role = Role.Button, onClick = onHidden)
            .then(modifier),
        supportingContent = { Text(text = channel.url) },
    )
}

@Composable
fun showGroupSheet(
    playlist: Playlist,
    group: String,
    onHidden: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Uses the group name as the headline and the owning playlist's title as the secondary line. A
    // tap anywhere calls `onHidden`.
    ListItem(
        headlineContent = { Text(text = group) },
        modifier = Modifier
            .clickable(role = Role.Button, onClick = onHidden)
            .then(modifier),
        supportingContent = { Text(text = playlist.title) },
    )
}

@Composable
fun showTitleUriInput(
    titleState: MutableState<String>,
    uriState: MutableState<Uri>,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val isUriEmpty = uriState.value == Uri.EMPTY
    // `GetContent` returns null when the user cancels, and in that case both states are left
    // untouched. When the file name cannot be resolved, the title becomes an empty string.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            uriState.value = uri
            titleState.value = MiscUtils.getFileName(uri, contentResolver = context.contentResolver) ?: ""
        }
    }
    val icon = AppIcons.Upload

    // The file name is looked up once per URI thanks to the keyed `remember`, not on every
    // recomposition. With `Uri.EMPTY`, the upload prompt is shown instead.
    val displayTitle = if (!isUriEmpty) {
        remember(uriState.value) {
            MiscUtils.getFileName(
                uriState.value, contentResolver = context.contentResolver
            ) ?: ""
        }
    } else {
        stringResource(R.string.playlist_upload)
    }
    // The row is always reported as unchecked, and its toggle ignores the boolean it receives.
    // Each tap just opens the system picker for any MIME type.
    ToggleRow(
        checked = false,
        onCheckedChange = { launcher.launch("*/*") },
        modifier = modifier,
        containerColor = MaterialTheme.colorScheme.surfaceVariant,
    ) {
        Icon(imageVector = icon, contentDescription = null)
        Text(text = displayTitle)
    }
}

@Composable
fun showToggleRow(
    checked: Boolean,
    onChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = false
) {
    ToggleRow(
        checked = checked,
        onCheckedChange = onChanged,
        modifier = modifier,
        enabled = enabled,
    ) {
        // The switch has no handler of its own, so taps go through the row's `onCheckedChange`.
        // Because `enabled` defaults to false, callers must pass true to make it interactive.
        Switch(checked = checked, onCheckedChange = null, enabled = enabled)
    }
}

@Composable
fun showCheckboxRow(
    checked: Boolean,
    onChanged: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = false
) {
    val spacing = LocalSpacing.current
    // `toggleable` ignores the new value it is given and calls the no-argument `onChanged`, so the
    // caller is responsible for flipping `checked`.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp)
            .clip(RoundedCornerShape(25))
            .toggleable(
                value = checked,
                enabled = enabled,
                role = Role.Checkbox,
                onValueChange = { onChanged() },
            )
            .padding(horizontal = spacing.medium),
        horizontalArrangement = Arrangement.spacedBy(spacing.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // When the row is disabled, the label uses the content color at 38% alpha. When enabled,
        // `Color.Unspecified` lets the text inherit its normal color.
        val disabledColor = LocalContentColor.current.copy(alpha = 0.38f)
        // Uppercasing uses `Locale.ROOT` so that the result does not change with the device
        // language's casing rules.
        Text(
            text = stringResource(R.string.save_as_default_label).uppercase(Locale.ROOT),
            modifier = Modifier.weight(weight = 1f),
            color = disabledColor.takeUnless { enabled } ?: Color.Unspecified,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.titleSmall,
        )
        Checkbox(
            checked = checked,
            onCheckedChange = null,
            enabled = enabled,
        )
    }
}

@Composable
fun showColorChoiceDialog(
    title: String,
    selectedColor: Int,
    onDismiss: () -> Unit,
    onConfirm: (color: Int) -> Unit,
) {
    // The palette is built once per dialog instance. Each entry is an ARGB int that `Color(Int)`
    // turns into a Compose color for the swatch.
    val colors = remember {
        listOf(
            AndroidColor.WHITE,
            AndroidColor.BLACK,
            AndroidColor.RED,
            AndroidColor.GREEN,
            AndroidColor.BLUE,
            AndroidColor.YELLOW,
            // half-transparent black
            Int.MIN_VALUE,
            AndroidColor.TRANSPARENT,
        )
    }
    // The only button is Cancel. Picking a swatch calls `onConfirm` right away but does not close
    // the dialog, so the caller must stop showing it.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) {
                Text(text = stringResource(android.R.string.cancel))
            }
        },
        title = { Text(text = title) },
        text = {
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                colors.forEach { color ->
                    Box(
                        modifier = Modifier
                            .size(32.dp)
                            .clip(CircleShape)
                            .background(Color(color))
                            .border(
                                if (color == selectedColor) 3.dp else 1.dp,
                                MaterialTheme.colorScheme.outline,
                                CircleShape,
                            )
                            .clickable { onConfirm(color) }
                    )
                }
            }
        },
    )
}

@Composable
fun showIntInputDialog(
    value: Int,
    onDismiss: () -> Unit,
    onConfirm: (value: Int) -> Unit,
) {
    // Two states are kept: the raw text the user sees and the last text that parsed as an Int.
    // Neither state is keyed, so a new `value` is ignored while the dialog stays shown.
    val input = remember { mutableStateOf<Int>(value) }
    val inputText = remember { mutableStateOf(value.toString()) }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { onConfirm(input.value) }) {
                Text(text = stringResource(android.R.string.ok))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(text = stringResource(android.R.string.cancel))
            }
        },
        title = { Text(text = stringResource(R.string.enter_value)) },
        text = {
            OutlinedTextField(
                value = inputText.value,
                onValueChange = { text ->
                    inputText.value = text
                    text.toIntOrNull()?.let { input.value = it }
                },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
            )
        },
    )
}

@Composable
fun showLabeledInputField(
    title: Int,
    checked: Boolean,
    onChanged: (checked: Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    icon: ImageVector? = null,
    supporting: Int? = null,
) {
    // Takes string resource ids, resolves them, and shortens them with `MiscUtils.trimText` before
    // showing them. A null `supporting` id means no subtitle.
    val label = MiscUtils.trimText(stringResource(title))
    val textSupporting = supporting?.let { stringResource(it) }?.let { MiscUtils.trimText(it) }
    Box(modifier = modifier) {
        // The switch callback ignores the value it receives and reports `!checked`, so the result
        // depends on the caller passing the current state correctly.
        SwitchItem(
            title = label,
            checked = checked,
            onCheckedChange = { onChanged(!checked) },
            subtitle = textSupporting,
            enabled = enabled,
            icon = icon,
        )
    }
}

@Composable
fun showTextFieldWithHint(
    title: String,
    checked: Boolean,
    onChanged: (checked: Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    icon: ImageVector? = null,
    supporting: String? = null,
) {
    // Same as `showLabeledInputField`, but it takes plain strings instead of resource ids. Both
    // the title and the optional hint are shortened with `MiscUtils.trimText`.
    val shortText = MiscUtils.trimText(title)
    val hintText = supporting?.let { MiscUtils.trimText(it) }
    Box(modifier = modifier) {
        // As above, a toggle reports the inverse of the `checked` passed in, not the value
        // `SwitchItem` supplies.
        SwitchItem(
            title = shortText,
            checked = checked,
            onCheckedChange = { onChanged(!checked) },
            subtitle = hintText,
            enabled = enabled,
            icon = icon,
        )
    }
}

/*
 * Renders the profile page from the status flow of PlaylistViewModel: the photo with an upload
 * button, an account section, a refresh button, one row per active device with a remove button,
 * and a form with New Email, New Password and an optional licence key. The status is collected in
 * a lifecycle-aware way and mirrored into userState, which AccountSectionRenderer reads. Picking a
 * photo stores its URI locally, and that makes ProfilePhotoPicker run with ChatViewModel2. Device
 * removal and profile updates run as coroutines in the screen's scope and report through one
 * snackbar host drawn over the bottom of the list.
 */
package com.m3u.smartphone.ui.business.setting

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Refresh
import androidx.compose.material.icons.rounded.Upload
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.chat.ui.AccountSectionRenderer
import app.chat.ui.ChatViewModel2
import app.chat.ui.PlaylistViewModel
import app.chat.ui.ProfilePhotoPicker
import app.chat.ui.removeDeviceCoroutine
import app.chat.ui.updateProfileCoroutine
import coil.compose.AsyncImage
import com.m3u.smartphone.ui.material.model.LocalSpacing
import kotlinx.coroutines.launch

/**
 * My Profile (VIP or admin): the photo with its upload, the account's status at the backend
 * (logins, devices in use of the most allowed) with Refresh Status, its devices with their removal,
 * and the personal information (new email, password, licence key) with Update Profile.
 */
@Composable
internal fun ProfileScreen(
    contentPadding: androidx.compose.foundation.layout.PaddingValues,
    viewModel: PlaylistViewModel = hiltViewModel(),
    photoViewModel: ChatViewModel2 = hiltViewModel(),
) {
    val spacing = LocalSpacing.current
    val scope = rememberCoroutineScope()
    val snackbar = remember { SnackbarHostState() }
    val status by viewModel.status.collectAsStateWithLifecycle()
    // userState is created once and then overwritten with the latest status on every
    // recomposition, so it always equals status while giving AccountSectionRenderer a MutableState
    // to read.
    val userState = remember { mutableStateOf(status) }
    userState.value = status
    // This is nullable, and the button checks only for true, so both null and false mean idle.
    val loadingState: MutableState<Boolean?> = remember { mutableStateOf(false) }
    val nameState = remember { mutableStateOf("") }
    // This is nullable. The field shows orEmpty() and the enable check uses isNullOrBlank, so null
    // behaves like an empty entry.
    val urlState: MutableState<String?> = remember { mutableStateOf("") }
    val noteState = remember { mutableStateOf("") }
    // Holds the last picked photo. Cancelling the picker yields null, which is ignored, so the
    // previous choice is kept.
    var photo by remember { mutableStateOf<Uri?>(null) }
    val photoPicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) photo = uri
    }
    // While a photo is set, ProfilePhotoPicker is composed with it on every recomposition. This
    // screen never sets photo back to null.
    photo?.let { ProfilePhotoPicker(photoViewModel, snackbar, it) }

    // The Box lets the SnackbarHost overlay the list, aligned to the bottom centre.
    Box(Modifier.fillMaxSize()) {
        LazyColumn(
            contentPadding = contentPadding,
            verticalArrangement = Arrangement.spacedBy(spacing.medium),
            modifier = Modifier.padding(horizontal = spacing.medium)
        ) {
            item {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The model is null until the first status arrives.
                    AsyncImage(
                        model = status?.profile_photo,
                        contentDescription = "Profile photo",
                        modifier = Modifier.size(64.dp).clip(CircleShape)
                    )
                    Spacer(Modifier.width(spacing.medium))
                    OutlinedButton(onClick = { photoPicker.launch("image/*") }) {
                        Icon(Icons.Rounded.Upload, contentDescription = null)
                        Text("Upload", Modifier.padding(start = spacing.small))
                    }
                }
            }
            // AccountSectionRenderer is called with 0 here and with 1 in the update button. The
            // function it returns is invoked at once on the LazyItemScope receiver.
            item { AccountSectionRenderer(spacing, userState, 0)(this) }
            item {
                // The refreshed value arrives through the status flow, which updates the avatar,
                // the account section and the device rows together.
                OutlinedButton(onClick = viewModel::refreshStatus, modifier = Modifier.fillMaxWidth()) {
                    Icon(Icons.Rounded.Refresh, contentDescription = null)
                    Spacer(Modifier.width(spacing.medium))
                    Text("Refresh Status")
                }
            }
            item {
                Text(
                    "Active Devices Details",
                    Modifier.padding(top = spacing.medium),
                    style = MaterialTheme.typography.titleMedium
                )
            }
            // orEmpty turns a missing status or a missing device list into zero rows. The rows
            // have no key, so they are tracked by position.
            items(status?.active_devices.orEmpty()) { device ->
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // A missing name or model shows as "Unknown"; for example, name "Pixel" with
                    // no model reads "Pixel (Unknown)".
                    Text(
                        "${device.device_name ?: "Unknown"} (${device.device_model ?: "Unknown"})",
                        Modifier.weight(1f),
                        style = MaterialTheme.typography.bodySmall
                    )
                    // Each tap starts its own coroutine with the tapped device and the shared
                    // snackbar host.
                    IconButton(onClick = { scope.launch { removeDeviceCoroutine(viewModel, device, snackbar) } }) {
                        Icon(Icons.Rounded.Delete, contentDescription = "Remove device")
                    }
                }
            }
            item {
                Text(
                    "Personal Information",
                    Modifier.padding(vertical = spacing.medium),
                    style = MaterialTheme.typography.titleLarge
                )
            }
            item {
                OutlinedTextField(nameState.value, { nameState.value = it }, label = { Text("New Email") }, singleLine = true, modifier = Modifier.fillMaxWidth())
            }
            item {
                OutlinedTextField(
                    urlState.value.orEmpty(), { urlState.value = it },
                    label = { Text("New Password") },
                    singleLine = true,
                    visualTransformation = PasswordVisualTransformation(),
                    modifier = Modifier.fillMaxWidth()
                )
            }
            item {
                OutlinedTextField(noteState.value, { noteState.value = it }, label = { Text("New License Key (optional)") }, singleLine = true, modifier = Modifier.fillMaxWidth())
            }
            item {
                // updateProfileCoroutine receives the MutableState holders themselves, not
                // snapshots of their values.
                Button(
                    onClick = { scope.launch { updateProfileCoroutine(viewModel, snackbar, loadingState, nameState, urlState, noteState) } },
                    enabled = loadingState.value != true && nameState.value.isNotBlank() && !urlState.value.isNullOrBlank(),
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // The label comes from AccountSectionRenderer in mode 1. It receives a new
                    // state made on each recomposition from whether loadingState is exactly true.
                    AccountSectionRenderer(spacing, mutableStateOf(loadingState.value == true), 1)(this)
                }
            }
        }
        // The snackbar host is composed after the list, so it draws on top at the bottom centre.
        SnackbarHost(snackbar, Modifier.align(Alignment.BottomCenter))
    }
}

/*
 * Deletes the device by its device_id through deletePlaylist, then shows the result in a snackbar;
 * showSnackbar suspends until that message is dismissed.
 */
package app.chat.ui

import androidx.compose.material3.SnackbarHostState
import com.m3u.data.repository.playlist.AdminDevice

internal suspend fun removeDeviceCoroutine(viewModel: PlaylistViewModel, device: AdminDevice, snackbar: SnackbarHostState) {
    val removed = viewModel.deletePlaylist(device.device_id)
    if (!removed) {
        snackbar.showSnackbar("Failed to remove device")
    } else {
        snackbar.showSnackbar("Device removed")
    }
}

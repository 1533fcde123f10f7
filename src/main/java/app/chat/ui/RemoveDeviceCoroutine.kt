package app.chat.ui

import app.functions.MutexLoader
import com.m3u.data.repository.playlist.AdminDevice

internal suspend fun removeDeviceCoroutine(viewModel: PlaylistViewModel, device: AdminDevice, snackbar: MutexLoader) {
    // Deletes by device_id, and either outcome is reported through a short snackbar.
    val removed = viewModel.deletePlaylist(device.device_id)
    if (!removed) {
        MutexLoader.loadShort(snackbar, "Failed to remove device")
    } else {
        MutexLoader.loadShort(snackbar, "Device removed")
    }
}

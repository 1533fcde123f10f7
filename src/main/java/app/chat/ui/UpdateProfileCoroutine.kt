/*
 * Saves the name, url and note states through updatePlaylist while loadingState is true, then
 * reports the outcome in a snackbar. Loading ends before the message appears, and the function
 * returns only once the snackbar is dismissed.
 */
package app.chat.ui

import androidx.compose.runtime.MutableState
import androidx.compose.material3.SnackbarHostState

internal suspend fun updateProfileCoroutine(
    viewModel: PlaylistViewModel,
    snackbar: SnackbarHostState,
    loadingState: MutableState<Boolean?>,
    nameState: MutableState<String>,
    urlState: MutableState<String?>,
    noteState: MutableState<String>
) {
    loadingState.value = true
    
    // urlState's value, which may be null, is passed as mac unchanged.
    val success = viewModel.updatePlaylist(
        name = nameState.value,
        mac = urlState.value,
        // A blank note is sent as null
        note = noteState.value.takeIf { it.isNotBlank() }
    )
    
    loadingState.value = false
    
    if (!success) {
        snackbar.showSnackbar("Failed to update profile")
    } else {
        snackbar.showSnackbar("Profile updated successfully")
    }
}

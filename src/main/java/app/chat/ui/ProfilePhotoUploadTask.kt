/*
 * Uploads the given image as the profile photo whenever uri changes, then shows a success or
 * failure snackbar based on the upload's boolean result.
 */
package app.chat.ui

import android.net.Uri

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

@Composable
internal fun ProfilePhotoPicker(
    photoRepository: ChatViewModel2,
    snackbarHostState: SnackbarHostState,
    uri: Uri
) {
    var isUploading by remember { mutableStateOf(false) }

    // Keyed on uri, so a new uri cancels the running effect and starts over, while recomposing
    // with the same uri does not upload again.
    LaunchedEffect(uri) {
        isUploading = true
        val uploaded = photoRepository.uploadProfilePhoto(uri)
        isUploading = false
        if (!uploaded) {
            snackbarHostState.showSnackbar("Failed to upload photo")
        } else {
            snackbarHostState.showSnackbar("Profile photo updated")
        }
    }

}

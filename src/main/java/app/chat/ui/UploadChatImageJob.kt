/*
 * Uploads a local file to the chat for an admin user, then reloads that user's messages and
 * scrolls to the newest one. The id of the message held in messageState, if any, is sent with the
 * upload, and that message is cleared once the upload succeeds.
 */
package app.chat.ui

import com.m3u.data.repository.playlist.AdminUser
import com.m3u.data.repository.playlist.VIPChatMessage
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.core.net.toUri
import kotlinx.coroutines.CoroutineScope
import java.io.File

private class UploadChatImageJob(
    private val user: AdminUser,
    private val file: File,
    private val repository: AccountViewModel,
    private val listState: LazyListState,
    private val messageState: MutableState<VIPChatMessage?>,
    private val uploadedState: MutableState<List<VIPChatMessage>?>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // A user without an id ends the job before anything is uploaded.
        val userId = user.id ?: return
        val fileUri = file.toUri()
        val repo = repository.repository

        val success = repo.uploadChatFile(
            fileUri,
            userId,
            messageState.value?.id,
        )
        if (success) {
            messageState.value = null
        }

        // A failed upload leaves both states untouched and skips the reload.
        if (!success) return

        val messages = repo.getMessagesRequest(userId)
        uploadedState.value = messages
        // lastIndex is -1 for an empty list, so no scroll happens; with 5 messages it scrolls to
        // index 4.
        messages.lastIndex.takeIf { it >= 0 }?.let { index ->
            listState.scrollToItem(index, 0)
        }
    }
}

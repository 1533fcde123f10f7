/*
 * Uploads a chat file for the admin user, then reloads that user's messages and scrolls the list
 * to the newest one, reading and writing the compose states passed in.
 */
package app.chat.ui

import android.net.Uri
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import com.m3u.data.repository.playlist.AdminUser
import com.m3u.data.repository.playlist.VIPChatMessage
import kotlinx.coroutines.CoroutineScope

class ChatLoadCoroutine(
    private val adminUser: AdminUser,
    private val repository: ChatViewModel,
    private val fileUri: Uri,
    private val lazyListState: LazyListState,
    private val lastMessageState: MutableState<VIPChatMessage?>,
    private val messagesOut: MutableState<List<VIPChatMessage>>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Without an id nothing is uploaded or reloaded.
        val id = adminUser.id ?: return
        val userId = id.toInt()

        // The current last message's id, or null, goes with the upload; that state is cleared only
        // after a successful upload.
        val uploaded = repository.repository.launchChatFileUpload(fileUri, userId, lastMessageState.value?.id)
        if (uploaded) {
            lastMessageState.value = null
        }
        if (!uploaded) return

        messagesOut.value = repository.repository.getChatMessages(userId)
        if (messagesOut.value.isNotEmpty()) {
            val lastIndex = messagesOut.value.size - 1
            // With 5 messages this scrolls to index 4 at offset 0.
            lazyListState.scrollToItem(lastIndex, 0)
        }
    }
}

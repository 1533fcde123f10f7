/*
 * Sends a new VIP chat message or edits an existing one, using the trimmed input text. When
 * `message` holds a value the call is an edit; otherwise it is a new send. Only on success does it
 * clear the compose state, reload the message list and scroll to its end.
 */
package app.chat.ui

import androidx.compose.runtime.MutableState
import app.playlist.EditVipMessage
import app.playlist.PlaylistSyncRepository
import com.m3u.data.repository.playlist.VIPChatMessage
import kotlinx.coroutines.withContext

class SendVipMessageCoroutine(
    val repository: AccountViewModel,
    val accountId: Int,
    val scroller: DragScrollState,
    val message: MutableState<VIPChatMessage?>,
    val input: MutableState<String>,
    val editingMessage: MutableState<VIPChatMessage?>,
    val messages: MutableState<List<VIPChatMessage>>,
) {
    suspend operator fun invoke() {
        val target = message.value
        val success: Boolean
        if (target == null) {
            val trimmed = input.value.trim()
            // `editingMessage` supplies the reply target here; when it is null, the message is
            // sent without one.
            success = repository.sendTextRequest(
                toAccountId = accountId,
                text = trimmed,
                replyToId = editingMessage.value?.id
            )
        } else {
            // This cast throws if the view model's repository is not a PlaylistSyncRepository.
            val repo = repository.repository as PlaylistSyncRepository
            // A message without an id is edited under id 0.
            val msgId = target.id ?: 0
            val trimmed = input.value.trim()
            // The edit runs on the repository's IO dispatcher and suspends until it returns its
            // success flag.
            success = run { val r = repo.ioDispatcher; withContext(r, EditVipMessage(repo, msgId, trimmed, null)) }
        }
        // On failure nothing is cleared and the list is not reloaded, so the input text stays in
        // place.
        if (success) {
            input.value = ""
            editingMessage.value = null
            message.value = null
            val repoAny = repository.repository as PlaylistSyncRepository
            messages.value = repoAny.withIoContext(accountId)
            // The guard avoids scrolling to index -1 when the reloaded list is empty. With 5
            // messages, it scrolls to index 4 at offset 0.
            if (messages.value.isNotEmpty()) {
                val last = messages.value.size - 1
                scroller.scrollToItem(last, 0)
            }
        }
    }
}

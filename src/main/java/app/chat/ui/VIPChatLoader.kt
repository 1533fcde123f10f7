/*
 * Deletes one VIP message on the repository's IO dispatcher and, if deletion succeeds, reloads the
 * user's messages into messagesState. loadingState is cleared afterwards in both cases.
 */
package app.chat.ui

import app.host.MutableState
import app.playlist.DeleteVipMessageJob
import app.playlist.PlaylistSyncRepository
import com.m3u.data.repository.playlist.AdminUser
import com.m3u.data.repository.playlist.VIPChatMessage
import kotlinx.coroutines.withContext

suspend fun VIPChatLoader(
    viewModel: ChatViewModel,
    message: VIPChatMessage,
    currentUser: AdminUser,
    messagesState: MutableState<List<VIPChatMessage>>,
    loadingState: MutableState<Int?>,
) {
    // Throws ClassCastException if the view model holds another repository type.
    val repository = viewModel.repository as PlaylistSyncRepository
    val deleted = withContext(repository.ioDispatcher) {
        // A message with a null id is passed as 0.
        DeleteVipMessageJob(repository, message.id ?: 0)
    }
    if (deleted) {
        val userId = currentUser.id?.toInt() ?: 0
        val list = repository.withIoContext(userId)
        messagesState.value = list
    }
    loadingState.value = null
}

/*
 * Polls every two seconds until the calling coroutine is cancelled. Each pass runs
 * MarkVipReadSuspend for the user, reloads the messages and raises one notification per new
 * incoming message. It then pushes the list to messagesState when its size or any read time
 * changed. unreadState serves as the highest message id already handled: new ids are compared
 * against it, and it advances after notifying. An exception in a pass is logged, and the loop
 * continues after the delay.
 */
package app.chat.ui

import android.content.Context
import android.util.Log
import app.host.MutableState
import app.playlist.MarkVipReadSuspend
import app.playlist.PlaylistSyncRepository
import com.m3u.data.repository.playlist.AdminUser
import com.m3u.data.repository.playlist.VIPChatMessage
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun VIPChatPoller(
    user: AdminUser,
    viewModel: ChatViewModel,
    syncer: DragScrollState,
    senderId: Int,
    unreadState: MutableState<Int>,
    context: Context,
    messagesState: MutableState<List<VIPChatMessage>>,
) {
    // A user without an id ends the function before any polling.
    val userId = user.id?.toInt() ?: return
    // Suppresses notifications on the first pass while no marker exists yet, so opening a chat
    // does not announce its history.
    var firstPoll = true

    while (true) {
        try {
            val repository = viewModel.repository as PlaylistSyncRepository

            withContext(repository.ioDispatcher) {
                MarkVipReadSuspend(repository, userId)
            }

            val list = repository.withIoContext(userId)

            // Only messages newer than the last seen id that were not sent by us
            val newMessages = list.filter { it.id?.let { id -> id > unreadState.value && it.sender_id != senderId } == true }
            // Example: on the first pass the marker is 0 and other users' ids 5 and 7 arrive, so
            // nothing is shown and the else branch sets the marker to 7. On a later pass, id 9
            // from another user notifies and moves the marker to 9.
            if (newMessages.isNotEmpty() && (unreadState.value != 0 || !firstPoll)) {
                // The displayed name comes from the current user's email, not from the message's
                // sender.
                val fromName = user.email.substringBefore("@")
                newMessages.forEach { msg ->
                    val isCall = msg.type == "call_invite"
                    val preview = when (msg.type) {
                        "text" -> msg.message
                        "image" -> "Sent an image"
                        "audio" -> "Sent a voice message"
                        "call_invite" -> "Calling you..."
                        "game_invite" -> "Invited you to play a game!"
                        else -> "New message"
                    }
                    showChatNotification(context, fromName, preview, isCall)
                }
                unreadState.value = newMessages.maxOf { it.id ?: 0 }
            } else if (list.isNotEmpty() && unreadState.value == 0) {
                // Seeds the marker when nothing qualifies, or on the first poll of a chat that
                // already holds messages, so later polls compare against the newest id.
                unreadState.value = list.maxOf { it.id ?: 0 }
            }
            firstPoll = false

            // Only size or read_at differences count, so an edited message with unchanged count
            // and read times is not pushed.
            val hasReadStatusChanged = list.size != messagesState.value.size || list.any { msg ->
                msg.read_at != messagesState.value.find { it.id == msg.id }?.read_at
            }

            if (hasReadStatusChanged) {
                messagesState.value = list
                if (messagesState.value.isNotEmpty()) {
                    // Scrolls to the last index only after an update, so each change jumps the
                    // list to the bottom.
                    syncer.scrollToItem(messagesState.value.size - 1, 0)
                }
            }
        } catch (e: Exception) {
            Log.e("VIPChatFragment", "Polling error", e)
        }
        // If the coroutine is cancelled, delay throws here and ends the loop.
        delay(2000)
    }
}

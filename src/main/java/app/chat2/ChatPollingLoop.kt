/*
 * Polls the repository every five seconds while the scope is active and posts a notification for
 * each new chat message from another admin user. Each pass reads the saved credentials and finds
 * the caller's own id by email. It then fetches every other user's messages and compares their ids
 * with service.lastMessageId, a high-water mark held on the service. An exception in a pass is
 * logged and the loop continues after the delay.
 */
package app.chat2

import android.util.Log
import com.m3u.smartphone.ui.ChatPollingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import storage.openSecurePrefs

class ChatPollingLoop(private val service: ChatPollingService) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val prefs = openSecurePrefs(service.applicationContext)

        while (scope.isActive) {
            // The credentials are read on every pass, so saving or clearing them takes effect on
            // the next one; both must be present, but only the email is used.
            val email = prefs.getString("saved_email", null)
            val password = prefs.getString("saved_pass", null)
            try {
                if (email != null && password != null) {
                    val users = service.playlistRepository.getAdminUsers()

                    // The match ignores case; no match or a null id gives 0, which skips the pass.
                    val me = users.firstOrNull { it.email.equals(email, ignoreCase = true) }?.id ?: 0
                    if (me != 0) {
                        var newestId = service.lastMessageId

                        for (other in users) {
                            val id = other.id ?: continue
                            if (id == me) continue
                            val messages = service.playlistRepository.getChatMessages(id)

                            // The first pass only records the newest id; later passes notify
                            // about newer messages sent by others.
                            if (service.lastMessageId == 0) {
                                newestId = maxOf(newestId, messages.maxOfOrNull { it.id ?: 0 } ?: 0)
                            } else {
                                // service.lastMessageId does not change until the end of the pass,
                                // so every user is checked against the same mark. With mark 40 and
                                // ids 38, 41 and 42, where 42 was sent by me, only 41 notifies and
                                // newestId becomes 41.
                                val newMessages = messages.filter { message ->
                                    message.id != null &&
                                        message.id!! > service.lastMessageId &&
                                        message.sender_id != me
                                }
                                for (message in newMessages) {
                                    service.showNotification(other, message)
                                }
                                newestId = maxOf(newestId, newMessages.maxOfOrNull { it.id ?: 0 } ?: 0)
                            }
                        }

                        // maxOf keeps the mark from moving backwards.
                        service.lastMessageId = maxOf(service.lastMessageId, newestId)
                    }
                }
            } catch (e: Exception) {
                Log.e("POLLING_SERVICE", "Error: " + e.message)
            }

            delay(5000L)
        }
    }
}

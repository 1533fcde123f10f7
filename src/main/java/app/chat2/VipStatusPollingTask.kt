/*
 * Polls every two seconds, without end, to refresh the admin list, enforce ban and session rules
 * for the saved user, and raise notifications for new chat messages. Each pass fetches admins on
 * the repository's IO dispatcher, publishes them to the view model and finds the user by
 * case-insensitive email. A ban, a revoked session or a device mismatch launches SessionRevokeTask
 * and ends the loop. The view model's lastMessageId is the shared baseline: zero means none yet,
 * so that pass only records it.
 */
package app.chat2

import android.provider.Settings
import app.playlist.PlaylistSyncRepository
import app.playlist.VipListFetcher
import app.prefs.SecurePrefsProvider
import app.ui.DebugLogger
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VipStatusPollingTask(private val viewModel: VipViewModel) {
    suspend operator fun invoke() {
        val sp = SecurePrefsProvider.openSecurePrefs(viewModel.context)
        val androidId = Settings.Secure.getString(viewModel.context.contentResolver, Settings.Secure.ANDROID_ID) 

        while (true) {
            // Credentials are reread on every pass, so a later sign-in or sign-out takes effect
            // within one interval; without both, the pass only waits.
            val email = sp.getString("saved_email", null)
            val pass = sp.getString("saved_pass", null)
            try {
                if (email != null && pass != null) {
                    val repo = viewModel.playlistRepository as PlaylistSyncRepository
                    // Fetch the latest admin list
                    val allAdmins = withContext(repo.ioDispatcher) { VipListFetcher(repo)() }
                    viewModel.adminUsers.value = allAdmins
                    val myAdmin = allAdmins.find { it.email.equals(email, ignoreCase = true) }
                    
                    if (myAdmin != null) {
                        if (myAdmin.status == "banned") {
                            viewModel.isBanned.value = true
                            // isBanned stays set for five seconds before the revoke is launched,
                            // and the break stops polling for good.
                            delay(5000)
                            viewModel.viewModelScope.launch(viewModel.dispatcher) { SessionRevokeTask(viewModel)() }
                            break 
                        }
                        
                        // A null device_id does not count as a mismatch; only a stored id
                        // different from this device's ANDROID_ID revokes.
                        if (myAdmin.session_revoked == true || (myAdmin.device_id != null && myAdmin.device_id != androidId)) {
                            viewModel.viewModelScope.launch(viewModel.dispatcher) { SessionRevokeTask(viewModel)() }
                            break
                        }
                    }

                    // Poll for new incoming messages
                    val targetId = myAdmin?.id ?: 0
                    if (targetId != 0) {
                        // maxId starts at the baseline and only grows, so lastMessageId never
                        // moves back; with baseline 40 and new ids 41 and 45 it ends at 45.
                        var maxId = viewModel.lastMessageId

                        for (admin in allAdmins) {
                            val aId = admin.id ?: continue
                            if (aId == targetId) continue // skip the current user's own entry
                            
                            val msgs = repo.fetchMessages(aId)
                            if (viewModel.lastMessageId == 0) {
                                // First pass: only record the newest id, without notifying
                                val chatMaxId = msgs.maxByOrNull { it.id ?: 0 }?.id ?: 0
                                maxId = maxOf(maxId, chatMaxId)
                            } else {
                                val newMsgs = msgs.filter { 
                                    val mid = it.id
                                    // The user's own messages are excluded, so they never trigger
                                    // a notification.
                                    mid != null && mid > viewModel.lastMessageId && it.sender_id != targetId 
                                }
                                for (msg in newMsgs) {
                                    viewModel.notifyNewMessage(viewModel.context, admin, msg)
                                    maxId = maxOf(maxId, msg.id ?: 0)
                                }
                            }
                        }
                        viewModel.lastMessageId = maxId
                    }
                }
            } catch (e: Exception) {
                // Any failure is logged and polling continues after the delay.
                DebugLogger.error("Error: ", e.message, "VIP_POLLING")
            }
            delay(2000)
        }
    }
}

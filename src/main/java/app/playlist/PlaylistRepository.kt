package app.playlist

import app.channel.ChannelEntity
import android.net.Uri
import com.m3u.data.repository.playlist.AdminUser
import com.m3u.data.repository.playlist.UserLogin
import com.m3u.data.repository.playlist.VIPChatMessage
import kotlinx.coroutines.flow.Flow

/**
 * The account side of the panel backend as the view models see it. The object behind it is the
 * hub, [PlaylistSyncRepositoryImpl].
 */
interface PlaylistRepository {
    /** Null when the backend rejects the login; device-limit errors are thrown. */
    suspend fun login(email: String, pass: String, licenseKey: String): UserLogin?

    /** True when the backend accepted the registration; its error message is thrown. */
    suspend fun register(email: String, pass: String, licenseKey: String, manufacturer: String, model: String): Boolean

    /** Starts the account's background sync, the work tagged [SyncWorker.TAG]. */
    suspend fun syncAfterLogin()

    /** Deletes the account logged in at the backend; true when it is gone. */
    suspend fun deleteAccount(): Boolean

    /** Stores the streams of a Stalker import. */
    suspend fun saveChannels(channels: Array<ChannelEntity>)
    // The VIP chat (panel backend)
    suspend fun getChats(): List<AdminUser>
    fun observeChats(): Flow<List<AdminUser>>
    fun observeUsers(): Flow<List<AdminUser>>
    suspend fun searchUsers(query: String): List<AdminUser>
    suspend fun getMessages(userId: Int): List<VIPChatMessage>
    suspend fun markMessagesRead(userId: Int): Boolean
    suspend fun sendMessage(userId: Int, message: String, type: String): Boolean
    suspend fun sendAttachment(userId: Int, uri: Uri): Boolean

    /** Other users' new messages, with their senders. */
    fun incomingMessages(): Flow<Pair<AdminUser, VIPChatMessage>>
}

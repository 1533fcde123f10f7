/*
 * Loads the messages for channelId by first looking up the user from the saved credentials on
 * ioDispatcher. It then requests the chat with that user's id, or 0 when the id is null, and
 * decodes the body as a JSON list. A missing user or any failure gives an empty list, and failures
 * are also logged.
 */
package app.playlist

import app.ui.DebugLogger
import com.m3u.data.repository.playlist.VIPChatMessage
import kotlinx.coroutines.withContext

class VipChatFetcher(
    private val remote: PlaylistSyncRepository,
    private val channelId: Int
) {
    suspend fun fetch(): List<VIPChatMessage> {
        return try {
            val (email, password) = PlaylistSyncRepository.readSavedCredentials(remote)
            val user = withContext(remote.ioDispatcher) {
                remote.getUser(email, password)
            } ?: return emptyList()
            val response = remote.autoUpdateApi.getVipChat(user.id ?: 0, channelId)
            ContentTypes.jsonFormat.decodeFromString<List<VIPChatMessage>>(response.string())
        } catch (e: Exception) {
            DebugLogger.log("Failed to fetch VIP chat: ", e.message, "VIP_DEBUG")
            emptyList()
        }
    }
}

/*
 * On a player error, clears the remembered mime type of the given playback item: it looks up the
 * controller's entry by the item's id and saves a copy whose mimeType is null.
 */
package app.media.playback

import app.logging.log
import kotlinx.coroutines.CoroutineScope

class PlayerErrorHandler(
    private val controller: SessionRevokeTask,
    private val safeMimeType: PlaybackItem
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        controller.notifyCommandSender.log { "onPlayerErrorChanged, parsing error! invalidate remembered mimeType!" }

        val itemId = safeMimeType.id
        // When no entry exists for the id, nothing is saved.
        val candidate = controller.sendIcon(itemId) ?: return

        val newMimeType = candidate.copy(mimeType = null)
        controller.saveMimeTypeState(itemId, newMimeType)
    }
}

/*
 * Turns one StbItem into a ChannelEntity whose playlist URL carries the item's command in encoded
 * form after the container's prefix, so callers can bound how many entries are built at once.
 */
package app.playlist

import app.channel.ChannelEntity
import kotlinx.coroutines.sync.Semaphore
import kotlin.text.Charsets

/** Builds the channel entry for one item, with its command base64-encoded after the command prefix, while holding a permit. */
class BuildAttachmentRequest(
    private val sourceRepository: Semaphore,
    private val sourceItem: AppContainer,
    private val sourceTarget: StbItem,
    private val sourceKind: StbCategory,
    private val sourceTag: ShareType,
    private val sourceTitle: String,
    private val sourceState: String,
) {
    suspend operator fun invoke(): ChannelEntity {
        sourceRepository.acquire()
        try {
            val rawUrl = sourceTarget.command
            // URL_SAFE swaps '+' and '/' for '-' and '_', and NO_WRAP drops line breaks, so the
            // encoded command can be added to a URL as one unbroken segment.
            val encoded = android.util.Base64.encodeToString(
                rawUrl.toByteArray(Charsets.UTF_8),
                android.util.Base64.NO_WRAP or android.util.Base64.URL_SAFE
            )
            val proxiedUrl = sourceItem.commandPrefix + encoded

            // The raw command is kept as epgId, while playlistUrl holds the prefixed form. groupId
            // joins the tag name, title and item id with underscores, so tag A, title "News" and
            // id 7 give "A_News_7".
            return ChannelEntity(
                playlistUrl = proxiedUrl,
                categoryId = sourceKind.categoryName,
                categoryName = sourceTarget.itemName,
                epgId = sourceTarget.command,
                catTag = sourceState,
                groupId = "${sourceTag.name}_${sourceTitle}_${sourceTarget.itemId}"
            )
        } finally {
            // Releasing in finally returns the permit even if encoding or construction throws;
            // otherwise callers sharing the semaphore could wait forever.
            sourceRepository.release()
        }
    }
}

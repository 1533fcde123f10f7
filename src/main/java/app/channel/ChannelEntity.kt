package app.channel

import com.m3u.data.database.model.Channel

/**
 * A portal item on its way into the app's streams, as BuildAttachmentRequest fills it:
 * [playlistUrl] is the stream URL (command prefix + base64 of the portal command), [categoryId] the
 * category's name, [categoryName] the item's name, [epgId] the portal command, [catTag] the URL of
 * the playlist it belongs to and [groupId] "<type>_<mac>_<item id>".
 */
data class ChannelEntity(
    val playlistUrl: String,
    val categoryId: String,
    val categoryName: String,
    val epgId: String,
    val catTag: String,
    val groupId: String,
) {
    /** The stream as the app's streams table keeps it. */
    fun toChannel(): Channel = Channel(url = playlistUrl, category = categoryId, title = categoryName, playlistUrl = catTag)
}

package app.media.playback

/** The MIME type a channel played with, by the channel's id; null once it failed. */
data class MimeEntry(val id: Int, val mimeType: String?)

/** The channel a playback error belongs to. */
data class PlaybackItem(val id: Int)

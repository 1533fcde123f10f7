package app.media.playback

/** The player engine the playback pieces call by this name. */
typealias SessionRevokeTask = com.m3u.data.service.internal.PlayerManagerImpl

/** Where playback starts again: a position in ms, -1 for the stream's own start. */
data class Awaitable(val startPositionMs: Long)

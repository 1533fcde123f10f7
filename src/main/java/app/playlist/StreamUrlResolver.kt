package app.playlist

import android.util.Base64
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.Playlist
import kotlinx.coroutines.withContext

// ── Stream URL resolution ─────────────────────────────────────────────────

/**
 * Resolve a player-ready stream URL for a given channel.
 *
 * If the raw URL is not a direct URL and starts with the command prefix it is
 * decoded from Base64, resolved through the Stalker portal handshake, and
 * a fresh stream link is returned (empty when the handshake yields no API URL
 * or token). Otherwise the raw URL is returned as-is.
 */
suspend fun PlaylistSyncRepository.resolveStreamUrl(
    rawUrl: String,
    preferredChannel: Channel? = null,
    fallbackSelector: Playlist? = null,
): String {
    // Lowercased only for the prefix checks; the original rawUrl is what gets returned or decoded.
    val lowered = rawUrl.lowercase()
    val isDirect = lowered.startsWith("http://") ||
        lowered.startsWith("https://") ||
        lowered.startsWith("rtmp://") ||
        lowered.startsWith("rtsp://") ||
        lowered.startsWith("file://") ||
        lowered.startsWith("content://")
    // URLs with a known scheme, and anything without the command prefix, pass through unchanged.
    if (isDirect || !lowered.startsWith(commandPrefix)) {
        return rawUrl
    }
    val encoded = rawUrl.removePrefix(commandPrefix)
    // URL-safe Base64 without line wraps; malformed input throws IllegalArgumentException to the
    // caller.
    val decoded = String(Base64.decode(encoded, Base64.URL_SAFE or Base64.NO_WRAP))
    // The preferred channel's portal wins, then the selector's, otherwise an empty string.
    val portalAndMac = preferredChannel?.playlistUrl ?: fallbackSelector?.url.orEmpty()
    val parsed = parseStalkerUrl(portalAndMac)
    val handshake = withContext(ioDispatcher) {
        with(PortalHandshake) { portalHandshake(parsed.portalUrl, parsed.mac) }
    }
    val apiUrl = handshake.first
    val token = handshake.second
    if (apiUrl.isBlank() || token.isBlank()) {
        return ""
    }
    val mac = parsed.mac
    // Without a requested type, links are created as LIVE.
    val linkType = parsed.requestedType ?: ShareType.LIVE
    return withContext(ioDispatcher) {
        CreateLinkResolver(linkType, this@resolveStreamUrl, decoded, apiUrl, mac, token).resolve()
    }
}

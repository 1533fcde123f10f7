/*
 * Finds a working Stalker portal endpoint for a portal URL and MAC. It normalizes the URL, derives
 * candidate portal.php addresses, and tries each one in order with prepareHandshake on the IO
 * dispatcher. The first candidate that yields a non-blank token is returned together with that
 * token. If no candidate does, it throws IllegalStateException.
 */
package app.playlist

import android.net.Uri
import kotlinx.coroutines.withContext

object PortalHandshake {
    suspend fun PlaylistSyncRepository.portalHandshake(portalUrl: String, mac: String): Pair<String, String> {
        val normalized = normalizeUrl(portalUrl)
        val parsed = Uri.parse(normalized)
        val scheme = parsed.scheme ?: "http"
        val authority = parsed.host?.let { host ->
            val port = parsed.port
            if (port != -1) "$host:$port" else host
        }
        val portalApiVariants = if (authority != null) {
            val base = "$scheme://$authority"
            // A path that already ends in a known portal suffix is cut back to its root. For
            // example, "tv/stalker_portal/c" becomes "tv", which gives
            // base/tv/stalker_portal/portal.php first and then base/stalker_portal/portal.php.
            var path = parsed.path.orEmpty().trim('/')
            val suffixes = listOf("/stalker_portal/portal.php", "/stalker_portal/c")
            suffixes.forEach { s ->
                if ("/$path".endsWith(s)) {
                    path = "/$path".removeSuffix(s).trim('/')
                    return@forEach
                }
            }
            // With an empty path both candidates are the same, and distinct leaves just one.
            val portalRoot = if (path.isBlank() || path == "/") base else "$base/$path"
            listOf(
                "$portalRoot/stalker_portal/portal.php",
                "$base/stalker_portal/portal.php"
            )
                .distinct()
        } else {
            // Without a host, the normalized string itself is treated as the portal root.
            listOf("$normalized/portal.php")
        }
        // Shared across attempts so every endpoint sees the same session state
        var session: String? = null
        for (apiUrl in portalApiVariants) {
            val token = withContext(ioDispatcher) {
                prepareHandshake(apiUrl, mac) { session = it }
            }
            if (token.isNotBlank()) return apiUrl to token
        }
        throw IllegalStateException("STB handshake failed")
    }
}

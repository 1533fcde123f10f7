/*
 * Turns a stream command into a playable URL. The command has "ffmpeg " removed and is trimmed,
 * and a plain external http URL is returned as it is. Anything else is sent as a create_link
 * request to xtreamLink. The "cmd" field of the reply's "js" object, cleaned the same way, is then
 * used. A request or parse failure, or a blank reply cmd, yields the stripped command.
 */
package app.playlist

import okhttp3.Request
import org.json.JSONObject
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.Locale

class CreateLinkResolver(
    private val service: SearchEngineOption,
    private val syncRepository: PlaylistSyncRepository,
    private val cmd: String,
    private val xtreamLink: String,
    private val xtreamExpires: String,
    private val xtreamAuthorization: String,
) {
    suspend fun resolve(): String {
        val stripped = cmd.replace("ffmpeg ", "").trim()
        val lower = stripped.lowercase(Locale.ROOT)
        // Only plain external URLs are used directly; everything else goes through create_link.
        val isUrl = lower.startsWith("http")
            && !lower.contains("localhost")
            && !lower.contains("/ch/")
            && !lower.endsWith("_")

        if (isUrl) {
            return stripped
        }

        // The original cmd, including any "ffmpeg " prefix, is what gets encoded, not the stripped
        // one.
        val encodedCmd = URLEncoder.encode(cmd, StandardCharsets.UTF_8.toString())
        val url = buildString {
            append(xtreamLink)
            append("?type=")
            append(service.type)
            append("&action=create_link&cmd=")
            append(encodedCmd)
            append("&mac=")
            // xtreamExpires is sent both as the mac query value and as the mac cookie.
            append(xtreamExpires)
            append("&JsHttpRequest=1-xml")
        }

        val request = Request.Builder()
            .url(url)
            .header("Cookie", "mac=$xtreamExpires")
            .header("Authorization", "Bearer $xtreamAuthorization")
            .build()

        return try {
            syncRepository.okHttpClient.newCall(request).execute().use { response ->
                val json = JSONObject(response.body!!.string())
                val js = json.optJSONObject("js")
                js?.optString("cmd")?.replace("ffmpeg ", "")?.trim()
                    ?.takeIf { it.isNotBlank() }
                    ?: stripped
            }
        } catch (e: Exception) {
            stripped
        }
    }
}

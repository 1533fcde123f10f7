/*
 * Downloads every page of one portal category listing (live, VOD or series) and turns each row
 * into a StbItem with a resolved artwork URL. For each page, fetch builds a URL from source,
 * categoryId, mac and the page number, sends it through the repository's OkHttp client with a mac
 * cookie and bearer token, and reads the js.data array. Paging stops at the first failed call, at
 * a missing or empty data array, or after pages 0 to 49. Items pile up in request order across
 * pages, and rows already loaded are kept when paging stops early.
 */
package app.playlist

import android.net.Uri
import okhttp3.Request
import org.json.JSONObject

class ChannelPageFetcher(
    private val source: ShareType,
    private val remote: PlaylistSyncRepository,
    private val baseUrl: String,
    private val categoryId: String,
    private val mac: String,
    private val token: String
) {
    suspend fun fetch(): List<StbItem> {
        val loadedItems = arrayListOf<StbItem>()
        var page = 0
        // The cap of 50 pages ends the loop even if the portal keeps returning rows for every
        // page.
        while (page < 50) {
            val url = when (source) {
                // Live listings pass categoryId as both genre and genre_id, while VOD and series
                // pass it as category.
                ShareType.LIVE -> "$baseUrl?type=itv&action=get_ordered_list&genre=$categoryId&genre_id=$categoryId&mac=$mac&p=$page&JsHttpRequest=1-xml"
                ShareType.VOD -> "$baseUrl?type=vod&action=get_ordered_list&category=$categoryId&mac=$mac&p=$page&JsHttpRequest=1-xml"
                ShareType.SERIES -> "$baseUrl?type=series&action=get_ordered_list&category=$categoryId&mac=$mac&p=$page&JsHttpRequest=1-xml"
            }

            val request = Request.Builder()
                .url(url)
                .addHeader("Cookie", "mac=$mac")
                .addHeader("Authorization", "Bearer $token")
                .build()

            val json = try {
                // execute blocks the calling thread, and use closes the response after the body is
                // read. Any exception here stops paging instead of failing the whole fetch.
                remote.okHttpClient.newCall(request).execute().use { it.body!!.string() }
            } catch (e: Exception) {
                break
            }
            val data = JSONObject(json).optJSONObject("js")?.optJSONArray("data")
            // An empty page is treated as the end of the listing.
            if (data == null || data.length() == 0) break

            (0 until data.length())
                .mapNotNull { data.optJSONObject(it) }
                .forEach { row ->
                    val possibleKeys = listOf("logo", "poster", "cover", "screenshot_uri", "thumb", "thumbnail", "screenshot")
                    // The first non-blank value in possibleKeys order wins, so logo is preferred
                    // over poster, cover and the rest.
                    val rawVal = possibleKeys.asSequence().map { row.optString(it) }.firstOrNull { it.isNotBlank() }
                    val candidateStr = rawVal?.trim().orEmpty()

                    // Relative and protocol-relative logo paths are resolved against the portal URL
                    val icon = when {
                        candidateStr.isBlank() -> null
                        // Absolute URLs are kept unchanged, and the scheme check ignores case.
                        candidateStr.lowercase().startsWith("http://") || candidateStr.lowercase().startsWith("https://") -> candidateStr
                        candidateStr.startsWith("//") -> "${Uri.parse(baseUrl).scheme ?: "http"}:$candidateStr"
                        else -> try {
                            val uri = Uri.parse(baseUrl)
                            val scheme = uri.scheme ?: "http"
                            val host = uri.host
                            if (host != null) {
                                val port = uri.port
                                // Uri.port is -1 when baseUrl has no explicit port, so the default
                                // port is left out.
                                val hostPort = if (port != -1) "$host:$port" else host
                                val base = "$scheme://$hostPort"
                                if (candidateStr.startsWith("/")) "$base$candidateStr" else "$base/$candidateStr"
                            } else null
                        } catch (_: Exception) { null }
                    }

                    loadedItems.add(
                        StbItem(
                            id = row.optString("id"),
                            name = row.optString("name", row.optString("title")),
                            cmd = row.optString("cmd"),
                            artUrl = icon
                        )
                    )
                }

            page++
        }
        return loadedItems
    }
}

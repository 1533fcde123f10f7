package app.playlist

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject

/**
 * Suspendable request to the STB handshake endpoint.
 * Returns the handshake token, or an empty string when the call or the parsing fails.
 *
 * @param baseUrl  portal URL the handshake query is appended to
 * @param mac      MAC address sent in the query and in the cookie
 * @param onStatus receives the HTTP status code of the response
 */
class StbHandshakeTokenRequest(
    private val baseUrl: String,
    private val mac: String,
    private val client: PlaylistSyncRepository,
    private val onStatus: (Int) -> Unit,
) {
    /**
     * Runs on Dispatchers.IO because execute() blocks the calling thread.
     */
    suspend operator fun invoke(): String = withContext(Dispatchers.IO) {
        val url = baseUrl + "?type=stb&action=handshake&mac=" + mac + "&JsHttpRequest=1-xml"
        val request = Request.Builder()
            .url(url)
            .header("User-Agent", "Mozilla/5.0")
            .header("Cookie", "mac=$mac")
            .build()
        try {
            client.okHttpClient.newCall(request).execute().use { response ->
                onStatus(response.code)
                if (!response.isSuccessful) return@withContext ""
                val body = response.body!!.string().orEmpty()
                val json = JSONObject(body)
                // The token comes from a nested js object when one is present, otherwise from the
                // top level. optString yields an empty string for a missing key. Invalid JSON
                // lands in the catch and also yields an empty string.
                if (json.has("js")) json.getJSONObject("js").optString("token") else json.optString("token")
            }
        } catch (e: Exception) {
            ""
        }
    }
}

/*
 * Fetches the category list for one share type from a portal endpoint and turns it into
 * StbCategory values. The URL, cookie and bearer header are built from the constructor values. The
 * request is sent synchronously on the repository's OkHttp client, and each entry of the reply's
 * "js" array is mapped. Any failure gives an empty list instead of an exception.
 */
package app.playlist

import okhttp3.Request
import org.json.JSONObject

class FetchCategories(
    private val type: ShareType,
    private val baseUrl: String,
    private val mac: String,
    private val token: String,
    private val service: PlaylistSyncRepository
) {
    suspend operator fun invoke(): List<StbCategory> {

        // LIVE uses action get_genres on type itv, while VOD and SERIES both use get_categories
        // with their own type.
        val url = when (type) {

            ShareType.LIVE -> "$baseUrl?type=itv&action=get_genres&mac=$mac&JsHttpRequest=1-xml"

            ShareType.VOD -> "$baseUrl?type=vod&action=get_categories&mac=$mac&JsHttpRequest=1-xml"

            ShareType.SERIES -> "$baseUrl?type=series&action=get_categories&mac=$mac&JsHttpRequest=1-xml"

        }

        val request = Request.Builder()

            .url(url)

            .header("Cookie", "mac=$mac")

            .header("Authorization", "Bearer $token")

            .build()

        return try {

            // execute() blocks the calling thread, and use closes the response on every return
            // path, including the early empty returns.
            service.okHttpClient.newCall(request).execute().use { resp ->

                if (!resp.isSuccessful) return emptyList()

                val bodyText = resp.body!!.string()

                val jsObj = JSONObject(bodyText)

                val jsArray = jsObj.optJSONArray("js") ?: return emptyList()

                val list = mutableListOf<StbCategory>()

                for (i in 0 until jsArray.length()) {

                    val item = jsArray.optJSONObject(i)

                    val id = item.optString("id")

                    // The title falls back to "name" when "title" is absent, and entries whose id
                    // is blank are skipped.
                    val title = item.optString("title", item.optString("name"))

                    if (id.isNotBlank()) {

                        list.add(StbCategory(id, title))

                    }

                }

                list

            }

        } catch (_: Exception) {

            emptyList()

        }

    }
}

package com.m3u.data.parser.xtream

import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * An Xtream account. [type] is "live", "vod" or "series"; null stands for all three. A playlist
 * made from an account keeps it in its url: `{basicUrl}/player_api.php?username=..&password=..&type=..`.
 */
data class XtreamInput(
    val basicUrl: String,
    val username: String,
    val password: String,
    val type: String? = null
) {
    companion object {
        private const val PATH = "player_api.php"
        const val TYPE_LIVE = "live"
        const val TYPE_VOD = "vod"
        const val TYPE_SERIES = "series"

        fun encodeToPlaylistUrl(input: XtreamInput): String = "${input.basicUrl.trimEnd('/')}/$PATH"
            .toHttpUrl()
            .newBuilder()
            .addQueryParameter("username", input.username)
            .addQueryParameter("password", input.password)
            .apply { input.type?.let { addQueryParameter("type", it) } }
            .build()
            .toString()

        fun decodeFromPlaylistUrl(url: String): XtreamInput {
            val httpUrl = url.toHttpUrl()
            return XtreamInput(
                basicUrl = url.substringBefore("/$PATH"),
                username = httpUrl.queryParameter("username").orEmpty(),
                password = httpUrl.queryParameter("password").orEmpty(),
                type = httpUrl.queryParameter("type")
            )
        }
    }
}

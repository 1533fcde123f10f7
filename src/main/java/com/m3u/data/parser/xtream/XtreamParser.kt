package com.m3u.data.parser.xtream

import kotlinx.coroutines.flow.Flow
import okhttp3.HttpUrl.Companion.toHttpUrl

interface XtreamParser {
    /** Emits the account's live streams, VOD and series (only those of [XtreamInput.type] if set). */
    fun parse(input: XtreamInput): Flow<XtreamData>

    /** The account's categories of each kind and the stream formats it may play. */
    suspend fun getXtreamOutput(input: XtreamInput): XtreamOutput

    @JvmInline
    value class Action(val path: String) {
        companion object {
            val GET_LIVE_STREAMS = Action("get_live_streams")
            val GET_VOD_STREAMS = Action("get_vod_streams")
            val GET_SERIES_STREAMS = Action("get_series")
            val GET_LIVE_CATEGORIES = Action("get_live_categories")
            val GET_VOD_CATEGORIES = Action("get_vod_categories")
            val GET_SERIES_CATEGORIES = Action("get_series_categories")
            val GET_VOD_INFO = Action("get_vod_info")
            val GET_SERIES_INFO = Action("get_series_info")
        }
    }

    companion object {
        /** `{basicUrl}/player_api.php?username=..&password=..[&action=..][&key=value..]`; no action asks for the account info. */
        fun createActionUrl(
            basicUrl: String,
            username: String,
            password: String,
            action: Action? = null,
            vararg params: Pair<String, Any>
        ): String = "${basicUrl.trimEnd('/')}/player_api.php"
            .toHttpUrl()
            .newBuilder()
            .addQueryParameter("username", username)
            .addQueryParameter("password", password)
            .apply {
                action?.let { addQueryParameter("action", it.path) }
                params.forEach { (key, value) -> addQueryParameter(key, value.toString()) }
            }
            .build()
            .toString()
    }
}

/*
 * Retrofit calls for one item of an Xtream server: a channel's short EPG, a series' info or a
 * VOD's info. @Url takes the full address in place of any base URL, and each @Query is appended to
 * it.
 */
package com.m3u.data.api

import com.m3u.data.parser.xtream.XtreamSeriesInfo
import com.m3u.data.parser.xtream.XtreamShortEpg
import com.m3u.data.parser.xtream.XtreamVodInfo
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/** Single-item calls of an Xtream server; [url] is a `XtreamParser.createActionUrl` one. */
interface XtreamApi {
    @GET
    suspend fun getShortEPG(
        @Url url: String,
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("stream_id") streamId: Int,
        @Query("limit") limit: Int
    ): XtreamShortEpg

    @GET
    suspend fun getSeriesInfo(
        @Url url: String,
        @Query("series_id") seriesId: Int
    ): XtreamSeriesInfo

    @GET
    suspend fun getVodInfo(
        @Url url: String,
        @Query("vod_id") vodId: Int
    ): XtreamVodInfo
}

/*
 * Fetches an Xtream account's streams and categories over OkHttp and decodes the JSON with
 * kotlinx.serialization. parse makes up to three list calls in turn and emits each item as it is
 * decoded, while getXtreamOutput makes four calls at once and joins their results. Both build
 * their addresses with createActionUrl and share execute, which fails on a non-success status.
 * They also share one tolerant Json setup.
 */
package com.m3u.data.parser.xtream

import com.m3u.data.api.ChuckerOkhttpClient
import com.m3u.data.parser.xtream.XtreamParser.Action
import com.m3u.data.parser.xtream.XtreamParser.Companion.createActionUrl
import com.m3u.data.parser.xtream.XtreamInput.Companion.TYPE_LIVE
import com.m3u.data.parser.xtream.XtreamInput.Companion.TYPE_SERIES
import com.m3u.data.parser.xtream.XtreamInput.Companion.TYPE_VOD
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.DecodeSequenceMode
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream
import kotlinx.serialization.json.decodeToSequence
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

@OptIn(ExperimentalSerializationApi::class)
class XtreamParserImpl @Inject constructor(
    @ChuckerOkhttpClient private val okHttpClient: OkHttpClient
) : XtreamParser {
    /**
     * Unknown keys are skipped and loosely formed JSON is accepted. A null or invalid value for a
     * property with a default takes the default, and absent nullable fields become null.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        coerceInputValues = true
        explicitNulls = false
    }

    /**
     * The calls run one after another, so every live item comes before any VOD item; a type other
     * than the three constants emits nothing.
     */
    override fun parse(input: XtreamInput): Flow<XtreamData> = flow {
        val (basicUrl, username, password, type) = input
        if (type == null || type == TYPE_LIVE) {
            emitStreams<XtreamLive>(createActionUrl(basicUrl, username, password, Action.GET_LIVE_STREAMS))
        }
        if (type == null || type == TYPE_VOD) {
            emitStreams<XtreamVod>(createActionUrl(basicUrl, username, password, Action.GET_VOD_STREAMS))
        }
        if (type == null || type == TYPE_SERIES) {
            emitStreams<XtreamSerial>(createActionUrl(basicUrl, username, password, Action.GET_SERIES_STREAMS))
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Only the first three fields are taken, so categories of every kind are fetched whatever type
     * is set.
     */
    override suspend fun getXtreamOutput(input: XtreamInput): XtreamOutput = withContext(Dispatchers.IO) {
        val (basicUrl, username, password) = input
        // The four requests run concurrently. If one throws, the scope cancels the rest and
        // rethrows.
        coroutineScope {
            val info = async { newCall<XtreamInfo>(createActionUrl(basicUrl, username, password)) }
            val lives = async { newCall<List<XtreamCategory>>(createActionUrl(basicUrl, username, password, Action.GET_LIVE_CATEGORIES)) }
            val vods = async { newCall<List<XtreamCategory>>(createActionUrl(basicUrl, username, password, Action.GET_VOD_CATEGORIES)) }
            val serials = async { newCall<List<XtreamCategory>>(createActionUrl(basicUrl, username, password, Action.GET_SERIES_CATEGORIES)) }
            XtreamOutput(
                liveCategories = lives.await(),
                vodCategories = vods.await(),
                serialCategories = serials.await(),
                allowedOutputFormats = info.await().userInfo.allowedOutputFormats
            )
        }
    }

    /**
     * This is a blocking call. A non-success status closes the response and throws
     * IllegalStateException with the status code, and the caller must close any response that is
     * returned.
     */
    private fun execute(url: String): Response {
        val response = okHttpClient.newCall(Request.Builder().url(url).build()).execute()
        if (!response.isSuccessful) {
            response.close()
            error("Xtream server answered ${response.code}")
        }
        return response
    }

    private inline fun <reified T> newCall(url: String): T = execute(url).use { response ->
        json.decodeFromStream<T>(response.body!!.byteStream())
    }

    // Lists can be long: items are decoded one by one as they arrive.
    private suspend inline fun <reified T : XtreamData> FlowCollector<XtreamData>.emitStreams(url: String) {
        // ARRAY_WRAPPED expects a top-level JSON array. The response stays open until the last
        // item has been emitted, so a slow collector holds the connection.
        execute(url).use { response ->
            json.decodeToSequence<T>(response.body!!.byteStream(), DecodeSequenceMode.ARRAY_WRAPPED)
                .forEach { emit(it) }
        }
    }
}

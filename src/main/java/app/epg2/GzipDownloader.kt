/*
 * Downloads a URL with a blocking OkHttp call and emits every item the EPG parser reads from the
 * body, unzipping it when needed.
 */
package app.epg2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import okhttp3.Request
import java.io.BufferedInputStream
import java.util.zip.GZIPInputStream

fun GzipDownloader(url: String, store: EpgRepository): Flow<Any?> = channelFlow {
    store.okHttpClient
        .newCall(Request.Builder().url(url).build())
        .execute()
        .use { response ->
            val isGzip = response.header("Content-Type")?.contains("gzip") == true ||
                    response.request.url.pathSegments.lastOrNull()?.endsWith(".gz") == true

            // Gzip is assumed if Content-Type contains gzip or the last path segment ends in .gz
            // (e.g. guide.xml.gz), and a null body emits nothing.
            response.body?.byteStream()?.let { stream ->
                val input = if (isGzip) BufferedInputStream(GZIPInputStream(stream), 8192) else stream
                input.use {
                    EpgParser(it, store.preferences).collect { item -> send(item) }
                }
            }
        }
}

/*
 * Connects to a TV's server at host and port. It rebuilds the shared TvClient's Retrofit instance
 * against that address into client.api, then opens a say_hello WebSocket tagged with the
 * publisher's model. TvSocketListener handles that socket's events through the producer scope.
 * Closing the scope clears client.api, so later TvClient calls return null.
 */
package app.api

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl
import okhttp3.Request

class SayHelloAction(
    private val host: String,
    private val port: Int,
    private val client: TvClient,
) {
    suspend operator fun invoke(scope: ProducerScope<Boolean>) {
        val json = Json { ignoreUnknownKeys = true }
        val httpUrl = HttpUrl.Builder()
            .scheme("http")
            .host(host)
            .port(port)
            .build()
        client.builder.baseUrl(httpUrl)
        client.api = client.builder
            .build()
            .create(TvApi::class.java)
        val okHttpClientWS = httpUrl.newBuilder("say_hello")!!
            .addQueryParameter("model", client.publisher.model)
            .build()
        val request = Request.Builder()
            .url(okHttpClientWS)
            .build()
        val listener = TvSocketListener(json, scope, client)
        val ws = client.okHttpClient.newWebSocket(
            request = request,
            listener = listener
        )
        // Keeps the socket open until the collector goes away
        scope.awaitClose {
            // Cleared before cancelling, so TvClient stops forwarding calls to the disconnected
            // address.
            client.api = null
            ws.cancel()
        }
    }
}

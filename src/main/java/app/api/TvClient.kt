/*
 * Implements TvApi by delegating to the api field, which SayHelloAction sets on connect and clears
 * on close. If api is null or the call throws, the error goes to logger and the method returns
 * null. Callers therefore get a null DefRep rather than an exception.
 */
package app.api

import app.data.DataSource
import app.di.Publisher
import app.logging.Logger
import com.m3u.data.tv.http.endpoint.DefRep
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class TvClient(
    val builder: Retrofit.Builder,
    val okHttpClient: OkHttpClient,
    val logger: Logger,
    val publisher: Publisher
) : TvApi {
    var api: TvApi? = null

    override suspend fun subscribePlaylist(
        title: String,
        url: String,
        address: String,
        username: String,
        password: String,
        epg: String,
        dataSource: DataSource
    ): DefRep? = runCatching {
        (api ?: error("You haven't connected tv"))
            .subscribePlaylist(title, url, address, username, password, epg, dataSource)
    }.onFailure { logger.log(it) }.getOrNull()

    override suspend fun sendRemote(direction: Int): DefRep? = runCatching {
        (api ?: error("You haven't connected tv")).sendRemote(direction)
    }.onFailure { logger.log(it) }.getOrNull()
}

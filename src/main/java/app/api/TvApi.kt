/*
 * Retrofit calls to a connected TV: subscribePlaylist sends every playlist field as a query
 * parameter, and sendRemote puts a direction code in the path. The leading slashes make both paths
 * resolve from the host root, ignoring any path in the base URL.
 */
package app.api

import app.data.DataSource
import com.m3u.data.tv.http.endpoint.DefRep
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface TvApi {
    @POST("/playlists/subscribe")
    suspend fun subscribePlaylist(
        @Query("title") title: String,
        @Query("url") url: String,
        @Query("address") address: String,
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("epg") epg: String,
        @Query("data_source") dataSource: DataSource
    ): DefRep?

    @POST("/remotes/{direction}")
    suspend fun sendRemote(
        @Path("direction") direction: Int
    ): DefRep?
}

/*
 * Retrofit call that fetches update.json and decodes it into UpdateInfo.
 */
package app.api

import retrofit2.http.GET

interface UpdateService {
    @GET("update.json")
    suspend fun getUpdate(): UpdateInfo
}

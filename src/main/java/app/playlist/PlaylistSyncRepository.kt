package app.playlist

import android.content.Context
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.api.ApiService
import com.m3u.data.repository.playlist.UserLogin
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/** The JSON of the panel backend's answers; fields the models lack are skipped. */
val playlistJson = Json { ignoreUnknownKeys = true }

/**
 * The hub the backend calls hang off (also named AppContainer): the app's context and the panel
 * API, and the request bodies they send.
 */
interface PlaylistSyncRepository {
    val context: Context
    val autoUpdateApi: ApiService

    fun toJsonRequestBody(params: Map<String, String>): RequestBody =
        JsonObject(params.mapValues { JsonPrimitive(it.value) }).toJsonRequestBody()

    fun JsonObject.toJsonRequestBody(): RequestBody = toString().toRequestBody("application/json".toMediaType())
}

@Singleton
class PlaylistSyncRepositoryImpl @Inject constructor(
    @ApplicationContext override val context: Context,
    override val autoUpdateApi: ApiService,
) : PlaylistSyncRepository, PlaylistRepository {
    override suspend fun login(email: String, pass: String, licenseKey: String): UserLogin? =
        UserLoginRequest(this, email, pass, licenseKey, null).login()

    // deviceLogin sends the manufacturer and model of this device itself.
    override suspend fun register(email: String, pass: String, licenseKey: String, manufacturer: String, model: String): Boolean =
        with(DeviceLogin) { deviceLogin(email, pass, licenseKey) }

    override suspend fun syncAfterLogin() {
        WorkManager.getInstance(context)
            .enqueue(OneTimeWorkRequestBuilder<SyncWorker>().addTag(SyncWorker.TAG).build())
    }
}

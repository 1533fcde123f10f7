package app.playlist

import android.content.Context
import android.net.Uri
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.api.ApiService
import app.browser.PlaylistUiState
import app.prefs.AuthSettings
import app.prefs.SecurePrefsProvider
import com.m3u.data.repository.playlist.UserLogin
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/** The JSON of the panel backend's answers; fields the models lack are skipped. */
val playlistJson = Json { ignoreUnknownKeys = true }

/** The JSON the account calls read the backend's answers with: the app's shared format. */
val apiJson: Json get() = ContentTypes.jsonFormat

/** A JSON request body. */
fun JsonObject.toJsonRequestBody(): RequestBody = toString().toRequestBody("application/json".toMediaType())

/** The hub under its other name. */
typealias AppContainer = PlaylistSyncRepository

/**
 * The hub the backend calls hang off (also named AppContainer): the app's context and the panel
 * API, the saved login they send, and the request bodies.
 */
interface PlaylistSyncRepository {
    val context: Context
    val autoUpdateApi: ApiService

    /** The panel API (the same service as [autoUpdateApi]). */
    val api: ApiService get() = autoUpdateApi

    /** Where the backend calls run. */
    val ioDispatcher: CoroutineDispatcher

    /** The app's settings (the admin token). */
    val preferences: AuthSettings

    fun toJsonRequestBody(params: Map<String, String>): RequestBody =
        JsonObject(params.mapValues { JsonPrimitive(it.value) }).toJsonRequestBody()

    fun toJsonRequestBody(json: JsonObject): RequestBody = json.toJsonRequestBody()

    /** The remembered login (secure prefs `saved_email`, `saved_pass`), or null without one. */
    fun readSavedCredentialsOrNull(): Credentials? {
        val prefs = SecurePrefsProvider.openSecurePrefs(context)
        val email = prefs.getString("saved_email", null) ?: return null
        val pass = prefs.getString("saved_pass", null) ?: return null
        return Credentials(email, pass)
    }

    /** The remembered login; throws when there is none. */
    fun readSavedCredentials(): Credentials =
        readSavedCredentialsOrNull() ?: throw IllegalStateException("No saved login")

    /** The credentials of the account logged in, or null without one. */
    fun currentCredentials(): Credentials? = readSavedCredentialsOrNull()

    /** The remembered login; throws when there is none. */
    fun requireCredentials(): Credentials = readSavedCredentials()

    /** Uploads a picked photo or video to a ticket as a reply (from support when [isAdmin]); true once sent. */
    suspend fun uploadTicketAttachment(uri: Uri, ticketId: Int, isAdmin: Boolean): Boolean =
        withContext(ioDispatcher) { TicketUploader(this@PlaylistSyncRepository, uri, ticketId, isAdmin).upload() }

    companion object {
        fun readSavedCredentials(repository: PlaylistSyncRepository): Credentials = repository.readSavedCredentials()

        fun readSavedCredentialsOrNull(repository: PlaylistSyncRepository): Credentials? =
            repository.readSavedCredentialsOrNull()
    }
}

@Singleton
class PlaylistSyncRepositoryImpl @Inject constructor(
    @ApplicationContext override val context: Context,
    override val autoUpdateApi: ApiService,
    override val preferences: AuthSettings,
) : PlaylistSyncRepository, PlaylistRepository {
    override val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    /** One round of the app alert (get_alert.php), then the flow ends. */
    val m3u8Flow: Flow<PlaylistUiState> get() = fetchAlerts().map { PlaylistUiState(it) }

    override suspend fun login(email: String, pass: String, licenseKey: String): UserLogin? =
        UserLoginRequest(this, email, pass, licenseKey, null).login()

    // deviceLogin sends the manufacturer and model of this device itself.
    override suspend fun register(email: String, pass: String, licenseKey: String, manufacturer: String, model: String): Boolean =
        with(DeviceLogin) { deviceLogin(email, pass, licenseKey) }

    override suspend fun syncAfterLogin() {
        WorkManager.getInstance(context)
            .enqueue(OneTimeWorkRequestBuilder<SyncWorker>().addTag(SyncWorker.TAG).build())
    }

    /**
     * Deletes the account logged in at the backend (delete_account.php) and, when the backend
     * confirms, forgets the remembered login.
     */
    override suspend fun deleteAccount(): Boolean = withContext(ioDispatcher) {
        val creds = readSavedCredentialsOrNull() ?: return@withContext false
        val body = buildJsonObject {
            put("email", creds.email)
            put("password", creds.password)
        }
        val answer = JSONObject(api.deleteAccount(toJsonRequestBody(body)).string())
        val deleted = answer.optString("status") == "success"
        if (deleted) SecurePrefsProvider.openSecurePrefs(context).edit().clear().commit()
        deleted
    }
}

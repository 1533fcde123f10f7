package app.playlist

import android.content.Context
import android.os.Build
import android.net.Uri
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.api.ApiService
import app.browser.PlaylistUiState
import app.channel.ChannelEntity
import app.prefs.AuthSettings
import app.prefs.SecurePrefsProvider
import com.m3u.data.database.dao.ChannelDao
import com.m3u.data.database.dao.PlaylistDao
import app.ui.DebugLogger
import com.m3u.data.repository.playlist.AdminUser
import com.m3u.data.repository.playlist.VIPChatMessage
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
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
import okhttp3.OkHttpClient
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

    // Stalker portal calls (StalkerCalls.kt): their client, and where an import stores playlists and streams.
    val okHttpClient: OkHttpClient
    val playlists: PlaylistStore
    val alternatePlaylists: PlaylistStore get() = playlists
    val alternateChannels: PlaylistRepository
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

    /**
     * Logs in again with a remembered login: its licence key (none: null) from the device
     * [deviceId]. Null when the backend refuses it.
     */
    suspend fun login(email: String, pass: String, licenseKey: String?, deviceId: String): UserLogin?

    /** The credentials of the account logged in, or null without one. */
    fun currentCredentials(): Credentials? = readSavedCredentialsOrNull()

    /** The account of [email] and [password] as the backend has it (get_status.php), or null. */
    suspend fun getUser(email: String, password: String): AdminUser? = try {
        val body = buildJsonObject {
            put("email", email)
            put("password", password)
        }
        apiJson.decodeFromString(AdminUser.serializer(), api.getStatus(toJsonRequestBody(body)).string())
    } catch (e: Exception) {
        DebugLogger.log("Failed to get user: ", e.message, "VIP_DEBUG")
        null
    }

    /** The chat with the user [userId] (get_vip_chat.php). */
    suspend fun fetchMessages(userId: Int): List<VIPChatMessage> = VipChatFetcher(this, userId).fetch()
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
    override val okHttpClient: OkHttpClient,
    playlistDao: PlaylistDao,
    private val channelDao: ChannelDao,
    override val preferences: AuthSettings,
) : PlaylistSyncRepository, PlaylistRepository {
    override val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    // Stalker imports: one playlist table and one streams table.
    override val playlists = PlaylistStore(playlistDao)
    override val alternateChannels: PlaylistRepository get() = this

    override suspend fun saveChannels(channels: Array<ChannelEntity>) =
        channelDao.insertOrReplaceAll(*channels.map { it.toChannel() }.toTypedArray())

    /** One round of the app alert (get_alert.php), then the flow ends. */
    val m3u8Flow: Flow<PlaylistUiState> get() = fetchAlerts().map { PlaylistUiState(it) }

    override suspend fun login(email: String, pass: String, licenseKey: String): UserLogin? =
        UserLoginRequest(this, email, pass, licenseKey, null).login()

    override suspend fun login(email: String, pass: String, licenseKey: String?, deviceId: String): UserLogin? =
        withContext(ioDispatcher) {
            val body = buildJsonObject {
                put("email", email)
                put("password", pass)
                put("authToken", licenseKey.orEmpty())
                put("deviceId", deviceId)
                put("deviceName", Build.MANUFACTURER)
                put("deviceModel", Build.MODEL)
            }
            runCatching { playlistJson.decodeFromString(UserLogin.serializer(), api.getUsers(toJsonRequestBody(body)).string()) }
                .getOrNull()
        }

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

    /** The VIP and admin accounts (get_vips.php) other than the one logged in. */
    override suspend fun getChats(): List<AdminUser> {
        val me = readSavedCredentialsOrNull()?.email
        return VipListFetcher(this)().filter { (it.vip || it.isAdmin) && !it.email.equals(me, ignoreCase = true) }
    }

    override fun observeChats(): Flow<List<AdminUser>> = flow {
        while (true) {
            emit(getChats())
            delay(5000)
        }
    }

    /** The VIP and admin accounts, the one logged in among them, every 5 s. */
    override fun observeUsers(): Flow<List<AdminUser>> = flow {
        while (true) {
            emit(VipListFetcher(this@PlaylistSyncRepositoryImpl)())
            delay(5000)
        }
    }

    /** The chat partners whose email contains [query]; none for a blank query. */
    override suspend fun searchUsers(query: String): List<AdminUser> =
        if (query.isBlank()) emptyList() else getChats().filter { it.email.contains(query, ignoreCase = true) }

    override suspend fun getMessages(userId: Int): List<VIPChatMessage> = fetchMessages(userId)

    override suspend fun markMessagesRead(userId: Int): Boolean = MarkVipReadSuspend(this, userId)()

    override suspend fun sendMessage(userId: Int, message: String, type: String): Boolean =
        SendVipMessage(this, userId, message, type, null)()

    override suspend fun sendAttachment(userId: Int, uri: Uri): Boolean = UploadChatFile(this, uri, userId, null)()

    /**
     * Other users' new messages to the account logged in, polled every 2 s; the first poll only
     * sets the baseline.
     */
    override fun incomingMessages(): Flow<Pair<AdminUser, VIPChatMessage>> = flow {
        var lastId: Int? = null
        while (true) {
            val me = readSavedCredentialsOrNull()?.let { creds ->
                VipListFetcher(this@PlaylistSyncRepositoryImpl)().firstOrNull { it.email.equals(creds.email, ignoreCase = true) }
            }
            val myId = me?.id
            if (myId != null) {
                var newest = lastId ?: 0
                for (user in getChats()) {
                    val messages = fetchMessages(user.id ?: continue).filter { it.sender_id != myId }
                    if (lastId != null) messages.filter { (it.id ?: 0) > lastId!! }.forEach { emit(user to it) }
                    newest = maxOf(newest, messages.maxOfOrNull { it.id ?: 0 } ?: 0)
                }
                lastId = newest
            }
            delay(2000)
        }
    }
}

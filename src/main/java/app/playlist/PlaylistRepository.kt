package app.playlist

import com.m3u.data.repository.playlist.UserLogin

/**
 * The account side of the panel backend as the view models see it. The object behind it is the
 * hub, [PlaylistSyncRepositoryImpl].
 */
interface PlaylistRepository {
    /** Null when the backend rejects the login; device-limit errors are thrown. */
    suspend fun login(email: String, pass: String, licenseKey: String): UserLogin?

    /** True when the backend accepted the registration; its error message is thrown. */
    suspend fun register(email: String, pass: String, licenseKey: String, manufacturer: String, model: String): Boolean

    /** Starts the account's background sync, the work tagged [SyncWorker.TAG]. */
    suspend fun syncAfterLogin()

    /** Deletes the account logged in at the backend; true when it is gone. */
    suspend fun deleteAccount(): Boolean
}

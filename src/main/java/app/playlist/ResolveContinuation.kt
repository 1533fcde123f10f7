package app.playlist

import app.ui.DebugLogger
import okhttp3.RequestBody

/** Logs a user out at the panel (panel-api/logout_user.php, [body] {"user_id": id}) with the admin [token]; true once sent. */
suspend fun ResolveContinuation(repository: PlaylistSyncRepository, body: RequestBody, token: String): Boolean =
    try {
        repository.autoUpdateApi.logoutPanelUser(body, token)
        true
    } catch (e: Exception) {
        DebugLogger.logError("Failed to log the user out: ", e.message, "ADMIN_DEBUG")
        false
    }

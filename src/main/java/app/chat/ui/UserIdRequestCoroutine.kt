/*
 * Sends a JSON body holding the given user_id through ResolveContinuation for the active id on the
 * IO dispatcher, then refreshes the view model. busyState stays true throughout, and the refresh
 * runs whatever the request returns.
 */
package app.chat.ui

import app.playlist.PlaylistSyncRepository
import app.playlist.ResolveContinuation
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun UserIdRequestCoroutine(viewModel: ChatViewModel, userId: Int) {
    viewModel.busyState.value = true
    // With no active id, it clears busyState and returns without sending anything or refreshing.
    val activeId = viewModel.preferences.activeId() ?: run {
        viewModel.busyState.value = false
        return
    }
    val body = buildJsonObject {
        put("user_id", userId)
    }.toString().toRequestBody("application/json".toMediaType())

    val repo = viewModel.repository
    withContext((repo as PlaylistSyncRepository).ioDispatcher) {
        ResolveContinuation(repo, body, activeId)
    }
    viewModel.refresh()
    viewModel.busyState.value = false
}

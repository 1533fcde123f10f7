/*
 * Sends a VIP message for one admin user and then reloads that user. The send runs inside
 * withContext on the repository's I/O dispatcher. The reload through AdminViewModel happens only
 * when the send returns true.
 */
package app.chat2

import com.m3u.data.repository.playlist.AdminUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import repository.AdminRepositoryImpl
import app.playlist.SendVipMessage

/** Sends a message for [user] and reloads the user when the repository reports success. */
class AdminUserRefresher(
    val repository: AdminViewModel,
    val user: AdminUser,
    val label: String,
    val text: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val viewModel = repository
        val adminRepository = viewModel.repository as AdminRepositoryImpl
        // A null user id falls back to 0, both for sending and for reloading.
        val id = user.id ?: 0
        val sent = withContext(adminRepository.ioDispatcher, SendVipMessage(adminRepository, id, label, text, null, null))
        if (sent as Boolean) {
            val userId = user.id ?: 0
            AdminViewModel.reloadUser(viewModel, userId)
        }
    }
}

/*
 * Sends a game invite through the view model, then clears the sending flag.
 */
package app.chat.ui

import app.host.MutableState
import com.m3u.data.repository.playlist.AdminUser

suspend fun GameInviteSender(
    roomName: String,
    viewModel: ChatViewModel,
    currentUser: AdminUser,
    sendingState: MutableState<Boolean>,
) {
    val room = "room_" + System.currentTimeMillis()
    // Spaces become underscores, so room name "Chess Club" gives the path segment chess_club.
    val url = "https://api.chatgames.example/games/${roomName.lowercase().replace(" ", "_")}/?room=$room"
    val senderId = currentUser.id?.toInt() ?: 0
    viewModel.sendRequest(senderId, url, "game_invite")
    sendingState.value = false
}

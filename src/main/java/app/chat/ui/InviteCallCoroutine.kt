/*
 * Sends a call invite to the peer, then stores the call id and marks the invite as sent.
 */
package app.chat.ui

import androidx.compose.runtime.MutableState

class InviteCallCoroutine(
    val myId: Int,
    val peerId: Int,
    val repository: AccountViewModel,
    val callIdState: MutableState<String>,
    val inviteSentState: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        // Ordering the two ids lets both users derive the same id. For example, 7 and 3 give
        // `call_3_7` on either side.
        val lo = minOf(myId, peerId)
        val hi = maxOf(myId, peerId)
        val cid = "call_${lo}_${hi}"
        repository.sendRequest(peerId, cid, "call_invite")
        // These states change only after `sendRequest` returns, so a thrown failure leaves them
        // untouched.
        callIdState.value = cid
        inviteSentState.value = true
    }
}

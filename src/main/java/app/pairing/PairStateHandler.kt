/*
 * Turns each pairing text state into a log entry and an update of the controller's shared
 * pairingState. It also offers a result to the pairing session channel.
 */
package app.pairing

import app.playlist.repository.PlaylistRepository
import app.ui.text.Connected
import app.ui.text.Connecting
import app.ui.text.ErrorState
import app.ui.text.TextState
import kotlinx.coroutines.channels.ProducerScope

internal class PairStateHandler(
    private val owner: PairingController,
    private val pairingSession: ProducerScope<PairingResult>,
    private val server: HostAndPort,
) {
    suspend fun handle(pairState: TextState) {
        when (pairState) {
            Connecting -> owner.logger.log("pair: connecting")
            is Connected -> {
                owner.logger.log("pair: connected")
                val deviceId = pairState.data
                owner.pairingState.value = deviceId
                // On success, the discovered server location itself becomes the result sent to the
                // session.
                PlaylistRepository.offer(pairingSession, server)
            }
            is ErrorState -> {
                owner.logger.log("pair: catch an error, ${pairState.error}")
                // pairingState is cleared so that observers stop seeing a paired device id.
                owner.pairingState.value = null
                PlaylistRepository.offer(pairingSession, PairingError(pairState.error))
            }
        }
    }
}

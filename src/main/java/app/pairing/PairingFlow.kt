/*
 * Searches discovered services until ServiceMatcher accepts one for the given pin. It then pairs
 * with that service through the TV API and reports progress into the caller's channel. Search
 * errors and timeouts go to their own handlers, and the first match ends the search. The channel
 * stays open until it is closed.
 */
package app.pairing

import app.nsd.SearchJob
import app.playlist.repository.PlaylistRepository
import kotlin.time.Duration
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.timeout

internal class PairingFlow(private val owner: PairingController, private val timeout: Duration, private val pin: Int) {
    @OptIn(FlowPreview::class)
    suspend fun run(channel: ProducerScope<PairingResult>) {
        val flow =
            callbackFlow(SearchJob(owner.nsdDeviceManager))
                .flowOn(owner.nsdDeviceManager.dispatcher)
                .catch { SearchErrorHandler(channel).handle(it) }
                .timeout(timeout)
                .catch { SearchTimeoutHandler(owner, channel).handle(it) }
                .mapNotNull { ServiceMatcher(owner, pin).match(it) }
                .firstOrNull()
        // Only a match sends Found and starts pairing. A null result sends nothing here.
        when (flow) {
            is HostAndPort -> {
                PlaylistRepository.offer(channel, Found)
                // The earlier pair job is cancelled first, so only one pairing collection runs on
                // the controller scope.
                owner.pairStateJob?.cancel()
                owner.pairStateJob =
                    owner.tvApi.pair(flow.host, flow.port)
                        .onEach { PairStateHandler(owner, channel, flow).handle(it) }
                        .launchIn(owner.scope)
            }
        }
        channel.awaitClose { channel.close() }
    }
}

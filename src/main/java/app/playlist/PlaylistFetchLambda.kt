/*
 * Dispatches each invoke to one of three branches chosen by kind; each branch builds a flow and
 * forwards all of its values into the collector passed to invoke. invoke stores the collector and
 * value in two fields before branching, and the branch methods read them back with !!, so they
 * only work when reached through invoke. source and extra are cast per branch: an AppContainer and
 * url string for kind 0, a SubscriptionViewModel for kind 1 and a FloatingChatViewModel otherwise.
 */
package app.playlist

import app.backevent.ChannelSelector
import app.chat2.FloatingChatViewModel
import app.database.FlowOperator
import app.notification.ChannelSource
import notification.CommonChannel
import app.notification.PrivateChannel
import app.pairing.PairingState
import app.subscription.SubscriptionViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlin.time.Duration.Companion.seconds

/**
 * Body of a latest-value transform. Each call switches the collector to a new flow:
 * kind 0 loads playlists for the selected account, kind 1 follows the chosen channel,
 * any other kind starts or stops pairing.
 */
class PlaylistFetchLambda(
    private val kind: Int,
    private val source: Any?,
    private val extra: String? = null,
) {
    /**
     * Overwritten by every invoke; the branch methods take the collector and value from here
     * rather than as parameters.
     */
    private var scope: FlowCollector<Any?>? = null
    private var payload: Any? = null

    /**
     * Builds a kind 0 instance, the playlist branch, with the container as source and url as
     * extra.
     */
    constructor(container: AppContainer, url: String) : this(0, container, url)

    suspend operator fun invoke(collector: FlowCollector<Any?>, value: Any?): Any? {
        scope = collector
        payload = value
        return when (kind) {
            0 -> fetchPlaylist()
            1 -> fetchSubscription()
            else -> refreshPairing()
        }
    }

    private suspend fun fetchPlaylist(): Any {
        // payload must be a Pair of two nullable ChannelSelector values; any other shape fails the
        // cast.
        val (first, second) = payload as Pair<*, *>
        val selectedId = first as ChannelSelector?
        val channelId = second as ChannelSelector?
        val flow: Flow<Any?> = if (channelId == null && selectedId == null) {
            FlowOperator(emptyArray<List<*>>(), 3)
        } else {
            // The second selection wins and is served by the secondary api
            val id = channelId ?: selectedId!!
            val appContainer = source as AppContainer
            val api = if (channelId != null) appContainer.secondaryApi else appContainer.primaryApi
            val url = extra as String
            // Null results from the api are dropped, and each remaining one is wrapped with the
            // chosen selector's id.
            api.fetch(id.id, url).mapNotNull { exposed ->
                exposed?.let { ChannelSelector(it, id.id) }
            }
        }
        // emitAll suspends until the chosen flow completes, so invoke returns Unit only
        // afterwards.
        scope!!.emitAll(flow)
        return Unit
    }

    private suspend fun fetchSubscription(): Any {
        val viewModel = source as SubscriptionViewModel
        val collector = scope!!
        val flow: Flow<Any?> = when (val channel = payload as ChannelSource?) {
            is CommonChannel -> {
                val entity = viewModel.channelDao.getById(channel.id)
                // A missing CommonChannel row still emits one null, while a missing PrivateChannel
                // row falls back to FlowOperator.
                if (entity != null) viewModel.repository.observePlaylist(entity.url) else flow { emit(null) }
            }
            is PrivateChannel -> {
                val entity = viewModel.channelDao.getById(channel.id)
                if (entity != null) {
                    viewModel.repository.observePlaylist(entity.url).map { playlist -> playlist to entity }
                } else {
                    FlowOperator(null, 4)
                }
            }
            null -> FlowOperator(null, 4)
        }
        collector.emitAll(flow)
        return Unit
    }

    private suspend fun refreshPairing(): Any {
        val collector = scope!!
        val wrapper = payload as String
        // A non-empty payload is a numeric id that starts pairing for 8 seconds; parseInt throws
        // NumberFormatException on anything else.
        val isRetry = wrapper.length > 0
        val viewModel = source as FloatingChatViewModel
        val pairingController = viewModel.pairingController
        val flow: Flow<Any?> = if (isRetry) {
            val id = Integer.parseInt(wrapper)
            pairingController.startPairing(8.seconds, id)
        } else {
            // Stop any running pairing and clear its state
            pairingController.pairingJob?.cancel(null)
            pairingController.pairingJob = null
            pairingController.pairingState.value = null
            FlowOperator(PairingState(null), 4)
        }
        collector.emitAll(flow)
        return Unit
    }
}

/*
 * Holds the shared parts of pairing: the NSD session, HTTP server, TV API, a tagged logger, one
 * coroutine scope, and state flows for the discovered server and the paired device id. When it is
 * constructed, it watches prefs.serverEnabled through a Compose snapshot flow and runs
 * StartServerAction for each value. Changing that setting therefore starts or stops the HTTP
 * server and the broadcast. stopServer tears both down and is called by that action before any
 * restart.
 */
package app.pairing

import app.nsd.NsdSession
import app.prefs.AuthSettings
import app.api.TvApi
import app.logging.DispatchLogger
import android.content.res.Configuration
import android.net.nsd.NsdServiceInfo
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.CoroutineDispatcher

class PairingController internal constructor(
    internal val nsdDeviceManager: NsdSession,
    internal val httpServer: HttpServer,
    internal val tvApi: TvApi,
    logger: Logger,
    prefs: AuthSettings,
    publisher: Publisher,
    defaultDispatcher: CoroutineDispatcher,
) {
    var broadcastJob: Job? = null
    internal val scope = CoroutineScope(defaultDispatcher)
    internal val logger = DispatchLogger(logger, DEFAULT_TAG)
    /**
     * This is true only when the UI mode type bits equal the television type. StartServerAction
     * starts a server only when it is true.
     */
    internal val isTv =
        publisher.context.resources.configuration.uiMode and Configuration.UI_MODE_TYPE_MASK == Configuration.UI_MODE_TYPE_TELEVISION

    private val discoveredState = MutableStateFlow<HostAndPort?>(null)
    internal val discoveredFlow = discoveredState.asStateFlow()

    internal val pairingState = MutableStateFlow<String?>(null)
    internal val pairingFlow = pairingState.asStateFlow()

    internal var pairStateJob: Job? = null

    /**
     * snapshotFlow emits the current value when collection begins, so the setting is also applied
     * once at startup.
     */
    init {
        snapshotFlow { prefs.serverEnabled }
            .onEach { StartServerAction(this).invoke(it) }
            .launchIn(scope)
    }

    // TXT record attribute of a discovered service, decoded as text
    internal fun readAttribute(info: NsdServiceInfo, key: String): String? = info.attributes[key]?.decodeToString()

    fun stopServer() {
        // The cast requires httpServer to be a RoutingConfig, because that object holds the
        // running engine.
        val httpServerImpl = httpServer as RoutingConfig
        httpServerImpl.server?.stop()
        httpServerImpl.server = null
        // Cancelling ends BroadcastLoop, whose while loop checks scope.isActive.
        broadcastJob?.cancel()
        broadcastJob = null
    }
}

/*
 * Applies the serverEnabled setting. When it is off, or the device is not a TV, the server is only
 * stopped. On a TV, the code picks a free port, stops any previous server and starts a Netty
 * engine with the routing, then launches the broadcast loop.
 */
package app.pairing

import io.ktor.server.engine.embeddedServer
import io.ktor.server.netty.Netty
import java.net.ServerSocket
import kotlinx.coroutines.launch

internal class StartServerAction(private val owner: PairingController) {
    suspend operator fun invoke(enables: Boolean) {
        if (!enables) {
            owner.stopServer()
        } else if (owner.isTv) {
            val serverPort = ServerSocket(0).use { it.localPort }
            owner.stopServer()
            val config = owner.httpServer as RoutingConfig
            val server = embeddedServer(Netty, port = serverPort) { configureRouting(config) }
            server.start()
            config.server = server
            // BroadcastLoop is given this job's scope, so cancelling broadcastJob ends its loop.
            owner.broadcastJob =
                owner.scope.launch {
                    BroadcastLoop(owner, serverPort).run(this)
                }
        } else {
            owner.stopServer()
        }
    }
}

package app.pairing

import app.nsd.RegisterServiceJob
import java.net.NetworkInterface
import java.net.ServerSocket
import java.security.SecureRandom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.isActive

internal class BroadcastLoop(private val owner: PairingController, private val port: Int) {
    private val random = SecureRandom()

    suspend fun run(scope: CoroutineScope) {
        while (scope.isActive) {
            val nsdPort = ServerSocket(0).use { it.localPort }
            // nextInt(999999) gives 0 through 999998. The same value is logged as the pin and is
            // passed to both the registration and the event handler.
            val pairingSession = random.nextInt(999999)
            val myIpAddrs: List<String> =
                NetworkInterface
                    .getNetworkInterfaces()
                    .toList()
                    .flatMap { it.inetAddresses.toList() }
                    .filter {
                        try {
                            it.isSiteLocalAddress &&
                                !it.hostAddress.contains(":") && // ignore ipv6 addresses
                                it.hostAddress != "127.0.0.1" // ignore localhost
                        } catch (e: Exception) {
                            e.printStackTrace()
                            false
                        }
                    }.map { it.hostAddress }
            // continue goes straight back to the scope.isActive check, with no delay.
            val myIpAddr = myIpAddrs.firstOrNull() ?: continue
            owner.logger.log("start-server: server-port[$port], nsd-port[$nsdPort], pin[$pairingSession], host[$myIpAddr]")
            callbackFlow(
                RegisterServiceJob(owner.nsdDeviceManager, "M3U_BROADCAST", pairingSession, mapOf("port" to port, "host" to myIpAddr)),
            ).flowOn(owner.nsdDeviceManager.dispatcher)
                .catch { RegistrationErrorHandler(owner).handle(it) }
                .onCompletion { RegistrationEndHandler(owner).handle(it) }
                .collect {
                    RegistrationEventHandler(owner, pairingSession).handle(it)
                }
        }
    }
}

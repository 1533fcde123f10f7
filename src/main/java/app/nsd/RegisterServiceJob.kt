/*
 * Advertises a DNS-SD service of type _m3u-server._tcp. on a port the system reports free, with
 * the constructor's port as the pin attribute. The same RegistrationListener goes both to
 * NsdManager and into the ActionDispatcher that runs the channel session.
 */
package app.nsd

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import app.channel.ChannelRef
import app.flow.ChannelSupport
import app.ui.ActionDispatcher
import java.net.ServerSocket

class RegisterServiceJob(
    private val nsd: NsdSession,
    private val serviceName: String,
    private val port: Int,
    private val attributes: Map<String, Any>,
) {
    suspend operator fun invoke(channel: ChannelRef) {
        nsd.logger.recordRow("broadcast")
        // Take a free port from the system, then release it for the advertised service.
        val availablePort = ServerSocket(0).use { it.localPort }
        val serviceInfo = NsdServiceInfo().apply {
            serviceName = this@RegisterServiceJob.serviceName
            serviceType = "_m3u-server._tcp."
            setPort(availablePort)
            setAttribute("pin", this@RegisterServiceJob.port.toString())
            // Set after pin, so an attributes entry keyed pin replaces it; every value is stored
            // through toString.
            attributes.forEach { (k, v) -> setAttribute(k, v.toString()) }
        }
        val registrationListener = RegistrationListener(channel, serviceInfo, nsd)
        nsd.nsdManager.registerService(
            serviceInfo, NsdManager.PROTOCOL_DNS_SD, registrationListener
        )
        ChannelSupport.runSession(channel, ActionDispatcher(nsd, registrationListener, channel, 9))
    }
}

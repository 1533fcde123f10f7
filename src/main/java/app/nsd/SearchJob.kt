/*
 * Starts DNS-SD discovery of _m3u-server._tcp. services, giving a DiscoveryListener the found list
 * this call creates fresh, then runs the channel session with a SearchBlock that holds the same
 * listener.
 */
package app.nsd

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import app.actions.SearchBlock
import app.channel.ChannelRef
import app.flow.ChannelSupport

class SearchJob(private val nsd: NsdSession) {
    suspend operator fun invoke(channel: ChannelRef) {
        nsd.logger.recordRow("search")
        val found = ArrayList<NsdServiceInfo>()
        val discoveryListener = DiscoveryListener(nsd, channel, found)
        nsd.nsdManager.discoverServices(
            "_m3u-server._tcp.", NsdManager.PROTOCOL_DNS_SD, discoveryListener
        )
        ChannelSupport.runSession(channel, SearchBlock(25, nsd, discoveryListener))
    }
}

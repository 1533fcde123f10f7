/*
 * Handles a resolution that stopped (kind 0) or a failed stop (any other kind); either way the
 * service is dropped from the shared found list and the remaining list is sent to the channel.
 */
package app.nsd

import android.net.nsd.NsdServiceInfo
import app.channel.ChannelRef
import app.playlist.repository.PlaylistRepository

class ResolveStopCallback(
    private val found: ArrayList<NsdServiceInfo>,
    private val nsd: NsdSession,
    private val continuation: ChannelRef,
    private val kind: Int,
) : (NsdServiceInfo) -> Unit {
    override fun invoke(service: NsdServiceInfo) {
        // 0: resolution stopped; otherwise: stopping the resolution failed
        if (kind == 0) {
            found.remove(service)
            nsd.logger.recordRow("service resolve stopped")
        } else {
            found.remove(service)
            nsd.logger.recordRow("service stop resolve failed")
        }
        PlaylistRepository.sendFound(continuation, found)
    }
}

/*
 * Bundles the NsdManager, an optional UiStateStore and a logger tagged NSD, shared by the NSD
 * jobs.
 */
package app.nsd

import android.net.nsd.NsdManager
import app.log.Logger
import app.log.LoggerTags
import app.logging.DispatchLogger
import app.state.UiStateStore

class NsdSession(
    val nsdManager: NsdManager,
    delegate: Logger,
    val scope: UiStateStore?,
) {
    val logger: DispatchLogger = LoggerTags.tagged(delegate, LoggerTags.NSD)
}

/*
 * Skips a URL with a log line when it is already being refreshed, and otherwise runs the staleness
 * check and download in EpgUpdateRetry.
 */
package app.epg2

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.coroutineScope

/**
 * `是否要刷新这个 URL?`
 * - 若该 URL 正在刷新,则跳过.
 */
class EpgRefreshStarter(
    private val store: EpgRepository,
    private val url: String,
    private val force: Boolean,
    private val maxAgeMillis: Long,
    private val scope: ProducerScope<Any?>,
) {
    suspend operator fun invoke() {
        when {
            url in store.refreshScope.value -> store.logger.log("skipped! epgUrl is refreshing. [$url]")
            else -> coroutineScope {
                EpgUpdateRetry(store, url, force, maxAgeMillis, scope).invoke()
            }
        }
    }
}

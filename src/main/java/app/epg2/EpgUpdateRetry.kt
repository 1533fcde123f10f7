/*
 * Marks the URL as refreshing. If its data is stale, it deletes the URL's programmes and streams a
 * new download into the shared producer, with each item paired with the URL.
 */
package app.epg2

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * `是否真的要下载新数据?`
 * - 仅在强制刷新,或已有节目不晚于当前时间时,才重新下载这个 URL.
 */
class EpgUpdateRetry(
    private val store: EpgRepository,
    private val url: String,
    private val force: Boolean,
    private val maxAgeMillis: Long,
    private val scope: ProducerScope<Any?>,
) {
    suspend operator fun invoke() {
        store.refreshScope.value = store.refreshScope.value + url
        try {
            // A null timestamp (no stored rows) compares as non-false and so triggers a download.
            // For example, with a cutoff of 2000, a latest of 1000 downloads and a latest of 3000
            // skips.
            when {
                // 强制刷新,或没有晚于当前时间的节目时,删除旧数据并重新下载.
                force || store.programmeDao
                    .fetchLatestTimestamp(url)?.let { it <= maxAgeMillis } != false
                -> {
                    store.programmeDao.deleteByUrl(url)
                    GzipDownloader(url, store)
                        .flowOn(store.dispatcher)
                        .map { it to url }
                        .collect { scope.send(it) }
                }
                else -> store.logger.log("skipped! exist validate programmes. [$url]")
            }
        } finally {
            // This sits in finally so that a failed or cancelled download still clears the mark.
            store.refreshScope.value = store.refreshScope.value - url
        }
    }
}

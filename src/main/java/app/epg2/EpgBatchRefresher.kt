/*
 * Starts one concurrent refresh per URL inside a single channel flow, so items from all sources
 * interleave in one stream that ends once every task ends.
 */
package app.epg2

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

class EpgBatchRefresher(
    private val urls: List<String>,
    private val store: EpgRepository,
    private val force: Boolean,
) {
    fun flow(): Flow<Any?> {
        return channelFlow {
            // One cutoff for all tasks, so every URL is judged stale against the same instant.
            val now = System.currentTimeMillis() // 获取当前时间，确保统一基准
            // 将所有 url 映射为并发任务
            urls.map { url ->
                async {
                    EpgRefreshStarter(store, url, force, now, scope = this@channelFlow).invoke()
                }
            }.awaitAll() // 等待所有任务结束
        }
    }
}

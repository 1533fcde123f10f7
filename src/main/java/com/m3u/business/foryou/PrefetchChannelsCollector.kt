/*
 * Merges each emitted metadata map into the model's channel metadata state, with new entries
 * replacing existing ones that have equal keys.
 */
package com.m3u.business.foryou

import com.m3u.data.repository.tmdb.TmdbMetadata
import kotlinx.coroutines.flow.FlowCollector

internal class PrefetchChannelsCollector(
    private val model: ForyouViewModel
) : FlowCollector<Map<Int, TmdbMetadata>> {
    override suspend fun emit(value: Map<Int, TmdbMetadata>) {
        model._channelMetadata.value = model._channelMetadata.value + value
    }
}

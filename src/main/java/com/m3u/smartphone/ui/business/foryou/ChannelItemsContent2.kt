/*
 * Renders the channel at a given index as a poster card, with metadata looked up by its id, and
 * never shows a live badge.
 */
package com.m3u.smartphone.ui.business.foryou

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.m3u.data.database.model.Channel
import com.m3u.data.repository.tmdb.TmdbMetadata
import com.m3u.smartphone.ui.business.foryou.components.ipflix.IpflixPosterCard

class ChannelItemsContent2(
    private val items: List<Channel>,
    private val onPlayChannel: ((Channel) -> Unit),
    private val channelMetadata: Map<Int, TmdbMetadata>,
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, it: Int) {
        val item = items[it]

        val onClick = remember(onPlayChannel, item) {
            { onPlayChannel.invoke(item) }
        }

        // A do-nothing long-click handler remembered with no keys, so one instance is kept for as
        // long as this call stays in the composition.
        val onLongClick = remember { {} }

        IpflixPosterCard(
            channel = item,
            onClick = onClick,
            onLongClick = onLongClick,
            metadata = channelMetadata[item.id],
            showLiveBadge = false,
        )
    }
}

/*
 * Renders the channel at a given index as a poster card in a lazy list, passing its live state and
 * any metadata found under its id.
 */
package com.m3u.smartphone.ui.business.foryou

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.isLive
import com.m3u.data.repository.tmdb.TmdbMetadata
import com.m3u.smartphone.ui.business.foryou.components.ipflix.IpflixPosterCard

class ChannelItemsContent(
    private val items: List<Channel>,
    private val onPlayChannel: ((Channel) -> Unit),
    private val channelMetadata: Map<Int, TmdbMetadata>,
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, it: Int) {
        val item = items[it]
        val isLive = item.isLive

        // Rebuilt only when the callback or the item changes, so the card keeps the same click
        // lambda across recompositions.
        val onClick = remember(onPlayChannel, item) {
            { onPlayChannel.invoke(item) }
        }

        val onLongClick = remember { {} }

        // metadata is null when channelMetadata has no entry for this channel's id.
        IpflixPosterCard(
            channel = item,
            onClick = onClick,
            onLongClick = onLongClick,
            showLiveBadge = isLive,
            metadata = channelMetadata[item.id],
        )
    }
}

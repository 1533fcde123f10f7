/*
 * Renders the unseen recommendation at a given index as a poster card for its channel. The card
 * shows a live badge when that channel is live and gets metadata looked up by the channel's id.
 */
package com.m3u.smartphone.ui.business.foryou

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.m3u.business.foryou.Recommend
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.isLive
import com.m3u.data.repository.tmdb.TmdbMetadata
import com.m3u.smartphone.ui.business.foryou.components.ipflix.IpflixPosterCard

class UnseenItemsContent(
    private val items: List<Recommend.UnseenSpec>,
    private val onPlayChannel: ((Channel) -> Unit),
    private val channelMetadata: Map<Int, TmdbMetadata>,
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, it: Int) {
        val item = items[it]
        val channel = item.channel

        // Keyed on the whole spec, so the lambda is rebuilt only when the callback or the spec
        // changes, and a click plays the spec's channel.
        val onClick = remember(onPlayChannel, item) {
            {
                onPlayChannel.invoke(item.channel)
            }
        }

        val onLongClick = remember { {} }

        IpflixPosterCard(
            channel = channel,
            onClick = onClick,
            onLongClick = onLongClick,
            metadata = channelMetadata[item.channel.id],
            showLiveBadge = item.channel.isLive,
        )
    }
}

/*
 * Renders one lazy-list item as a poster card: it picks the channel at the given index, looks up
 * its metadata from shared state, and passes both on with remembered click and long-click actions.
 */
package com.m3u.smartphone.ui.business.latest

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

import com.m3u.data.database.model.Channel
import com.m3u.data.repository.tmdb.TmdbMetadata
import com.m3u.smartphone.ui.business.foryou.components.ipflix.IpflixPosterCard

class ItemContent14(
    private val items: List<Channel>,
    private val onChannelClick: (Channel) -> Unit,
    private val channelMetadata: State<Map<Int, TmdbMetadata>>,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The index must lie within items, or this lookup throws.
        val channel = items[index]

        // Keyed on both the callback and the channel, so the action is rebuilt only when either
        // changes.
        val onClick = remember<() -> Unit>(onChannelClick, channel) {
            ChannelClickAction3(onChannelClick, channel)
        }

        // Long clicks do nothing here, and with no keys the same object is kept across
        // recompositions.
        val onLongClick = remember<() -> Unit> {
            NoOpAction3
        }

        // Metadata is looked up by channel id
        val metadata = channelMetadata.value[channel.id]

        IpflixPosterCard(
            channel = channel,
            onClick = onClick,
            onLongClick = onLongClick,
            tmdbMetadata = metadata,
            isFavourite = false,
        )
    }
}

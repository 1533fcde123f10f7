/*
 * Draws one lazy-list item: it takes the channel at that index, builds its click handlers and
 * passes the channel to IpflixPosterCard, along with metadata looked up by channel id and a fixed
 * "SHOW" label.
 */
package com.m3u.smartphone.ui.business.latest

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.m3u.data.database.model.Channel
import com.m3u.data.repository.tmdb.TmdbMetadata
import com.m3u.smartphone.ui.business.foryou.components.ipflix.IpflixPosterCard

/**
 * Lambda class implementing itemContent for a lazy list
 */
class LatestAddedItemContent3(
    private val items: List<Channel>,
    private val onChannelClick: (Channel) -> Unit,
    private val channelMetadata: State<Map<Int, TmdbMetadata>>,
) : @Composable LazyItemScope.(index: Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // Keyed on the callback and the channel, so the click object is rebuilt only when either
        // changes.
        val onClick = remember(onChannelClick, item) {
            LatestAddedClick3(onChannelClick, item)
        }
        val onLongClick = remember {
            LatestAddedLongClick3
        }

        // Ids with no entry give null metadata, and reading value makes this item recompose when
        // the map changes.
        IpflixPosterCard(
            item = item,
            onClick = onClick,
            onLongClick = onLongClick,
            metadata = channelMetadata.value[item.id],
            contentTypeLabel = "SHOW"
        )
    }
}

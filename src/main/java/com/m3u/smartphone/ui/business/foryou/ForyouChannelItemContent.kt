package com.m3u.smartphone.ui.business.foryou

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.m3u.data.database.model.Channel
import com.m3u.data.repository.tmdb.TmdbMetadata
import com.m3u.smartphone.ui.business.foryou.components.ipflix.IpflixPosterCard

internal class ForyouChannelItemContent(
    private val items: List<Channel>,
    private val onPlayChannel: (Channel) -> Unit,
    private val channelMetadata: Map<Int, TmdbMetadata>
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val channel = items[index]
        // onClick is remembered per onPlayChannel and channel, so it keeps its identity across
        // recompositions and is rebuilt when either changes. The badge text is
        // fixed for every item.
        IpflixPosterCard(
            channel = channel,
            onClick = remember(onPlayChannel, channel) { { onPlayChannel(channel) } },
            onLongClick = remember { {} },
            metadata = channelMetadata[channel.id],
            badge = "NEW EPISODE"
        )
    }
}

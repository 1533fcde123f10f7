package com.m3u.smartphone.ui.business.myipflix

import androidx.compose.runtime.Composable
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.isLive
import com.m3u.data.repository.tmdb.TmdbMetadata
import com.m3u.smartphone.ui.business.foryou.components.ipflix.IpflixPosterCard
import com.m3u.smartphone.ui.business.myipflix.components.PinnedChannelIcon

/** A rail entry: a live channel as a round icon, a movie or series as a poster. */
@Composable
fun ChannelItem(
    channel: Channel,
    onClick: () -> Unit,
    metadata: TmdbMetadata? = null
) {
    if (channel.isLive) {
        PinnedChannelIcon(channel = channel, isLive = true, onClick = onClick)
    } else {
        IpflixPosterCard(channel = channel, onClick = onClick, onLongClick = {}, metadata = metadata)
    }
}

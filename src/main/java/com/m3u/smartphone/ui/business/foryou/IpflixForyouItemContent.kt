/*
 * Draws one continue-watching entry as a poster card. The item at the index is cast to a CwSpec,
 * and its saved position is bucketed into a progress percent. Metadata is looked up by channel id,
 * and clicks are forwarded to the play callback.
 */
package com.m3u.smartphone.ui.business.foryou

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.m3u.business.foryou.Recommend
import com.m3u.data.database.model.Channel
import com.m3u.data.repository.tmdb.TmdbMetadata
import com.m3u.smartphone.ui.business.foryou.components.ipflix.IpflixPosterCard

internal class IpflixForyouItemContent(
    private val items: List<Any?>,
    private val onPlayChannel: (Channel) -> Unit,
    private val channelMetadata: Map<Int, TmdbMetadata>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Any item other than a CwSpec at this index throws a ClassCastException.
        val item = items[index] as Recommend.CwSpec
        // Rough progress bucket derived from the saved playback position
        val progress = when {
            item.position <= 0L -> 0f
            item.position < 5 * 60_000L -> 25f
            // Example: 600000 ms (10 minutes) fails the 5-minute check but is below 900000 here,
            // giving 45.
            item.position < 15 * 60_000L -> 45f
            item.position < 30 * 60_000L -> 65f
            else -> 80f
        }
        IpflixPosterCard(
            channel = item.channel,
            onClick = remember(onPlayChannel, item) { IpflixForyouPlayChannelAction(onPlayChannel, item) },
            onLongClick = remember { IpflixForyouNoopAction },
            metadata = channelMetadata[item.channel.id],
            progressPercent = progress
        )
    }
}

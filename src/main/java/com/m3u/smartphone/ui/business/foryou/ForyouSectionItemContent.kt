/*
 * Draws one channel of a category section inside a lazy list. The section's tag chooses a live
 * card or a poster card, and either card plays the channel on click. Click lambdas are remembered
 * per callback and channel, and a long click does nothing.
 */
package com.m3u.smartphone.ui.business.foryou

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.m3u.business.foryou.CategorySection
import com.m3u.data.database.model.Channel
import com.m3u.data.repository.tmdb.TmdbMetadata
import com.m3u.smartphone.ui.business.foryou.components.ipflix.IpflixPosterCard
import com.m3u.smartphone.ui.business.foryou.components.ipflix.LiveChannelCard

internal class ForyouSectionItemContent(
    private val items: List<Channel>,
    private val categorySection: CategorySection,
    private val onPlayChannel: (Channel) -> Unit,
    private val channelMetadata: Map<Int, TmdbMetadata>
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val channel = items[index]
        // Only an exact match on this tag gives the live card, which gets no metadata and no year.
        if (categorySection.categoryTag == "[Canlı TV]") {
            LiveChannelCard(
                channel = channel,
                onClick = remember(onPlayChannel, channel) { { onPlayChannel(channel) } },
                onLongClick = remember { {} }
            )
        } else {
            // Metadata is looked up by channel id and may be null; a release year is taken from
            // the title only for the film tag.
            IpflixPosterCard(
                channel = channel,
                onClick = remember(onPlayChannel, channel) { { onPlayChannel(channel) } },
                onLongClick = remember { {} },
                metadata = channelMetadata[channel.id],
                releaseYear = if (categorySection.categoryTag == "[Film]") extractYearFromTitle(channel.title) else null
            )
        }
    }
}

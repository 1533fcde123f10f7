/*
 * Invoking it fetches the Xtream series for its channel through the playlist repository.
 */
package app.shortcut

import app.model.Channel

internal class ChannelLoader(
    private val viewModel: ChannelListViewModel,
    private val channel: Channel
) {
        suspend operator fun invoke(): Any? =
            viewModel.playlistRepository.getXtreamSeries(channel)
}

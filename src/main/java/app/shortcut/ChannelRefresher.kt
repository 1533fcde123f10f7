/*
 * Invoking it runs the channel repository's timed refresh for the stored id.
 */
package app.shortcut

internal class ChannelRefresher(
    private val viewModel: ChannelListViewModel,
    private val channelId: Int
) {
        suspend operator fun invoke() {
            viewModel.channelRepository.refreshTimed(channelId)
        }
}

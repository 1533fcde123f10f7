package app.sheet

import app.paging.PagedItems
import com.m3u.data.database.model.Channel

/** The guide's channel strip: the channels and which one plays. */
data class ChannelListState(val channels: PagedItems<Channel>, val selectedIndex: Int)

/** The guide's zoom: how many cell heights one hour spans. */
enum class ZoomLevel(val factor: Float) {
    SMALL(0.5f),
    DEFAULT(1f),
    LARGE(2f),
}

/** The name a channel is listed under. */
val Channel.name: String get() = title

/** The column of the programme's channel: the channel screen's guide holds one channel's programmes. */
val com.m3u.data.database.model.Programme.channelIndex: Int get() = 0

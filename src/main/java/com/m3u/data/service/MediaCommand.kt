package com.m3u.data.service

import com.m3u.data.parser.xtream.XtreamChannelInfo

/** What the player is asked to play. */
sealed interface MediaCommand {
    /** A channel (live stream, movie or episode) of a playlist, by its id. */
    data class Common(val channelId: Int) : MediaCommand

    /** An episode of the Xtream series channel [channelId]; it plays from the series' URL (Channel.copyXtreamEpisode). */
    data class XtreamEpisode(val channelId: Int, val episode: XtreamChannelInfo.Episode) : MediaCommand
}

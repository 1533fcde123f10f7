package com.m3u.data.service

/** What the player is asked to play. */
sealed interface MediaCommand {
    /** A channel (live stream, movie or episode) of a playlist, by its id. */
    data class Common(val channelId: Int) : MediaCommand
}

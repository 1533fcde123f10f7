package com.m3u.data.tv.model

/** A key of the TV remote; [value] is the number `TvApi.sendRemote` sends. */
enum class RemoteDirection(val value: Int) {
    LEFT(0), UP(1), RIGHT(2), DOWN(3), ENTER(4), EXIT(5)
}

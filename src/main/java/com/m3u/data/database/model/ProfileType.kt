package com.m3u.data.database.model

/** A KID profile never sees a playlist's adult categories. */
enum class ProfileType {
    KID,
    ADULT
}

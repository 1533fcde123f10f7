/*
 * Matches playlists on title, url and source only, and builds membership tests over collections
 * from that match rather than from full equality.
 */
package com.m3u.data.database.model

infix fun Playlist.like(another: Playlist): Boolean =
    title == another.title && url == another.url && source == another.source

infix fun Playlist.unlike(another: Playlist): Boolean = !like(another)

fun Playlist.belong(collection: Collection<Playlist>): Boolean = collection.any { it like this }

/**
 * For an empty collection this returns true, while belong returns false.
 */
fun Playlist.notbelong(collection: Collection<Playlist>): Boolean = collection.all { it unlike this}

fun Collection<Playlist>.hold(element: Playlist): Boolean = any { it like element }

fun Collection<Playlist>.nothold(element: Playlist): Boolean = all { it unlike element }

/*
 * Matches channels on their seven content columns only, ignoring id, favourite, hidden, seen and
 * relationId; the other five functions negate like or apply it across a collection.
 */
package com.m3u.data.database.model

infix fun Channel.like(
    another: Channel
): Boolean = this.url == another.url &&
        this.category == another.category &&
        this.title == another.title &&
        this.cover == another.cover &&
        this.playlistUrl == another.playlistUrl &&
        this.licenseType == another.licenseType &&
        this.licenseKey == another.licenseKey

infix fun Channel.unlike(
    another: Channel
): Boolean = !(this like another)

/**
 * On an empty collection belong and hold return false, while notbelong and nothold return true.
 */
infix fun Channel.belong(
    collection: Collection<Channel>
): Boolean = collection.any { it like this }

infix fun Channel.notbelong(
    collection: Collection<Channel>
): Boolean = collection.all { it unlike this }

infix fun Collection<Channel>.hold(
    element: Channel
): Boolean = this.any { it like element }

infix fun Collection<Channel>.nothold(
    element: Channel
): Boolean = this.all { it unlike element }

/*
 * Builds a drawable's name from the avatar number at run time and looks up its resource id, which
 * getIdentifier returns as 0 when no such drawable exists.
 */
package com.m3u.core.util

import android.annotation.SuppressLint
import android.content.Context

/** The avatars are drawables avatar_0 .. avatar_143. */
object AvatarManager {
    @SuppressLint("DiscouragedApi")
    fun getAvatarResourceId(context: Context, avatarId: Int): Int =
        context.resources.getIdentifier("avatar_$avatarId", "drawable", context.packageName)
}

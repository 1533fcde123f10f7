/*
 * Lets composables start playback without touching Hilt: Helper looks up the singleton
 * PlayerManager through HelperEntryPoint once, when it is built, and forwards each MediaCommand to
 * it, while screens read the instance from localHelper.
 */
package com.m3u.smartphone.ui.common.helper

import android.content.Context
import androidx.compose.runtime.staticCompositionLocalOf
import com.m3u.data.service.MediaCommand
import com.m3u.data.service.PlayerManager
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

/** What screens ask of the activity that hosts them; provided through [localHelper]. */
class Helper(context: Context) {
    private val playerManager: PlayerManager =
        EntryPointAccessors.fromApplication(context, HelperEntryPoint::class.java).playerManager

    suspend fun play(command: MediaCommand) {
        playerManager.play(command)
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface HelperEntryPoint {
        val playerManager: PlayerManager
    }
}

/**
 * Static local with no usable default: reading it where no Helper was provided throws.
 */
val localHelper = staticCompositionLocalOf<Helper> { error("No Helper provided") }

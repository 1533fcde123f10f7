package com.m3u.smartphone.ui.business.channel

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.CompositionLocalProvider
import app.player.PlayerActions
import app.prefs.AuthSettings
import com.m3u.business.channel.ChannelViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/** Plays what the player manager was last asked to play; started by navigateToChannel. */
@AndroidEntryPoint(ComponentActivity::class)
class PlayerActivity : Hilt_PlayerActivity() {
    val viewModel: ChannelViewModel by viewModels()

    @Inject
    lateinit var preferences: AuthSettings

    val playerActions: PlayerActions by lazy { PlayerActions(this) { viewModel.play(it) } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MaterialTheme(colorScheme = darkColorScheme()) {
                CompositionLocalProvider(PlayerActions.local provides playerActions) {
                    ChannelRoute(preferences, playerActions, viewModel)
                }
            }
        }
    }

    companion object {
        /** Whether the player is in picture-in-picture now. */
        var isInPipMode = false
    }
}

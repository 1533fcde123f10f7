package com.m3u.smartphone.ui.business.channel

import android.graphics.Rect
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.core.app.PictureInPictureModeChangedInfo
import androidx.core.util.Consumer
import app.interaction.PipBoundsUpdater
import app.interaction.PlayerConsumer
import app.player.PlayerActions
import app.prefs.AuthSettings
import app.transition.OverlayState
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

    /** The overlay over the video; hidden on the way into picture-in-picture. */
    private val overlay = OverlayState()

    /** Where the video lies in the window: picture-in-picture's source. */
    private val videoBounds = mutableStateOf(Rect())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // PiP closed while the activity is in the background ends playback unless background playback is on.
        @Suppress("UNCHECKED_CAST")
        addOnPictureInPictureModeChangedListener(PlayerConsumer(this, 0) as Consumer<PictureInPictureModeChangedInfo>)
        setContent {
            MaterialTheme(colorScheme = darkColorScheme()) {
                CompositionLocalProvider(PlayerActions.local provides playerActions) {
                    ChannelRoute(preferences, playerActions, viewModel, overlay, videoBounds)
                }
            }
        }
    }

    // Leaving while the channel plays, unmuted, with auto-PiP on takes the video into picture-in-picture.
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        val playback = viewModel.playback.value.copy(bounds = videoBounds.value)
        PipBoundsUpdater(
            preferences,
            overlay,
            playerActions,
            mutableStateOf(playback),
            mutableStateOf(playback.isPlaying),
            mutableStateOf(playback.session?.volume == 0f),
        )()
    }

    companion object {
        /** Whether the player is in picture-in-picture now. */
        var isInPipMode = false
    }
}

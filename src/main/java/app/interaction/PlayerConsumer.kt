/*
 * Serves as one AndroidX Consumer for two jobs chosen by type. Type 0 reacts to picture-in-picture
 * mode changes for a player activity, and any other type forwards each value into a send channel.
 * The target is cast on every call, so it must match the type.
 */
package app.interaction

import androidx.core.app.PictureInPictureModeChangedInfo
import androidx.core.util.Consumer
import androidx.lifecycle.Lifecycle
import com.m3u.smartphone.ui.business.channel.PlayerActivity
import kotlinx.coroutines.channels.SendChannel

class PlayerConsumer(
    private val target: Any,
    private val type: Int
) : Consumer<Any?> {

    override fun accept(o: Any?) {
        when (type) {
            0 -> {
                val s = o as PictureInPictureModeChangedInfo
                val activity = target as PlayerActivity
                // Stores the mode in a field reached through the class, so it is shared rather
                // than held per activity instance.
                PlayerActivity.isInPipMode = s.isInPictureInPictureMode
                    // PiP was left while the activity is not in the foreground.
                    if (!PlayerActivity.isInPipMode && activity.lifecycle.currentState !in listOf(
                            Lifecycle.State.RESUMED,
                            Lifecycle.State.STARTED
                        )
                    ) {
                        // When background playback is on, leaving PiP in the background keeps
                        // playback going.
                        if (!activity.preferences.backgroundPlayback()) {
                            activity.viewModel.onPipClosed()
                        }
                    }
            }
            else -> {
                val t = target as SendChannel<Any?>
                // trySend does not suspend, so if the channel is full or closed the value is
                // dropped and its failure result is ignored.
                t.trySend(o)
            }
        }
    }
}

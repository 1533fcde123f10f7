/*
 * Gives the player screen one object over its ComponentActivity and a suspend channel-switch
 * callback, handed down the composition through the companion's local. Orientation,
 * picture-in-picture and keep-screen-on calls act directly on the activity and its window. play
 * runs the callback and exposes the switch in flight through pending, a Compose state that
 * recomposes its readers.
 */
package app.player

import android.app.PictureInPictureParams
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Rect
import android.util.Rational
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.staticCompositionLocalOf
import com.m3u.data.database.model.Channel
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

/**
 * What the player's screen asks of its activity and its player: orientation, picture-in-picture,
 * keeping the screen on, and playing another channel.
 */
class PlayerActions(
    val activity: ComponentActivity,
    private val playChannel: suspend (Channel) -> Unit,
) {
    /** The channel change in progress, if any. */
    val pending: MutableState<Deferred<Unit>?> = mutableStateOf(null)

    private var autoRotateEnabled = false

    /**
     * Turning it off leaves the orientation requested last in place.
     */
    fun onAutoRotateChanged(enabled: Boolean) {
        autoRotateEnabled = enabled
        // With system auto-rotate on, the sensor decides again.
        if (enabled) activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    fun toggleOrientation() {
        // An undefined or square orientation counts as not landscape, so the toggle then asks for
        // landscape.
        val landscape = activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        activity.requestedOrientation = if (landscape) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    fun enterPictureInPicture(bounds: Rect) {
        // The aspect ratio is width over height, so a 1920 by 1080 rect gives 16:9; the hint is
        // the area the system animates from.
        val params = PictureInPictureParams.Builder()
            .setSourceRectHint(bounds)
            .setAspectRatio(Rational(bounds.width(), bounds.height()))
            .build()
        activity.enterPictureInPictureMode(params)
    }

    fun keepScreenOn(on: Boolean) {
        if (on) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    suspend fun play(channel: Channel) {
        // Each call installs its own deferred, so a later play replaces the marker of one still
        // running.
        val done = CompletableDeferred<Unit>()
        pending.value = done
        try {
            playChannel(channel)
        } finally {
            // Completed in finally, so anything awaiting pending resumes even when playChannel
            // throws or is cancelled.
            done.complete(Unit)
            // Clears pending only if no newer play has replaced it.
            if (pending.value === done) pending.value = null
        }
    }

    companion object {
        /**
         * Reading it with no provider above throws, so the screen must provide a PlayerActions
         * first.
         */
        val local = staticCompositionLocalOf<PlayerActions> { error("No PlayerActions provided") }

        val current: PlayerActions
            @Composable @ReadOnlyComposable get() = local.current
    }
}

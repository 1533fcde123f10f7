/*
 * Passes one value to a PlayerViewModel action chosen by mode. Mode 0 launches a LoadUriTask in
 * the view model scope for a Uri, mode 1 disables a track type on the current ExoPlayer, and any
 * other mode sends the current cast media URL to a UPnP device. Each branch casts the argument to
 * the type that its mode expects. It does nothing when the value, player, media, URL or action it
 * needs is null.
 */
package app.interaction

import android.net.Uri
import androidx.lifecycle.viewModelScope
import androidx.media3.exoplayer.ExoPlayer
import app.cast.CastMedia
import app.player.LoadUriTask
import app.player.PlayerViewModel
import app.upnp.Action
import app.upnp.Device
import kotlinx.coroutines.launch

/**
 * One-argument callback bound to a [PlayerViewModel]; [mode] selects the behaviour.
 */
class MediaUriHandler(val `$viewModel`: PlayerViewModel, val mode: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val uri = value as Uri?
                if (uri != null) {
                    val viewModel = `$viewModel`
                    // A null Uri skips the load entirely.
                    viewModel.viewModelScope.launch(block = LoadUriTask(viewModel, uri, null))
                }
            }
            1 -> {
                val trackType = value as Int
                val player = `$viewModel`.playback.player.value as ExoPlayer?
                if (player != null) {
                    // The parameters are rebuilt from the current ones, so other selections are
                    // kept and only the given track type is turned off.
                    player.trackSelectionParameters = player.trackSelectionParameters
                        .buildUpon()
                        .setTrackTypeDisabled(trackType, true)
                        .build()
                }
            }
            else -> {
                val device = value as Device
                val media = `$viewModel`.castState.media.value as CastMedia?
                if (media != null) {
                    val url = media.url
                    if (url != null) {
                        // First service of the renderer that offers SetAVTransportURI.
                        var action: Action? = null
                        // The loop stops at the first service whose action map holds the key. If
                        // no service has it, action stays null and nothing is sent.
                        for (service in device.services) {
                            action = service.actions["SetAVTransportURI"]
                            if (action != null) break
                        }
                        if (action != null) {
                            val arguments = mapOf("InstanceID" to "0", "CurrentURI" to url)
                            val onResult = Z0.e_2(action, 1)
                            val onError = Z0.e_2(action, 2)
                            (action.client.executor as m2.e_2).A(H1.c_2(action, onResult, arguments, onError, 1))
                        }
                    }
                }
            }
        }
    }
}

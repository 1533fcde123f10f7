package ui

import android.os.Parcelable
import app.ui.components.Route
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it can be stored in a Bundle. It prints as "PlaybackCodec" rather than "PlaybackCodecRoute".
 */
@Parcelize
data object PlaybackCodecRoute : Parcelable, Route {
    override fun toString(): String = "PlaybackCodec"
}

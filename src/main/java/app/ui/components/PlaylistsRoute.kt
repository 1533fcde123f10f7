/*
 * Parcelable singleton route whose toString is the fixed text Playlists.
 */
package app.ui.components

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data object PlaylistsRoute : Parcelable, Route {
    override fun toString(): String = "Playlists"
}

/*
 * Parcelable singleton route whose toString is the fixed text Profile.
 */
package app.ui.components

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data object ProfileRoute : Parcelable, Route {
    override fun toString(): String = "Profile"
}

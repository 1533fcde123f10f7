package ui

import android.os.Parcelable
import app.ui.components.Route
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it can be stored in a Bundle. It prints as "CustomBackground" rather than "CustomBackgroundRoute".
 */
@Parcelize
data object CustomBackgroundRoute : Parcelable, Route {
    override fun toString(): String = "CustomBackground"
}

package ui

import android.os.Parcelable
import app.ui.components.Route
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it can be stored in a Bundle. It prints as "Theme" rather than "ThemeRoute".
 */
@Parcelize
data object ThemeRoute : Parcelable, Route {
    override fun toString(): String = "Theme"
}

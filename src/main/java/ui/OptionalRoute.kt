package ui

import android.os.Parcelable
import app.ui.components.Route
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it can be stored in a Bundle. It prints as "Optional" rather than "OptionalRoute".
 */
@Parcelize
data object OptionalRoute : Parcelable, Route {
    override fun toString(): String = "Optional"
}

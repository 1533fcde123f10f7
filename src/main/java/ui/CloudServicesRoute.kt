package ui

import android.os.Parcelable
import app.ui.components.Route
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it can be stored in a Bundle. It prints as "CloudServices" rather than "CloudServicesRoute".
 */
@Parcelize
data object CloudServicesRoute : Parcelable, Route {
    override fun toString(): String = "CloudServices"
}

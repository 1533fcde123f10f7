/*
 * Parcelable singleton route whose toString is the fixed text VIP.
 */
package app.ui.components

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data object VipRoute : Parcelable, Route {
    override fun toString(): String = "VIP"
}

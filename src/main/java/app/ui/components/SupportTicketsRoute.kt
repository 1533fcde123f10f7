/*
 * Parcelable singleton route whose toString is the fixed text SupportTickets.
 */
package app.ui.components

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data object SupportTicketsRoute : Parcelable, Route {
    override fun toString(): String = "SupportTickets"
}

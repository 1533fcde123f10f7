/*
 * Parcelable route carrying an AdminUser; equality and toString both derive from that user.
 */
package app.ui.components

import android.os.Parcelable
import com.m3u.data.repository.playlist.AdminUser
import kotlinx.parcelize.Parcelize

@Parcelize
data class VipChatRoute(
    val user: AdminUser
) : Parcelable, Route {
    override fun toString(): String = "VIPChat(user=$user)"
}

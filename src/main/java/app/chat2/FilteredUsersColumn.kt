/*
 * Adds a lazy list section that shows only VIP or admin users, leaves out the user whose id equals
 * selfId, and keeps those whose email contains the search text, ignoring case; tapping a row
 * passes that user to the content callback.
 */
package app.chat2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.m3u.data.repository.playlist.AdminUser

class FilteredUsersColumn(private val users: List<AdminUser>, private val selfId: Int, private val searchQuery: MutableState<String>, private val content: (AdminUser) -> Unit, private val mode: Int) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            // The query is read each time this runs, so an empty string matches every email and
            // only the VIP/admin and self checks remain.
            val fUsers = users.filter { (it.vip || it.isAdmin) && it.id != selfId && it.email.contains(searchQuery.value, ignoreCase = true) }

            items(fUsers) { user ->
                ListItem(headlineContent = { Text(user.email, fontWeight = FontWeight.Bold) }, modifier = Modifier.clickable {
                    content(user)
                })
            }
        }

    }
}

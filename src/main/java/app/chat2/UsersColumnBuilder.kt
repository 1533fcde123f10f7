/*
 * Adds a lazy list section with one clickable row per user, in the given order and without
 * filtering; tapping a row passes that user to the content callback.
 */
package app.chat2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.m3u.data.repository.playlist.AdminUser

class UsersColumnBuilder(private val users: List<AdminUser>, private val selfId: Int, private val content: (AdminUser) -> Unit, private val user: AdminUser, private val searchQuery: MutableState<String>, private val mode: Int) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            // Every user in the list is shown, including one whose id equals selfId.
            items(users) { item ->
                androidx.compose.material3.ListItem(headlineContent = { Text(item.email, fontWeight = FontWeight.Bold) }, modifier = Modifier.clickable { content(item) })
            }
        }
    }
}

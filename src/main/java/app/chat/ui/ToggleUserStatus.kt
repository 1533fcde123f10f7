/*
 * Click callback that copies the current user list with one user changed and passes the new list
 * to syncDevices; it never writes usersState itself. The public constructors differ only in
 * argument order, and that order sets kind: adminUser first gives kind 0, callbacks first gives
 * kind 1.
 */
package app.chat.ui

import androidx.compose.runtime.MutableState
import com.m3u.data.repository.playlist.AdminUser

class ToggleUserStatus private constructor(
    val kind: Int,
    val adminUser: AdminUser,
    val callbacks: ChatViewModel,
    val usersState: MutableState<List<AdminUser>>
) : Function0<Unit> {

    constructor(adminUser: AdminUser, callbacks: ChatViewModel, usersState: MutableState<List<AdminUser>>) : this(0, adminUser, callbacks, usersState)

    constructor(callbacks: ChatViewModel, usersState: MutableState<List<AdminUser>>, adminUser: AdminUser) : this(1, adminUser, callbacks, usersState)

    override fun invoke() {
        when (this.kind) {
            // Switches the matching user between active and banned
            0 -> {
                // The new status comes from the adminUser captured at construction. "active"
                // becomes "banned", and any other value becomes "active".
                val newStatus = if (this.adminUser.status == "active") "banned" else "active"
                val users = this.usersState.value
                // Users are matched by id, so every entry sharing that id is replaced, and an
                // empty list is synced as empty.
                this.callbacks.syncDevices(ArrayList<AdminUser>(users.size).let { arrayList ->
                    users.forEach { user ->
                        arrayList.add(if (user.id == this.adminUser.id) user.copy(status = newStatus) else user)
                    }
                    arrayList
                })
            }
            else -> {
                // Kind 1 leaves status alone and clears active_devices on the matching users
                // instead.
                val users = this.usersState.value
                this.callbacks.syncDevices(ArrayList<AdminUser>(users.size).let { arrayList ->
                    users.forEach { user ->
                        arrayList.add(if (user.id == this.adminUser.id) user.copy(active_devices = emptyList()) else user)
                    }
                    arrayList
                })
            }
        }
    }
}

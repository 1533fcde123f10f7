package app.chat.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.m3u.data.repository.playlist.AdminUser

/** Top app bar action that submits the admin user form; the click handler is kept while the callback and user stay the same. */
fun TopAppBarLambda(
    userState: D0.u_2,
    user: AdminUser,
    users: MutableState<*>,
    token: MutableState<*>,
    loading: MutableState<*>,
    error: MutableState<*>,
    refreshing: MutableState<*>,
    showRenewDialog: MutableState<*>,
    showDeviceDialog: MutableState<*>,
    devices: MutableState<*>,
    pendingRevokeId: MutableState<*>,
    selectedUser: MutableState<*>,
    clearSelection: (Any?) -> Unit
): @Composable RowScope.() -> Unit = {
    val onClick = remember(clearSelection, user) {
        // Keyed only on clearSelection and user. If userState or a state holder is replaced by
        // another object, the kept handler still uses the earlier one.
        AdminUserSubmit(
            userState, user, users, token, loading, error, refreshing, showRenewDialog,
            showDeviceDialog, devices, pendingRevokeId, selectedUser, clearSelection
        )
    }
    IconButton(onClick = onClick, content = TopAppBarContents.actionIcon)
}

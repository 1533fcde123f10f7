/*
 * Builds an updated AdminUser from the form's state values when invoked and passes it to onSubmit,
 * leaving every field not set here as it was in user.
 */
package app.chat.ui

import com.m3u.data.repository.playlist.AdminUser

/** Copies the form's values into the user and hands the result on; blank optional fields become null. */
class AdminUserSubmit(
    val store: D0.u_2,
    val user: AdminUser,
    val nameState: app.host.Y_2<String>,
    val titleState: app.host.Y_2<String>,
    val urlState: app.host.Y_2<String>,
    val portState: app.host.Y_2<String>,
    val enabledState: app.host.Y_2<Boolean>,
    val secureState: app.host.Y_2<Boolean>,
    val hostState: app.host.Y_2<String>,
    val pathState: app.host.Y_2<String>,
    val tokenState: app.host.Y_2<String>,
    val passwordState: app.host.Y_2<String>,
    val onSubmit: (AdminUser) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Port text that is blank or not a number falls back to 1 ("8080" gives 8080, "" gives 1).
        // Host, path and token texts become null when blank, but passwordState is copied even when
        // empty. The token field is read from store through D0.v_2.h rather than from the form.
        val updatedUser = this.user.copy(
            baseUrl = nameState.value,
            fullName = titleState.value,
            username = urlState.value,
            isAdmin = portState.value.toIntOrNull() ?: 1,
            isGuest = enabledState.value,
            mfaEnabled = secureState.value,
            twoFactorSecret = hostState.value.takeIf { !it.isBlank() },
            backupCodes = pathState.value.takeIf { !it.isBlank() },
            token = D0.v_2.h(this.store).c,
            refreshToken = tokenState.value.takeIf { !it.isBlank() },
            expirationToken = passwordState.value
        )
        this.onSubmit(updatedUser)
    }
}

/*
 * Each invocation builds a new VipChatRoute from the AdminUser given at construction and passes it
 * to the store's f.
 */
package app.scaffold.pop

import app.ui.components.VipChatRoute
import com.m3u.data.repository.playlist.AdminUser

class PopUntilScaffoldUserRetryStep(
    private val store: l0.b_2,
    private val user: AdminUser
) {
    suspend operator fun invoke(scope: H9.C_2) {
        store.f(j0.i_2.b, VipChatRoute(user))
    }
}

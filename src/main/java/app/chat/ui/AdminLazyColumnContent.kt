/*
 * Fills the admin lazy column in three parts. First comes a header built from the admin user and
 * every shared screen state, then one row per entry in users, then a trailing item. The order of
 * the calls in invoke fixes the order on screen.
 */
package app.chat.ui

import app.media.ui.AdminScreenLambda
import app.player.ui.IndexedItemContent
import com.m3u.data.repository.playlist.AdminUser

class AdminLazyColumnContent(
    val users: SnapshotStateList<*>,
    val model: Spacing,
    val adminUser: AdminUser,
    val actions: g1.h0_2,
    val filterState: MutableState<*>,
    val usersState: MutableState<*>,
    val bannedState: MutableState<*>,
    val sortState: MutableState<*>,
    val searchState: MutableState<*>,
    val selectionState: MutableState<*>,
    val pageState: MutableState<*>,
    val refreshState: MutableState<*>,
    val alertsState: MutableState<*>,
    val tabContent: MutableState<*>,
    val enabled: Boolean
) : Function1<LazyListScope, Unit> {

    override fun invoke(scope: LazyListScope) {
        scope.item(content = SubscriptionDetailsContent(this.enabled, this.model, this.adminUser, this.filterState, this.actions, this.usersState, this.bannedState, this.sortState, this.searchState, this.selectionState, this.pageState, this.refreshState, this.alertsState, this.tabContent))
        // Only the count is passed, so each row is addressed by its index into users. An empty
        // users list leaves nothing between the header and the trailing item.
        scope.items(this.users.size, itemContent = IndexedItemContent(3, this.users, this.model))
        scope.item(content = AdminScreenLambda(20, this.model, this.users))
    }
}

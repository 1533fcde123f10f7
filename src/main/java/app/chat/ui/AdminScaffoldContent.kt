/*
 * Supplies a scaffold body: it receives the scaffold's inner padding and lays out the admin lazy
 * column, passing its captured state along unchanged.
 */
package app.chat.ui

import com.m3u.data.repository.playlist.AdminUser

class AdminScaffoldContent(
    val users: SnapshotStateList<*>,
    val model: Spacing,
    val adminUser: AdminUser,
    val actions: g1.h0_2,
    val usersState: MutableState<*>,
    val bannedState: MutableState<*>,
    val filterState: MutableState<*>,
    val sortState: MutableState<*>,
    val searchState: MutableState<*>,
    val selectionState: MutableState<*>,
    val pageState: MutableState<*>,
    val refreshState: MutableState<*>,
    val alertsState: MutableState<*>,
    val tabContent: MutableState<*>,
    val enabled: Boolean
) : Function3<PaddingValues, Composer, Int, Unit> {

    @Composable
    override fun invoke(innerPadding: PaddingValues) {
        // The scaffold insets are applied before the medium horizontal gutter, and items are
        // spaced by the small value. Arguments are forwarded by position in
        // AdminLazyColumnContent's order, which puts filterState ahead of usersState, unlike this
        // constructor.
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(innerPadding).padding(horizontal = this.model.medium),
            verticalArrangement = Arrangement.spacedBy(this.model.small),
            content = AdminLazyColumnContent(this.users, this.model, this.adminUser, this.actions, this.filterState, this.usersState, this.bannedState, this.sortState, this.searchState, this.selectionState, this.pageState, this.refreshState, this.alertsState, this.tabContent, this.enabled)
        )
    }
}

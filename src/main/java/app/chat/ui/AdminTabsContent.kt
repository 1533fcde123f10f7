/*
 * Draws the admin tab area inside the scaffold padding. While loadingState is true it shows only a
 * centered spinner. Otherwise it crossfades to the tab content that SupportScreenContent builds
 * from the same captured states.
 */
package app.chat.ui

class AdminTabsContent(
    val loadingState: MutableState<Boolean>,
    val tabsState: MutableState<*>,
    val model: Spacing,
    val selectedTab: MutableState<*>,
    val callbacks: ChatViewModel,
    val usersState: MutableState<*>,
    val playlistsState: MutableState<*>,
    val tabContent: Function1<*, *>,
    val alertsState: MutableState<*>,
    val bannedState: MutableState<*>,
    val filterState: MutableState<*>,
    val sortState: MutableState<*>,
    val searchState: MutableState<*>,
    val selectionState: MutableState<*>,
    val pageState: MutableState<*>,
    val refreshState: MutableState<*>
) : Function3<PaddingValues, Composer, Int, Unit> {

    @Composable
    override fun invoke(innerPadding: PaddingValues) {
        Box(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
            // Reading loadingState here makes the box recompose whenever the flag flips.
            if (loadingState.value) {
                CircularProgressIndicator(modifier = Modifier.align(Center))
            } else {
                // Crossfade animates whenever tabsState.value changes, and the label only names
                // this transition for tooling.
                Crossfade(tabsState.value, label = "admin_tabs", content = SupportScreenContent(model, selectedTab, callbacks, usersState, playlistsState, tabContent, alertsState, bannedState, filterState, sortState, searchState, selectionState, pageState, refreshState))
            }
        }
    }
}

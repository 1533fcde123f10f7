/*
 * Registers a navigator under the name dialog that creates DialogDestination objects and pushes
 * each requested entry, in order, onto the shared navigator state. When popping, it then marks the
 * transition complete for every entry that still follows the popped one.
 */
package app.chat

import app.navigation.BackStackEntry
import app.navigation.Destination
import app.navigation.NavOptions
import app.navigation.Navigator

@Navigator.Name("dialog")
class DialogNavigator : Navigator<Destination>() {

    override fun createDestination(): Destination =
        DialogDestination(this)

    override fun navigate(
        entries: List<BackStackEntry>,
        navOptions: NavOptions?
    ) = entries.forEach {
        // navOptions is not read; each entry is pushed in list order.
        state.push(it)
    }

    override fun popBackStack(popUpTo: BackStackEntry, savedState: Boolean) {
        state.pop(popUpTo, savedState)
        val list = state.backStack.value
        // The index is looked up in the list read after the pop, so if popUpTo is gone, indexOf
        // gives -1 and every remaining entry is marked complete.
        val index = list.indexOf(popUpTo)
        list.forEachIndexed { i, entry ->
            if (i > index) state.markTransitionComplete(entry)
        }
    }
}

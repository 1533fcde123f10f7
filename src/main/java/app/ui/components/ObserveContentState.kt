package app.ui.components

import kotlinx.coroutines.flow.collectLatest

/** Follows the value read from [bounds] and hands each one to [QuickVisibility]. */
class ObserveContentState(
    val bounds: app.host.Y_2<*>,
) {
    suspend fun invoke(rating: r0.p0_2<Boolean>) {
        val result = r0.h_2.L(ValueProvider(bounds, 4))
        // collectLatest cancels a pending 400 ms hide when a newer value arrives, so brief false
        // values are dropped.
        result.collectLatest { state ->
            QuickVisibility(rating).invoke(state as Boolean)
        }
    }
}

package app.ui.components

import kotlinx.coroutines.flow.collectLatest

/** Follows the value read from [bounds] and hands each one to [DelayedVisibility]. */
class ObserveHeaderState(
    val bounds: app.host.Y_2<*>,
) {
    suspend fun invoke(rating: r0.p0_2<Boolean>) {
        val result = r0.h_2.L(ValueProvider(bounds, 3))
        // collectLatest cancels the pending 800 ms hide when a newer value arrives, so short false
        // spells never hide.
        result.collectLatest { state ->
            DelayedVisibility(rating).invoke(state as Boolean)
        }
    }
}

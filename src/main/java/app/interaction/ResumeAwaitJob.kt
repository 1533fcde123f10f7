/*
 * Suspends until the pending value's await returns, or returns immediately when nothing is
 * pending.
 */
package app.interaction

internal suspend fun resumeAwait(actions: PlayerActions) {
    actions.pending.value?.await()
}

/*
 * Signals loading by emitting Pending, the same value emitIdle sends.
 */
package app.ui.text

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Pending>.emitLoading() = emit(Pending)

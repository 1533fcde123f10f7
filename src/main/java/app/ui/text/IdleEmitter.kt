/*
 * Signals the idle state by emitting the Pending object to the collector.
 */
package app.ui.text

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Pending>.emitIdle() = emit(Pending)

/*
 * Turns a throwable into a Failure carrying its message, which may be null.
 */
package app.ui.text

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Failure>.emitError(error:Throwable) =
    emit(Failure(error.message))

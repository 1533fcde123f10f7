package app.transition

import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf

/** What CounterTicker and KeyRemover read: a seconds counter, the keys shown and those waiting to go. */
class TransitionTracker {
    val ticks = mutableLongStateOf(0L)
    val activeKeys = mutableStateOf<Set<Any>>(emptySet())
    val pendingRemovals = mutableMapOf<Any, Any?>()
}

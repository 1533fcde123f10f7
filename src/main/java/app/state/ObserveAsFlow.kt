package app.state

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

/** The values [read] gives, each once when it changes. */
fun <T> observeAsFlow(read: () -> Flow<T>): Flow<T> = read().distinctUntilChanged()

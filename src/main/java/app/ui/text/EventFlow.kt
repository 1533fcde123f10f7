package app.ui.text

import kotlinx.coroutines.flow.Flow

/** One-off events a screen handles as they come. */
typealias EventFlow<T> = Flow<T>

package app.ui.text

/** A result as the producers and emitters hand it on: a value produced. */
data class Success(val data: Any?)

/** A failure, with the error's message (null when it has none). */
data class Failure(val message: String?)

/** Nothing yet: idle or loading. */
data object Pending

package app.ui.text

/** One episode of a series, with its summary when the source gives one. */
data class Episode(val title: String, val summary: String? = null)

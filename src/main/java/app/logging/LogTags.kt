package app.logging

/** The tags of the app's loggers: a tagged logger prefixes its rows with the tag. */
object LogTags {
    const val FAVOURITES = "Favourites"

    fun withTag(logger: DispatchLogger, tag: String): DispatchLogger = DispatchLogger(logger, tag)
}

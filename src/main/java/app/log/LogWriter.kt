package app.log

/** Where log rows go: a row's time (epoch milliseconds), level, text and tag, or an error. */
interface LogWriter {
    fun log(time: Long, level: Int, text: String, tag: String)

    fun logError(level: Int, tag: String, throwable: Throwable)
}

package app.log

import android.util.Log

/** A [LogWriter] the app's code logs through: rows stamped now, under a tag. */
interface Logger : LogWriter {
    fun logMessage(text: String, level: Int = Log.INFO, tag: String = "") = log(System.currentTimeMillis(), level, text, tag)

    fun log(text: String, level: Int) = logMessage(text, level)

    fun logError(throwable: Throwable, level: Int) = logError(level, "", throwable)

    /** Rows to the platform log (logcat), under "M3U" where a row has no tag. */
    object Platform : Logger {
        override fun log(time: Long, level: Int, text: String, tag: String) {
            Log.println(level, tag.ifEmpty { "M3U" }, text)
        }

        override fun logError(level: Int, tag: String, throwable: Throwable) {
            Log.println(level, tag.ifEmpty { "M3U" }, throwable.stackTraceToString())
        }
    }
}

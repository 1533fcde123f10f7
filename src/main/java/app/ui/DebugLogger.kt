package app.ui

import android.util.Log

/**
 * The app's log lines: a message's text and a detail (often an exception's message, maybe null)
 * under a tag.
 */
object DebugLogger {
    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun log(message: String, detail: String?, tag: String) {
        Log.d(tag, message + detail)
    }

    @JvmStatic
    fun logWithTag(message: String, detail: String?, tag: String) {
        Log.i(tag, message + detail)
    }

    @JvmStatic
    fun warn(message: String, detail: String?, tag: String) {
        Log.w(tag, message + detail)
    }

    @JvmStatic
    fun logError(message: String, detail: String?, tag: String) {
        Log.e(tag, message + detail)
    }

    @JvmStatic
    fun error(message: String, detail: String?, tag: String) = logError(message, detail, tag)

    /** The three parts as one text. */
    @JvmStatic
    fun message(start: String, middle: String?, end: String): String = start + middle + end
}

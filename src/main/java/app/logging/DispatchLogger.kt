/*
 * Routes log calls in one of two modes chosen by the constructor used: mode 0 sends messages to a
 * Messager and error details to a second logger, while mode 1 prefixes the text and forwards it to
 * a LogWriter.
 */
package app.logging

import app.log.LogWriter
import app.log.Logger
import app.media.playback.Messager
import app.ui.text.DynamicText

import java.util.Locale
import kotlin.time.Duration.Companion.seconds

/**
 * Logger that either hands messages to a [Messager] (reporting errors through a second logger)
 * or prefixes them and passes them on to a [LogWriter].
 */
class DispatchLogger : Logger {
    /**
     * 0 is set by the Messager constructor and 1 by the LogWriter constructor; log and logError
     * treat any value other than 0 as mode 1.
     */
    val mode: Int
    /**
     * This holds the Messager in mode 0 and the LogWriter in mode 1, while extra holds the second
     * Logger or the prefix string respectively.
     */
    val sink: Any
    val extra: Any

    constructor(messager: Messager, logger: Logger) {
        mode = 0
        sink = messager
        extra = logger
    }

    constructor(writer: LogWriter, prefix: String) {
        mode = 1
        sink = writer
        extra = prefix
    }

    override fun log(time: Long, level: Int, text: String, tag: String) {
        when (mode) {
            0 -> {
                // Only a lowercase first character is changed, e.g. "saved" becomes "Saved".
                val capitalized = text.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString()
                }
                (sink as Messager).send(DynamicText(capitalized, level, tag, 2, 3.seconds))
            }
            else -> {
                val prefixed = (extra as String) + ": " + text
                (sink as LogWriter).log(time, level, prefixed, tag)
            }
        }
    }

    override fun logError(level: Int, tag: String, throwable: Throwable) {
        when (mode) {
            0 -> {
                val stackTrace = throwable.stackTraceToString()
                val message = throwable.message
                if (message != null) {
                    // The bare message goes to this logger's own logMessage, while the message and
                    // stack trace together go to the second logger.
                    logMessage(message)
                }
                val details = ("\n            " + throwable.message + "\n            " + stackTrace
                        + "\n            =====\n            ").trimIndent()
                (extra as Logger).logMessage(details, level, tag)
            }
            else -> {
                // The prefix becomes the message of a wrapper whose cause is the original
                // throwable.
                val wrapped = RuntimeException(extra as String, throwable)
                (sink as LogWriter).logError(level, tag, wrapped)
            }
        }
    }
}

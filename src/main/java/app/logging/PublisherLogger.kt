package app.logging

import app.di.Publisher
import app.log.Logger

/**
 * Logger holding a [Publisher]; neither method passes anything on.
 */
class PublisherLogger(val publisher: Publisher) : Logger {
    /**
     * Calls return without effect whatever the level, tag or text.
     */
    override fun log(time: Long, level: Int, text: String, tag: String) {
    }

    override fun logError(level: Int, tag: String, throwable: Throwable) {
    }
}

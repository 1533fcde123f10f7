/*
 * Holds one stream as a Session; both methods lock on this instance, so close and getStream never
 * run at the same time.
 */
package app.resource

import app.config.Config
import app.util.closeQuietly

internal class ClosableStream(private val stream: Pa.j_2?, private val streamFactory: s9.a_2, override val config: Config) : Session() {

    private var closed: Boolean = false

    @Synchronized
    override fun close() {
        closed = true
        stream?.closeQuietly()
    }

    @Synchronized
    override fun getStream(): Pa.j_2 {
        // Once close has run, this throws IllegalStateException.
        check(!closed) { "closed" }
        return stream!!
    }
}

/*
 * One untyped field, conn, and one flag, writable, serve several roles, and the constructor used
 * decides which one applies. The roles are a socket connection for HTTP, a flag array for building
 * a BooleanSet, a pending-text buffer for tokens, a direction algorithm for right-to-left checks,
 * and a ByteWriter for print calls. Each method casts conn to the type it needs, so calling it on
 * an instance set up for another role fails with an exception. For HTTP, get builds a request and
 * execute reuses or opens a socket through connect. readResponse writes the request and reads the
 * headers, and redirects are followed on fresh instances.
 */
package app.net

import android.util.SparseBooleanArray
import bidi.DirectionAlgorithm
import checks.Checks
import common.BooleanSet
import common.Buffer
import listeners.Lifecycle
import listeners.Sink
import message.Headers
import protocol.Defaults
import protocol.RequestLine
import protocol.ResponseLine
import protocol.Status
import app.core.HttpRequestHolder
import results.HttpResult
import app.host.ComposeHelpers
import tokens.BlankToken
import tokens.IndentToken
import tokens.LineBreakToken
import tokens.SourcePosition
import tokens.TextToken
import tokens.Token
import transport.SocketConnection
import values.Constants
import writer.ByteWriter

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URL

/** HTTP client. */
class HttpConnection : Lifecycle, Sink {
    /**
     * Set by the constructors, replaced by connect and cleared by close; every method casts it to
     * the type it expects.
     */
    @JvmField
    var conn: Any? = null

    /**
     * Its meaning depends on the role: keep-alive for HTTP and listener forwarding, already built
     * for the flag array, blank mode for pending text, and the fallback answer for isRtl.
     */
    @JvmField
    var writable: Boolean = false

    /**
     * Wraps any given object with writable set to true.
     */
    constructor(value: Any?) {
        writable = true
        conn = value
    }

    /**
     * Leaves conn null, so the first execute opens a socket; execute follows redirects on
     * instances made this way with false.
     */
    constructor(writable: Boolean) {
        this.writable = writable
    }

    constructor(writable: Boolean, text: String?) {
        this.writable = writable
        conn = text
    }

    /**
     * Mode 5 prepares an empty flag array for add and build, and mode 7 stores the state returned
     * by ComposeHelpers.stateOf. Any other mode starts an empty text buffer in text mode rather
     * than blank mode.
     */
    constructor(mode: Int) {
        when (mode) {
            5 -> conn = SparseBooleanArray()
            7 -> conn = ComposeHelpers.stateOf(Constants.INITIAL)
            else -> {
                conn = StringBuilder()
                writable = false
            }
        }
    }

    /**
     * isRtl only needs the algorithm to be non-null before it scans; defaultIsRtl is returned when
     * no strong character decides.
     */
    constructor(algorithm: DirectionAlgorithm?, defaultIsRtl: Boolean) {
        conn = algorithm
        writable = defaultIsRtl
    }

    constructor()

    companion object {
        /** Sends the request over the connection and reads the response. */
        @JvmStatic
        fun readResponse(connection: SocketConnection, request: HttpRequestHolder): HttpResult {
            // The connection's output and input must be buffered streams or these casts fail; the
            // request is fully written before any reading.
            request.writeTo(connection.output as BufferedOutputStream)
            val input = connection.input as BufferedInputStream
            val responseLine = ResponseLine()
            responseLine.status = Status.HTTP_INVALID
            responseLine.code = 0
            responseLine.reason = ""
            responseLine.version = "HTTP/1.1"
            val response = Headers(responseLine, null)
            val result = HttpResult(20, responseLine, response)
            // get and execute later read the status from result.line and the headers from
            // result.message.
            response.read(input)
            return result
        }
    }

    fun onStart() {}

    fun onStop() {}

    fun add(flag: Int) {
        // Fails once build has set writable, so flags can only be added before building.
        Checks.checkState(!writable)
        (conn as SparseBooleanArray).append(flag, true)
    }

    fun addAll(other: BooleanSet) {
        // Only the keys of other are read, and each is added as true.
        for (i in 0 until other.flags.size()) {
            add(other.keyAt(i))
        }
    }

    fun build(): BooleanSet {
        Checks.checkState(!writable)
        // Marks the builder as used, so a second build or any later add fails the state check.
        writable = true
        return BooleanSet(conn as SparseBooleanArray)
    }

    /** Flushes pending text; blank-like tokens switch the pending text to blank mode. */
    fun onToken(token: Token?, position: SourcePosition?, offset: Int): Token? {
        // Any other token switches to text mode first, so pending text flushes as a TextToken. For
        // line breaks, blanks and indents the text is flushed in the current mode, and blank mode
        // is set only afterwards, which affects the next flush.
        if (token !is LineBreakToken && token !is BlankToken && token !is IndentToken) {
            writable = false
            return flushText(offset, position)
        }
        val text = flushText(offset, position)
        if (!writable) {
            writable = true
        }
        return text
    }

    /** Frees the current socket, if any. */
    fun close() {
        // conn must be a SocketConnection or null here. Close errors are ignored, and conn is
        // cleared either way, so the next execute connects again.
        val connection = conn as SocketConnection?
        if (connection != null) {
            val socket = connection.socket as Socket
            try {
                socket.close()
            } catch (e: IOException) {
            }
        }
        conn = null
    }

    fun flushText(offset: Int, position: SourcePosition?): Token? {
        val text = conn as StringBuilder
        // Returns null when nothing is pending. Otherwise the token is placed at position shifted
        // by offset and the buffer is emptied; position must be non-null whenever text is pending.
        if (text.length > 0) {
            val token: Token = if (writable) {
                BlankToken(position!!.shift(offset), text.toString())
            } else {
                TextToken(position!!.shift(offset), text.toString())
            }
            text.setLength(0)
            return token
        }
        return null
    }

    fun isWritable(): Boolean {
        return writable
    }

    /** Performs an HTTP GET request and returns the response. */
    @Throws(IOException::class)
    fun get(url: URL): HttpResult {
        val requestLine = RequestLine("GET", "", "HTTP/1.1")
        val message = Headers(requestLine, null)
        val request = HttpRequestHolder(requestLine, message)
        requestLine.method = "GET"
        request.setUrl(url)
        request.setHeader("User-Agent", Defaults.USER_AGENT)
        // Keep-alive is requested only while writable is set, and execute closes the socket
        // afterwards when it is not.
        request.setHeader("Connection", if (writable) "keep-alive" else "close")
        val result = execute(0, request)
        val status = (result.line as ResponseLine).status
        val response = result.message as Headers
        // Any final status other than HTTP_OK, including a redirect left unfollowed after two
        // hops, or a missing body raises IOException with the status line's description.
        if (status != Status.HTTP_OK || response.body() == null) {
            throw IOException(response.startLine.describe())
        }
        return result
    }

    @Synchronized
    override fun notifyStarted() {
        // Listener events reach the socket connection only while writable is set; notifyStarted,
        // notifyReset and notifyProgress are synchronized, while notifyStopped and notifyCompleted
        // are not.
        if (writable) {
            (conn as SocketConnection).notifyStarted()
        }
    }

    fun enable() {
        writable = true
    }

    override fun notifyStopped() {
        if (writable) {
            (conn as SocketConnection).notifyStopped()
        }
    }

    fun isRtl(sequence: CharSequence?, count: Int): Boolean {
        // count must lie between 0 and the sequence length, otherwise IllegalArgumentException is
        // thrown.
        if (sequence == null || count < 0 || sequence.length - count < 0) {
            throw IllegalArgumentException()
        }
        // With no algorithm the fallback flag is returned without scanning.
        if ((conn as DirectionAlgorithm?) == null) {
            return isWritable()
        }
        // First strong character decides: 0 = RTL, 1 = LTR, 2 = still unknown.
        var state = 2
        var i = 0
        while (i < count && state == 2) {
            state = when (Character.getDirectionality(sequence[i])) {
                Character.DIRECTIONALITY_LEFT_TO_RIGHT,
                Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING,
                Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE -> 1
                Character.DIRECTIONALITY_RIGHT_TO_LEFT,
                Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC,
                Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING,
                Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE -> 0
                else -> 2
            }
            i++
        }
        // Example: "12 abc" with count 6 passes the digits and the space, stops at 'a' with state
        // 1 and returns false. "123" stays at 2 and falls back to isWritable().
        if (state != 0) {
            if (state != 1) {
                return isWritable()
            }
            return false
        }
        return true
    }

    @Synchronized
    override fun notifyReset() {
        if (writable) {
            (conn as SocketConnection).notifyReset()
        }
    }

    fun disable() {
        writable = false
    }

    fun reset() {
        writable = false
    }

    /** Opens a new socket to the request's address and keeps it as the current connection. */
    @Throws(IOException::class)
    fun connect(request: HttpRequestHolder): SocketConnection {
        val socket = Socket()
        // The request must already carry an InetAddress; the port is taken from request.port.
        val address = request.address as InetAddress?
            ?: throw IllegalStateException("address must be set")
        val endpoint = InetSocketAddress(address, request.port)
        val timeout = Defaults.TIMEOUT
        // The same timeout bounds both the connect and each later read on the socket.
        socket.connect(endpoint, timeout)
        socket.soTimeout = timeout
        socket.localAddress
        val connection = SocketConnection(socket)
        // The new connection becomes the one execute can reuse for later requests.
        conn = connection
        return connection
    }

    /** Executes the request, following at most two redirects. */
    @Throws(IOException::class)
    fun execute(redirects: Int, request: HttpRequestHolder): HttpResult {
        // An existing connection is reused only if its socket is connected to the request's
        // address and port; otherwise it is closed and conn is cleared.
        val current = conn as SocketConnection?
        val socket = current?.socket as Socket?
        if (current == null || !socket!!.isConnected
            || socket.inetAddress != request.address as InetAddress? || socket.port != request.port
        ) {
            close()
        }
        // Any IOException, including one from the retry, closes the connection before it is
        // rethrown.
        var result: HttpResult = try {
            val connection = conn as SocketConnection?
            if (connection == null) {
                readResponse(connect(request), request)
            } else {
                try {
                    readResponse(connection, request)
                } catch (e: IOException) {
                    // The reused socket failed: retry once on a fresh connection without keep-alive.
                    writable = false
                    close()
                    readResponse(connect(request), request)
                }
            }
        } catch (e: IOException) {
            close()
            throw e
        }
        val response = result.message as Headers
        // After a successful exchange the socket stays open only if keep-alive is still on and the
        // response allows it.
        if (!writable || !response.isKeepAlive()) {
            close()
        }
        // Redirect statuses
        when ((result.line as ResponseLine).status.ordinal) {
            // Example: execute(0) gets a redirect and calls execute(1), which gets another and
            // calls execute(2); that third redirect response is returned as it is.
            11, 12, 13, 16 -> if (redirects < 2) {
                val location = response.headers.get("LOCATION")
                // An absent or empty Location leaves the redirect response as the result.
                if (location != null && location.length != 0) {
                    val previous = request.requestLine as RequestLine
                    // Method, URI and version are copied from the previous line, and the previous
                    // request's headers are passed in for the new message.
                    val requestLine = RequestLine(previous.method, previous.uri, previous.version)
                    val message = Headers(requestLine, request.message as Headers?)
                    val redirect = HttpRequestHolder(requestLine, message)
                    redirect.address = request.address as InetAddress?
                    redirect.port = request.port
                    // A relative Location is resolved against the original request's address, port and path.
                    redirect.setUrl(URL(URL("http", (request.address as InetAddress).hostAddress, request.port, previous.uri), location))
                    redirect.setHeader("Connection", "close")
                    // Each hop runs on a new instance with keep-alive off, so its socket closes
                    // after the response and this instance's connection is left alone.
                    result = HttpConnection(false).execute(redirects + 1, redirect)
                }
            }
        }
        return result
    }

    @Synchronized
    override fun notifyProgress(item: Buffer?, position: Long) {
        if (writable) {
            (conn as SocketConnection).notifyProgress(item, position)
        }
    }

    override fun notifyCompleted(item: Buffer?) {
        if (writable) {
            (conn as SocketConnection).notifyCompleted(item)
        }
    }

    /**
     * Byte, Int and Short are widened to Long and written with writeLong, while Char, String and
     * quoted text use their own ByteWriter methods; conn must be a ByteWriter.
     */
    fun print(v: Byte) {
        (conn as ByteWriter).writeLong(v.toLong())
    }

    fun print(v: Char) {
        (conn as ByteWriter).writeChar(v)
    }

    fun print(v: Int) {
        (conn as ByteWriter).writeLong(v.toLong())
    }

    fun print(v: Long) {
        (conn as ByteWriter).writeLong(v)
    }

    fun print(v: String) {
        (conn as ByteWriter).write(v)
    }

    fun print(v: Short) {
        (conn as ByteWriter).writeLong(v.toLong())
    }

    /**
     * How the value is quoted is left entirely to writeQuoted.
     */
    fun printQuoted(value: String) {
        (conn as ByteWriter).writeQuoted(value)
    }
}

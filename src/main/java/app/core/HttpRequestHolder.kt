/*
 * Packs several unrelated roles into one object with four general slots (key, value, delegate,
 * count) whose meaning is fixed by the constructor that ran. It acts as an HTTP request wrapper
 * over an HttpMessageImpl, a chained scope lookup, an RTSP Basic or Digest authorization builder,
 * an HMAC tag function backed by a per-thread Mac, and a cache-backed DataSource factory. It also
 * serves as a reference-counted owner of a HandlerThread and as a saved navigation entry. Each
 * method assumes the slots were filled by the matching constructor and casts them unchecked, so
 * calling a method meant for another role fails with ClassCastException or NullPointerException.
 */
package app.core

import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.HandlerThread
import android.util.Base64
import app.cache.Cache
import app.cache.CacheDataSink
import app.cache.CacheDataSource
import app.checks.Assertions
import app.ui.DebugLogger
import app.crypto.MacFunction
import app.datasource.DataSource
import app.datasource.DataSourceFactory
import app.datasource.FileDataSourceFactory
import app.http.HttpMessage
import app.http.RequestLine
import app.lang.ScopeEntry
import app.lang.ScopeKey
import app.lang.Strings
import app.mac.MacThreadLocal
import app.media.ParserException
import app.message.HttpMessageImpl
import app.navigation3.BackStackEntry
import app.network.UpstreamDataSourceFactory
import app.rtsp.RtspAuthUserInfo
import app.rtsp.RtspMessageChannel
import app.rtsp.RtspMessageUtil
import app.savedstate.SavedStateErrors
import app.state.SavedStateReader
import app.support.BundleHelper
import app.support.TaskHelper
import app.utils.Util
import config.Helpers
import java.io.IOException
import java.io.OutputStream
import java.io.Serializable
import java.net.InetAddress
import java.net.URL
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class HttpRequestHolder : MacFunction, DataSourceFactory, HttpMessage {

    /**
     * Among the methods, only toString reads kind, where 8 selects the HTTP message text; the
     * other methods rely on the slot contents alone.
     */
    val kind: Int
    var key: Any? = null
    var value: Any? = null
    var delegate: Any? = null
    var count: Int = 0

    constructor(
        count: Int,
        kind: Int,
        key: Any?,
        value: Any?,
        delegate: Any?
    ) {
        this.kind = kind
        this.count = count
        this.key = key
        this.value = value
        this.delegate = delegate
    }

    constructor(key: Any?, count: Int, value: Serializable?, delegate: Any?, kind: Int) {
        this.kind = kind
        this.key = key
        this.count = count
        this.value = value
        this.delegate = delegate
    }

    constructor(requestLine: RequestLine?, message: HttpMessageImpl?) {
        this.kind = 8
        this.value = requestLine
        this.delegate = message
    }

    /**
     * Only kind 9 sets up state here: key gets a fresh object that release can synchronize on, and
     * the other slots start empty with count 0; every other kind leaves the defaults.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            9 -> {
                key = Any()
                value = null
                delegate = null
                count = 0
            }
            else -> {
            }
        }
    }

    override fun writeTo(outputStream: OutputStream) {
        (delegate as HttpMessageImpl).writeTo(outputStream)
    }

    /**
     * Walks the chain recursively: it returns this node's value when key equals the target,
     * otherwise asks the next node in delegate, and returns null when the chain ends without a
     * match.
     */
    fun find(target: ScopeKey?): Any? {
        return if ((key as ScopeKey).equals(target)) {
            value as ScopeEntry?
        } else {
            (delegate as HttpRequestHolder?)?.find(target)
        }
    }

    // count selects the scheme: 1 = Basic, 2 = Digest.
    @Throws(ParserException::class)
    fun buildAuthorization(userInfo: RtspAuthUserInfo, uri: Uri, method: Int): String {
        // For Digest, response = hex MD5(HA1 + ":" + nonce + ":" + HA2), where HA1 = hex
        // MD5(username:realm:password) and HA2 = hex MD5(method:uri), all encoded with the channel
        // charset.
        val scheme = count
        if (scheme != 1) {
            if (scheme != 2) {
                // Any count other than 1 or 2 is rejected as a ParserException wrapping
                // UnsupportedOperationException.
                throw ParserException(null, UnsupportedOperationException(), false, 4)
            }
            val nonce = value as String
            val realm = key as String
            val response: String
            try {
                // One MessageDigest serves all three hashes; digest() resets it after each call,
                // so the inputs do not mix.
                val digest = MessageDigest.getInstance("MD5")
                val methodName = RtspMessageUtil.toMethodString(method)
                val credentials = "${userInfo.username}:$realm:${userInfo.password}"
                val charset = RtspMessageChannel.CHARSET
                response = Util.toHexString(
                    digest.digest(
                        (Util.toHexString(digest.digest(credentials.toByteArray(charset))) + ":" + nonce + ":" +
                            Util.toHexString(digest.digest("$methodName:$uri".toByteArray(charset))))
                            .toByteArray(charset)
                    )
                )
            } catch (e: NoSuchAlgorithmException) {
                throw ParserException(null, e, false, 4)
            }
            val opaque = delegate as String
            // An empty opaque is left out of the header; otherwise it is appended as a sixth
            // field.
            if (opaque.isEmpty()) {
                return String.format(
                    Locale.US,
                    "Digest username=\"%s\", realm=\"%s\", nonce=\"%s\", uri=\"%s\", response=\"%s\"",
                    userInfo.username, realm, nonce, uri, response
                )
            }
            return String.format(
                Locale.US,
                "Digest username=\"%s\", realm=\"%s\", nonce=\"%s\", uri=\"%s\", response=\"%s\", opaque=\"%s\"",
                userInfo.username, realm, nonce, uri, response, opaque
            )
        }
        // Basic credentials are username:password in the channel charset, Base64-encoded with
        // Android's default flags.
        val encoded = Base64.encodeToString(
            "${userInfo.username}:${userInfo.password}".toByteArray(RtspMessageChannel.CHARSET),
            0
        )
        return Strings.concat("Basic ", encoded)
    }

    @Throws(InvalidAlgorithmParameterException::class)
    override fun compute(length: Int, aad: ByteArray?): ByteArray {
        // count holds the algorithm's full tag length in bytes, and shorter requests are
        // truncated; e.g. with HMACSHA256 (count 32), a length of 16 returns the first 16 bytes
        // and 33 throws.
        if (length > count) {
            throw InvalidAlgorithmParameterException("tag size too big")
        }
        // Each thread gets its own Mac from the thread-local; doFinal also resets it for the next
        // call.
        val mac = key as MacThreadLocal
        (mac.get() as Mac).update(aad)
        return Arrays.copyOf((mac.get() as Mac).doFinal(), length)
    }

    override fun getHeader(type: String?): String? {
        return (delegate as HttpMessageImpl).headers.get(type)
    }

    /**
     * With no upstream factory, both upstream and sink are passed as null, so the CacheDataSource
     * gets no write path into the cache; count is passed as its flags.
     */
    override fun createDataSource(): DataSource {
        val upstreamFactory = delegate as UpstreamDataSourceFactory?
        val upstream = upstreamFactory?.createDataSource()
        val flags = count
        val cache = key as Cache
        val sink = if (upstream != null) CacheDataSink(cache) else null
        return CacheDataSource(cache, upstream, (value as FileDataSourceFactory).createDataSource(), sink, flags)
    }

    /**
     * Maps count 2 to 2048 and 3 to 512; every other count gives 0.
     */
    fun getBufferSize(): Int {
        return when (count) {
            2 -> 2048
            3 -> 512
            else -> 0
        }
    }

    /**
     * Reference-counted teardown guarded by the object in key: checkState rejects a count already
     * at 0, and only the call that brings it to 0 quits the HandlerThread and clears delegate and
     * value.
     */
    fun release() {
        synchronized(key!!) {
            Assertions.checkState(count > 0)
            count--

            if (count == 0) {
                (delegate as HandlerThread?)?.also {
                    it.quit()
                    delegate = null
                    value = null
                }
            }
        }
    }

    override fun setHeader(key: String?, value: String) {
        (delegate as HttpMessageImpl).setHeader(key, value)
    }

    @Throws(IOException::class)
    fun connect(url: URL) {
        // Only plain http is accepted; https and any other scheme fail here, before any name
        // lookup.
        if (url.protocol != "http") {
            throw IOException("unsupported protocol." + url.protocol)
        }

        // Resolves the host now, which can block on a name lookup and throws UnknownHostException
        // for an unknown host.
        key = InetAddress.getByName(url.host)

        if (url.port > 65535) {
            throw IOException("port number is too large. port=" + url.port)
        }

        count = if (url.port < 0) 80 else url.port

        (value as RequestLine).uri = url.file

        val address = key as InetAddress?

        if (address != null) {
            // The HOST header gets the address and port as formatted by TaskHelper; if that yields
            // null, the method throws IllegalStateException.
            val hostname = TaskHelper.toHostString(address, count)
            if (hostname != null) {
                setHeader("HOST", hostname)
                return
            }
        }
        throw IllegalStateException("address must be set")
    }

    constructor(
        type: Int,
        name: String?,
        count: Int,
        list: ArrayList<*>?,
        data: ByteArray?
    ) {
        this.kind = 10
        this.key = name
        this.count = count
        // The list is wrapped read-only so callers cannot change it through value; a null list
        // becomes the shared empty list.
        this.value = if (list == null) Collections.EMPTY_LIST else Collections.unmodifiableList(list)
        this.delegate = data
    }

    override fun toString(): String {
        return when (kind) {
            8 -> (delegate as HttpMessageImpl).toString()
            else -> super.toString()
        }
    }

    constructor(f: Helpers) {
        this.kind = 0
        val context = f.context as Context
        key = context
        // Keeps the context in key and its notification service in value.
        value = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        count = 2131231093
    }

    constructor(state: Bundle) {
        this.kind = 2
        // A missing id is reported and then fails with NullPointerException; the remaining keys
        // are read through SavedStateReader.
        val id = state.getString("nav-entry-state:id")
        if (id == null) {
            SavedStateErrors.missingKey("nav-entry-state:id")
            throw NullPointerException()
        }
        key = id
        count = SavedStateReader.getInt("nav-entry-state:destination-id", state)
        value = SavedStateReader.getBundle("nav-entry-state:args", state)
        delegate = SavedStateReader.getBundle("nav-entry-state:saved-state", state)
    }

    /**
     * Captures the entry's id, destination and arguments, and has its saved-state controller write
     * into a fresh bundle held in delegate, the same layout the Bundle constructor reads back.
     */
    constructor(
        entry: BackStackEntry,
        destinationId: Int
    ) {
        this.kind = 2
        key = entry.id
        count = destinationId
        val y = entry.state
        value = y.arguments()
        val bundle = BundleHelper.bundleOf()
        delegate = bundle
        y.savedStateController.performSave(bundle)
    }

    @Throws(GeneralSecurityException::class)
    constructor(
        keySpec: SecretKeySpec,
        algorithm: String
    ) {
        this.kind = 5
        // The thread-local receives this object and is stored before the checks below, so it is in
        // key even though those checks can still throw.
        val local = MacThreadLocal(this)
        key = local
        // Construction fails with a GeneralSecurityException when DebugLogger.isCompatible(2) is
        // false.
        if (!DebugLogger.isCompatible(2)) {
            throw GeneralSecurityException(
                "Can not use HMAC in FIPS-mode, as BoringCrypto module is not available."
            )
        }
        value = algorithm
        delegate = keySpec
        // Keys shorter than 16 bytes are rejected; e.g. a 16-byte key passes and a 15-byte key
        // throws.
        if (keySpec.encoded.size < 16) {
            throw InvalidAlgorithmParameterException("key size too small, need at least 16 bytes")
        }
        // Maximum tag length in bytes for the chosen algorithm.
        when (algorithm) {
            "HMACSHA1" -> count = 20
            "HMACSHA224" -> count = 28
            "HMACSHA256" -> count = 32
            "HMACSHA384" -> count = 48
            "HMACSHA512" -> count = 64
            else -> throw NoSuchAlgorithmException("unknown Hmac algorithm: $algorithm")
        }
        // Called last, after value, delegate and count are set; compute later reads from the same
        // thread-local.
        local.get()
    }
}

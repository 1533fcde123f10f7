/*
 * Streams a Ktor request body into target and returns the number of bytes copied. Missing parent
 * directories are created first. The file is then opened, which truncates any existing content,
 * before the body is received. If there is no body, the exception is thrown with target already
 * created and empty.
 */
package app.media.playback

import io.ktor.server.plugins.CannotTransformContentToTypeException
import io.ktor.server.request.receiveNullable
import io.ktor.server.routing.RoutingCall
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlin.reflect.typeOf

class RequestBodyWriter(private val target: File, private val call: RoutingCall) {
    suspend fun write(): Long {
        target.parentFile?.mkdirs()
        return FileOutputStream(target).use {
            val input = call.receiveNullable<InputStream>() ?: throw CannotTransformContentToTypeException(typeOf<InputStream>())
            input.copyTo(it)
        }
    }
}

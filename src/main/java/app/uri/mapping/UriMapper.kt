/*
 * Converts loosely typed input according to the integer type: a byte array becomes a ByteBuffer, a
 * Uri becomes a File, a holder yields its value, and a resource id or a resource name URI becomes
 * an id-based android.resource Uri. Any other type parses a String. Each branch casts data
 * unchecked, so mismatched input throws ClassCastException, and branches return null when the
 * input does not apply.
 */
package app.uri.mapping

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import app.net.UriHolder
import app.request.Metadata
import app.uri.UriUtils
import java.io.File
import java.nio.ByteBuffer

// One mapper per input kind; [type] selects which conversion map() performs.
class UriMapper(val type: Int) {

    fun map(data: Any, options: Metadata): Any? = when (type) {
        // wrap shares the array rather than copying it, so later changes to the array show through
        // the buffer.
        0 -> ByteBuffer.wrap(data as ByteArray)

        1 -> {
            val uri = data as Uri
            var mapped: Any? = null
            // Asset URIs and URIs with a scheme other than file yield null, while a URI with no
            // scheme is handled like a file URI.
            if (!UriUtils.isAssetUri(uri)) {
                val scheme = uri.scheme
                if (scheme != null && scheme != "file") {
                    // скипаем не-file uri
                } else {
                    val path = uri.path
                    val isAbsolutePath = (path ?: "").startsWith('/')

                    if (isAbsolutePath && uri.pathSegments.firstOrNull() != null) {
                        // Only scheme-less URIs reach here, so the whole URI string is used as the
                        // file path.
                        if (uri.scheme != "file") {
                            mapped = File(uri.toString())
                        } else {
                            val pathStr = uri.path
                            if (pathStr != null) {
                                mapped = File(pathStr)
                            }
                        }
                    }
                }
            }
            mapped
        }

        2 -> (data as UriHolder).value

        3 -> {
            val ctx = options.context
            val id = (data as Number).toInt()

            // An id unknown to the app's resources yields null instead of propagating
            // NotFoundException.
            val entryName = try {
                ctx.resources.getResourceEntryName(id)
            } catch (e: Resources.NotFoundException) {
                null
            }

            if (entryName == null) {
                null
            } else {
                Uri.parse(
                    ContentResolver.SCHEME_ANDROID_RESOURCE +
                            "://${ctx.packageName}/$id"
                )
            }
        }

        4 -> {
            val uri = data as Uri
            if (uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
                val authority = uri.authority
                // Only the name form package/type/name is resolved, and an id-form URI has one
                // segment, so it returns null.
                if (!authority.isNullOrBlank() && uri.pathSegments.size == 2) {
                    val pkgName = uri.authority ?: ""
                    // An uninstalled package makes this call throw, and that exception is not
                    // caught.
                    val resources = options.context.packageManager.getResourcesForApplication(pkgName)
                    val pathSegments = uri.pathSegments
                    val resType = pathSegments[0]
                    val name = pathSegments[1]
                    val id = resources.getIdentifier(name, resType, pkgName)

                    // getIdentifier returns 0 for an unknown name, which is raised as
                    // IllegalStateException rather than returned as null.
                    if (id != 0) {
                        Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$pkgName/$id")
                    } else {
                        error("Invalid android.resource URI: $uri")
                    }
                } else null
            } else null
        }

        else -> Uri.parse(data as String)
    }
}

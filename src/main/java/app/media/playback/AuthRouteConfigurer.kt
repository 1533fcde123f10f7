/*
 * Serves a small WebDAV-style file service over Ktor, rooted at owner.root.value. configureBasic
 * registers a basic-auth provider named "webdav" that checks credentials with
 * CredentialsValidator(owner), and configureRoutes wraps one catch-all route in
 * authenticate("webdav"), so the shared name is what links the two and the provider must be
 * installed for the routes to use it. Each request turns its path segments into a File under root
 * and answers 403 if the canonical path leaves root. It then handles GET, PROPFIND, PUT, DELETE
 * and MKCOL, and answers 405 for any other method.
 */
package app.media.playback

import app.auth.CredentialsValidator
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.server.auth.AuthenticationConfig
import io.ktor.server.auth.authenticate
import io.ktor.server.auth.basic
import io.ktor.server.response.respond
import io.ktor.server.response.respondFile
import io.ktor.server.response.respondText
import io.ktor.server.routing.Routing
import io.ktor.server.routing.route
import java.io.File
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale

class AuthRouteConfigurer(val owner: AuthProvider) {

    /**
     * Both sides are canonicalized, so "..", "." and symlinks are resolved first; Path.startsWith
     * compares whole name elements, so "/data/rootx" is not inside "/data/root".
     */
    private fun isInsideRoot(target: File): Boolean {
        val base = owner.root.value.canonicalFile.toPath()
        return target.canonicalFile.toPath().startsWith(base)
    }

    /**
     * Locale.US keeps day and month names in English whatever the device locale; for example, 0
     * millis gives "Thu, 01 Jan 1970 00:00:00 GMT".
     */
    private fun httpDate(millis: Long): String =
        DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
            .format(Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC))

    fun configureBasic(authentication: AuthenticationConfig) {
        authentication.basic("webdav") {
            realm = "WebDAV Server"
            validate(CredentialsValidator(owner))
        }
    }

    fun configureRoutes(routing: Routing) {
        routing.authenticate("webdav") {
            route("/{path...}") {
                handle {
                    // The tailcard parameter yields the segments, which are joined back with "/";
                    // with no segments the path is "", so target is root itself.
                    val rawPath = call.parameters.getAll("path")?.joinToString("/") ?: ""
                    val target = File(owner.root.value, rawPath)
                    // This runs before the method dispatch, so every method, including PUT, DELETE
                    // and MKCOL, gets the same containment check.
                    if (!isInsideRoot(target)) {
                        call.respond(HttpStatusCode.Forbidden)
                        return@handle
                    }

                    when (call.request.local.method) {

                        HttpMethod.Get -> {
                            if (!target.exists()) {
                                call.respond(HttpStatusCode.NotFound)
                            } else if (target.isDirectory) {
                                call.response.status(HttpStatusCode.Forbidden)
                                call.respond("Cannot GET a directory")
                            } else {
                                call.respondFile(target)
                            }
                        }

                        HttpMethod("PROPFIND") -> {
                            if (!target.exists()) {
                                call.respond(HttpStatusCode.NotFound)
                            } else {
                                // A missing Depth header is treated as "1", and any value other
                                // than "0", such as "infinity", lists only one level: the children
                                // plus the target itself; listFiles returns null for a plain file,
                                // so a file yields just itself.
                                val depth = call.request.headers["Depth"] ?: "1"
                                val files = if (depth == "0") listOf(target)
                                            else (target.listFiles()?.toList() ?: emptyList()).plus(listOf(target))

                                val xml = buildString {
                                    appendLine("""<?xml version="1.0" encoding="utf-8" ?>""")
                                    appendLine("""<d:multistatus xmlns:d="DAV:">""")

                                    for (file in files) {
                                        // The href is the absolute path with root's absolute path
                                        // stripped, a leading "/" forced and &, < and > escaped;
                                        // with root /data/root, /data/root/a&b.txt gives
                                        // "/a&amp;b.txt", and root itself gives "/".
                                        val href = file.absolutePath
                                            .let { p -> p.removePrefix(owner.root.value.absolutePath) }
                                            .let { p -> if (!p.startsWith("/")) "/$p" else p }
                                            .let { p -> p.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") }

                                        appendLine("  <d:response>")
                                        appendLine("    <d:href>$href</d:href>")
                                        appendLine("    <d:propstat>")
                                        appendLine("      <d:prop>")

                                        // Directories are marked as collections and carry no
                                        // length; files have an empty resourcetype and report
                                        // their size in bytes.
                                        if (file.isDirectory) {
                                            appendLine("        <d:resourcetype><d:collection/></d:resourcetype>")
                                        } else {
                                            appendLine("        <d:resourcetype/>")
                                            appendLine("        <d:getcontentlength>${file.length()}</d:getcontentlength>")
                                        }

                                        // lastModified() is written as an HTTP date in GMT.
                                        appendLine("        <d:getlastmodified>${httpDate(file.lastModified())}</d:getlastmodified>")
                                        appendLine("      </d:prop>")
                                        appendLine("      <d:status>HTTP/1.1 200 OK</d:status>")
                                        appendLine("    </d:propstat>")
                                        appendLine("  </d:response>")
                                    }

                                    append("</d:multistatus>")
                                }
                                // The body is sent with status 207 Multi-Status, even though every
                                // entry reports 200.
                                call.respondText(xml, ContentType.Text.Xml, HttpStatusCode.MultiStatus)
                            }
                        }

                        HttpMethod.Put -> {
                            // owner writes the file and sends the response itself.
                            owner.storeRequestBody(target, call)
                        }

                        HttpMethod.Delete -> {
                            // Deleting root itself is refused; the check compares canonical files,
                            // so "." or "a/.." also count as root.
                            if (target.canonicalFile == owner.root.value.canonicalFile) {
                                call.respond(HttpStatusCode.Forbidden)
                            } else if (target.exists()) {
                                // walkBottomUp yields children before their parents, so each
                                // directory is empty by the time it is deleted; toList().map tries
                                // every entry even after a failure, and an entry that is already
                                // gone counts as success.
                                val deleted = target.walkBottomUp()
                                    .toList()
                                    .map { it.delete() || !it.exists() }
                                    .all { it }

                                if (deleted) call.respond(HttpStatusCode.NoContent)
                                else call.respond(HttpStatusCode.InternalServerError)
                            } else {
                                call.respond(HttpStatusCode.NotFound)
                            }
                        }

                        // MKCOL
                        HttpMethod("MKCOL") -> {
                            // An existing file or directory gives 405; mkdirs also creates missing
                            // parents, and it returns false on failure, which gives 500.
                            if (target.exists()) {
                                call.respond(HttpStatusCode.MethodNotAllowed)
                            } else {
                                if (target.mkdirs()) call.respond(HttpStatusCode.Created)
                                else call.respond(HttpStatusCode.InternalServerError)
                            }
                        }

                        else -> call.respond(HttpStatusCode.MethodNotAllowed)
                    }
                }
            }
        }
    }
}

/*
 * Copies the content at uri into a cache file and sends it as a multipart upload with the saved
 * credentials, sequence as ticketId, a video-or-image label and an admin flag. upload works out
 * the extension and MIME type, writes the temporary copy, calls autoUpdateApi, and then deletes
 * the copy. Any exception is logged and returns false, so true means only that the upload call
 * returned without throwing.
 */
package app.playlist

import android.content.ContentResolver
import android.net.Uri
import android.webkit.MimeTypeMap
import app.ui.DebugLogger
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class TicketUploader(
    private val remote: PlaylistSyncRepository,
    private val uri: Uri,
    private val sequence: Int,
    private val enabled: Boolean,
) {
    suspend fun upload(): Boolean {
        return try {
            val (email, password) = PlaylistSyncRepository.readSavedCredentials(remote)
            val contentResolver = remote.context.contentResolver
            // File URIs take the extension from their path. Other URIs take it from the URI
            // string, which can yield an empty extension.
            val extension = if (uri.scheme == ContentResolver.SCHEME_FILE) {
                File(uri.path!!).extension.lowercase(Locale.ROOT)
            } else {
                MimeTypeMap.getFileExtensionFromUrl(uri.toString()).lowercase(Locale.ROOT)
            }
            // The resolver's type is tried first, then the extension's mapped type, then a generic
            // binary type.
            val type = contentResolver.getType(uri)
                ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                ?: "application/octet-stream"

            // Anything not recognised as video is labelled image, e.g. application/pdf is sent as
            // "image".
            val mediaType = if (type.startsWith("video/") || extension == "mp4" || extension == "mkv") "video" else "image"

            // An empty extension falls back to ".dat".
            val fileName = "ticket_${System.currentTimeMillis()}.${extension.ifEmpty { "dat" }}"
            val file = File(remote.context.cacheDir, fileName)

            try {
                contentResolver.openInputStream(uri)?.use { input ->
                    FileOutputStream(file).use { output ->
                        input.copyTo(output)
                    }
                }

                val requestFile = file.asRequestBody(type.toMediaTypeOrNull())
                val filePart = MultipartBody.Part.createFormData("file", file.name, requestFile)

                remote.autoUpdateApi.uploadTicketFile(
                    email = email.toRequestBody(ContentTypes.textType),
                    password = password.toRequestBody(ContentTypes.textType),
                    ticketId = sequence.toString().toRequestBody(ContentTypes.textType),
                    type = mediaType.toRequestBody(ContentTypes.textType),
                    isAdmin = (if (enabled) "1" else "0").toRequestBody(ContentTypes.textType),
                    file = filePart
                )
            } finally {
                // The cache copy is removed even when the upload throws, and the exception then
                // reaches the outer catch.
                file.delete()
            }
            true
        } catch (e: Exception) {
            DebugLogger.log("Failed to upload ticket file: ", e.message, "TICKET_DEBUG")
            false
        }
    }
}

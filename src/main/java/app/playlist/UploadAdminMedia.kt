/*
 * Uploads the content behind a Uri to the panel as a multipart "file" part together with a
 * plain-text key. The content is first copied into a cache-directory file named after the Uri's
 * display name. That file is deleted after the upload call, even if the call throws. False means
 * there is no token or a logged exception occurred.
 */
package app.playlist

import android.net.Uri
import app.support.DisplayNames
import app.ui.DebugLogger
import java.io.File
import java.io.FileOutputStream
import okhttp3.MultipartBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun AppContainer.uploadAdminMedia(mediaUri: Uri, key: String): Boolean {
    return try {
        val token = preferences.readToken() ?: return false
        val localDir = context.cacheDir
        val resolver = context.contentResolver
        // Only the last path segment of the display name is kept, and empty, "." and ".." are
        // rejected, so the copy lands directly in the cache directory; for example, "a/b/clip.mp4"
        // becomes "clip.mp4" and ".." becomes "upload_temp".
        val fileName = DisplayNames.displayName(mediaUri, resolver)
            ?.let { File(it).name }
            ?.takeIf { it.isNotEmpty() && it != "." && it != ".." }
            ?: "upload_temp"
        val localFile = File(localDir, fileName)

        val stream = resolver.openInputStream(mediaUri)
        stream?.use { source ->
            FileOutputStream(localFile).use { dest ->
                source.copyTo(dest)
            }
        }

        val mimeType = context.contentResolver.getType(mediaUri) ?: "application/octet-stream"
        val reqBody = localFile.asRequestBody(mimeType.toMediaType())
        val multipart = MultipartBody.Part.createFormData("file", localFile.name, reqBody)

        val keyBody = key.toRequestBody(ContentTypes.textType)
        try {
            autoUpdateApi.uploadPanelMedia(token, keyBody, multipart)
        } finally {
            localFile.delete()
        }
        true
    } catch (e: Exception) {
        DebugLogger.log("Failed to upload admin media: ", e.message, "ADMIN_DEBUG")
        false
    }
}

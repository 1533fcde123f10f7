/*
 * Uploads a profile photo by copying the Uri's content into a cache file and sending it with the
 * saved email and password. The copy is wrapped as the multipart "photo" part using the resolver's
 * MIME type, or image/jpeg when that type is unknown. Returns true when the API call completes and
 * false, after logging, on any exception.
 */
package app.playlist

import android.content.ContentResolver
import android.net.Uri
import android.webkit.MimeTypeMap
import app.ui.DebugLogger
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

class UploadProfilePhoto(
    private val repository: PlaylistSyncRepository,
    private val uri: Uri
) {
    suspend operator fun invoke(): Boolean {
        try {
            val creds = repository.readSavedCredentials()
            val context = repository.context
            val contentResolver: ContentResolver = context.contentResolver

            val ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            val mimeType = contentResolver.getType(uri) ?: "image/jpeg"

            // The fixed name means each upload overwrites the previous copy, and a URL with no
            // extension gives profile_upload.jpg.
            val tempFileName = "profile_upload.${ext.ifEmpty { "jpg" }}"
            val file = File(context.cacheDir, tempFileName)

            contentResolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { output -> input.copyTo(output) }
            }

            val requestFile = file.asRequestBody(mimeType.toMediaTypeOrNull())
            val body = MultipartBody.Part.createFormData("photo", file.name, requestFile)

            val emailPart = creds.email.toRequestBody(ContentTypes.textType)
            val passPart = creds.password.toRequestBody(ContentTypes.textType)

            repository.autoUpdateApi.uploadProfilePhoto(emailPart, passPart, body)
            file.delete()
            return true
        } catch (e: Exception) {
            DebugLogger.warn("Failed to upload photo: ", e.message, "PROFILE_DEBUG")
            return false
        }
    }
}

/*
 * Copies the content behind a Uri into a cache file, classifies it as audio, image, video or file,
 * and posts it as a multipart chat upload. The upload carries the saved credentials, the chat id
 * and an optional reply target. The extension and MIME type decide both the category and the temp
 * file name, and the reply id chooses between the two API calls. Returns true when the call
 * completes and false on any exception, deleting the cache copy when one was made.
 */
package app.playlist

import android.net.Uri
import android.webkit.MimeTypeMap
import app.ui.DebugLogger
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

class UploadChatFile(
    private val repository: PlaylistSyncRepository,
    private val uri: Uri,
    private val chatId: Int,
    private val replyToId: Int?
) {
    suspend operator fun invoke(): Boolean {
        // Declared outside the try so the catch block can delete a copy that was already created.
        var tempFile: File? = null
        try {
            val creds = repository.readSavedCredentials()
            val context = repository.context
            val contentResolver = context.contentResolver

            // Safely get extension for both file:// and content:// URIs
            val rawExt = if (uri.scheme == "file") {
                File(uri.path!!).extension.lowercase()
            } else {
                MimeTypeMap.getFileExtensionFromUrl(uri.toString()).lowercase()
            }

            val mimeType = contentResolver.getType(uri)
                ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(rawExt)
                ?: "application/octet-stream"

            // Voice notes are recognized by the recorder's file name or by an m4a/aac extension
            val isVoice = uri.toString().contains("record_") || rawExt == "m4a" || rawExt == "aac"
            // Audio is tested before image and video in the when below, so "record_1.m4a" uploads
            // as "audio" even if the resolver reports a video/ type.
            val isAudio = isVoice || mimeType.startsWith("audio/") || rawExt == "mp3" || rawExt == "wav"
            val isVideo = mimeType.startsWith("video/") || rawExt == "mp4" || rawExt == "mkv"

            val fileType = when {
                isAudio -> "audio"
                mimeType.startsWith("image/") -> "image"
                isVideo -> "video"
                else -> "file"
            }

            val timestamp = System.currentTimeMillis()
            // A voice note always gets an m4a name such as voice_<millis>.m4a, while a Uri with no
            // readable extension becomes upload_<millis>.dat.
            val tempFileName = if (isVoice) {
                "voice_$timestamp.m4a"
            } else {
                "upload_$timestamp.${rawExt.ifEmpty { "dat" }}"
            }

            val file = File(context.cacheDir, tempFileName)
            tempFile = file

            // If the resolver returns no stream, the copy is skipped and nothing is written to the
            // file.
            contentResolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { output -> input.copyTo(output) }
            }

            // Voice notes without a known type are sent as audio/mp4
            val finalMime = if (isVoice && mimeType == "application/octet-stream") "audio/mp4" else mimeType

            val requestFile = file.asRequestBody(finalMime.toMediaTypeOrNull())
            val body = MultipartBody.Part.createFormData("file", file.name, requestFile)

            val emailPart = creds.email.toRequestBody(ContentTypes.textType)
            val passPart = creds.password.toRequestBody(ContentTypes.textType)
            val chatIdPart = chatId.toString().toRequestBody(ContentTypes.textType)
            val typePart = fileType.toRequestBody(ContentTypes.textType)

            // A non-null reply id adds an extra text part and uses the reply endpoint; otherwise
            // the plain upload endpoint receives the same parts without it.
            if (replyToId != null) {
                val replyPart = replyToId.toString().toRequestBody(ContentTypes.textType)
                repository.autoUpdateApi.uploadChatFileReply(
                    emailPart, passPart, chatIdPart, typePart, replyPart, body
                )
            } else {
                repository.autoUpdateApi.uploadChatFile(
                    emailPart, passPart, chatIdPart, typePart, body
                )
            }

            // Reached only when the API call returns; on any exception the catch block removes the
            // copy.
            file.delete()
            return true
        } catch (e: Exception) {
            tempFile?.delete()
            DebugLogger.warn("Failed to upload chat file: ", e.message, "VIP_DEBUG")
            return false
        }
    }
}

/*
 * Copies the content behind a URI into the app's files directory, then points the playlist at the
 * local copy. The display name is cut to its last path segment, so "a/b.m3u" becomes "b.m3u". An
 * empty name, ".", ".." or a missing name becomes a timestamped name instead. A copy IOException
 * returns fallback and leaves fileUri null. On success, fileUri and the return value both hold the
 * decoded local file URI.
 */
package app.playlist

import android.net.Uri
import app.playlist.repository.UpdatePlaylistUrlLambda
import app.playlist.repository.UpdatePlaylistFileLambda
import app.support.getDisplayName
import java.io.File
import java.io.IOException

class CopyUriToCache(
    private val service: PlaylistSyncRepository,
    private val uri: Uri,
    private val fallback: String,
) {
    var fileUri: String? = null
        private set

    suspend fun copy(): String {
        val contentResolver = service.context.contentResolver
        val filesDir = service.context.filesDir
        val name = contentResolver.getDisplayName(uri)
            ?.let { File(it).name }
            ?.takeIf { it.isNotEmpty() && it != "." && it != ".." }
            ?: "File_${System.currentTimeMillis()}"
        val localFile = File(filesDir, name)

        try {
            contentResolver.openInputStream(uri)?.use { input ->
                localFile.outputStream().use { output ->
                    input.copyTo(output)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return fallback
        }

        val localUri = Uri.decode(Uri.fromFile(localFile).toString())
        fileUri = localUri

        val playlistDao = service.playlistDao
        // A sourceKind of 0 updates through the URL lambda, and any other value uses the file
        // lambda; both get fallback and the new local URI.
        when (playlistDao.sourceKind) {
            0   -> runWithRepository(playlistDao.database, UpdatePlaylistUrlLambda(playlistDao, fallback, localUri))
            else -> runWithRepository(playlistDao.database, UpdatePlaylistFileLambda(playlistDao, fallback, localUri))
        }

        return localUri
    }
}

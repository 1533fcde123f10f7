package webdav.model

import kotlinx.serialization.Serializable

/**
 * Represents a file or directory on a WebDAV server.
 *
 * @param name The name of the file or directory
 * @param path The path of the entry
 * @param isDirectory Whether this is a directory (true) or file (false)
 * @param size The size of the entry
 * @param lastModified The last modified time of the entry
 */
@Serializable
data class WebdavFile(
    val name: String,
    val path: String,
    val isDirectory: Boolean,
    val size: Long = 0L,
    val lastModified: Long = 0L,
)

package app.webdav.repository

import app.playlist.WebdavFileSource
import app.playlist.repository.WebdavAccountDao
import app.ui.DebugLogger
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import webdav.model.WebdavFile

/** Cloud Services' accounts and the listing of their servers. */
@Singleton
class WebdavRepository @Inject constructor(
    val webdavAccountDao: WebdavAccountDao,
    private val webdavFileSource: WebdavFileSource,
) {
    /** The entries of the folder at [path] on the account's server; none when the server can't be listed. */
    suspend fun listFiles(accountId: Int, path: String): List<WebdavFile> = try {
        (webdavFileSource.fetchFile(accountId, path) as List<*>).filterIsInstance<WebdavFile>()
    } catch (e: IOException) {
        DebugLogger.logError("WebDAV listing failed: ", e.message, "WebDAV")
        emptyList()
    }
}

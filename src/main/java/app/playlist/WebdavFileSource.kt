/*
 * Fetches a WebDAV listing for a stored account. It looks up the account by id, joins its base URL
 * with the given path, and calls getListing on the IO dispatcher with the account's username and
 * password.
 */
package app.playlist

import app.media.playback.DavListingParser
import app.playlist.repository.WebdavAccountDao
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
class WebdavFileSource @Inject constructor(
    private val webdavAccountDao: WebdavAccountDao,
    private val webdavClient: DavListingParser
) {

    suspend fun fetchFile(accountId: Int, path: String): Any {
        // An unknown account id yields an empty list rather than an error.
        val account = webdavAccountDao.getById(accountId) ?: return emptyList<Any>()
        val baseUrl = account.baseUrl.removeSuffix("/")
        val cleanPath = path.removePrefix("/")
        val fullUrl = if (cleanPath.isNotEmpty()) "$baseUrl/$cleanPath" else baseUrl
        return withContext(Dispatchers.IO) {
            webdavClient.getListing(
                url = fullUrl,
                username = account.username,
                password = account.password
            )
        }
    }
}

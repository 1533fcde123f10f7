package app.playlist

import app.media.playback.DavListingParser
import java.io.IOException
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import webdav.model.WebdavFile

private val davClient = OkHttpClient()

private const val PROPFIND_BODY = """<?xml version="1.0" encoding="utf-8"?>
<d:propfind xmlns:d="DAV:"><d:prop><d:displayname/><d:resourcetype/><d:getcontentlength/><d:getlastmodified/></d:prop></d:propfind>"""

/**
 * The entries of the WebDAV folder at [url]: PROPFIND with Depth 1, with Basic auth when a username
 * is given; the folder's own entry is left out. Throws [IOException] when the server refuses.
 */
fun DavListingParser.getListing(url: String, username: String?, password: String?): List<WebdavFile> {
    val httpUrl = url.toHttpUrlOrNull() ?: throw IOException("Not a URL: $url")
    val request = Request.Builder()
        .url(httpUrl)
        .header("Depth", "1")
        .method("PROPFIND", PROPFIND_BODY.toRequestBody("application/xml; charset=utf-8".toMediaType()))
    if (!username.isNullOrEmpty()) request.header("Authorization", okhttp3.Credentials.basic(username, password.orEmpty()))
    davClient.newCall(request.build()).execute().use { response ->
        if (!response.isSuccessful) throw IOException("PROPFIND $url: HTTP ${response.code}")
        // The folder's own entry has its path with or without the closing slash.
        return parseResponses(response.body?.string().orEmpty(), httpUrl.encodedPath.removeSuffix("/") + "/")
    }
}

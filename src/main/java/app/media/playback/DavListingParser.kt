package app.media.playback

import android.util.Xml
import java.io.StringReader
import org.xmlpull.v1.XmlPullParser
import webdav.model.WebdavFile

class DavListingParser {

    /**
     * Returns one entry per <response> element, except the entry whose href equals requestPath.
     * The match ignores case and also accepts requestPath without its trailing slash, so the
     * listed folder itself is dropped.
     */
    fun parseResponses(xml: String, requestPath: String): ArrayList<WebdavFile> {
        val result = ArrayList<WebdavFile>()

        val parser: XmlPullParser = Xml.newPullParser()
        // With namespace processing on, parser.name is the local name, so "d:href" and "D:href"
        // both match "href".
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true)
        parser.setInput(StringReader(xml))

        var eventType = parser.eventType
        var currentName = ""
        var currentPath = ""
        var isDirectory = false
        var size = 0L
        var currentTag: String? = null
        var inResponse = false

        while (eventType != XmlPullParser.END_DOCUMENT) {
            val tagName = parser.name ?: ""
            when (eventType) {
                XmlPullParser.START_TAG -> {
                    // Text goes to the property of the most recent start tag. END_TAG clears it,
                    // so whitespace between elements is ignored.
                    currentTag = tagName
                    if (tagName == "response") {
                        inResponse = true
                        currentName = ""
                        currentPath = ""
                        isDirectory = false
                        // Reset for each response so no value carries over from the previous
                        // entry.
                        size = 0L
                    } else if (tagName == "collection" && inResponse) {
                        isDirectory = true
                    }
                }
                XmlPullParser.TEXT -> {
                    val text = parser.text
                    if (inResponse) {
                        // A missing or non-numeric content length becomes 0.
                        when (currentTag) {
                            "href" -> currentPath = text
                            "displayname" -> currentName = text
                            "getcontentlength" -> size = text.toLongOrNull() ?: 0L
                            "getlastmodified" -> { /* last-modified value is not used */ }
                        }
                    }
                }
                XmlPullParser.END_TAG -> {
                    currentTag = null
                    if (tagName == "response") {
                        // skip parent/self entry
                        if (inResponse &&
                            !currentPath.equals(requestPath, ignoreCase = true) &&
                            !currentPath.equals(requestPath.removeSuffix("/"), ignoreCase = true)) {
                            val finalName = if (currentName.isEmpty())
                                // Without a displayname, the last path segment is used. An href
                                // ending in "/" yields an empty name.
                                currentPath.substringAfterLast('/').split("/").last()
                            else currentName
                            result.add(WebdavFile(finalName, currentPath, isDirectory, size))
                        }
                        inResponse = false
                    }
                }
            }
            eventType = parser.next()
        }

        return result
    }
}

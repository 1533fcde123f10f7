package app.xml

import org.xmlpull.v1.XmlPullParser
import timber.log.Timber

/** Pull-parser steps shared by the XML readers (app/epg/EpgParser), and where they log a bad field. */
class ParserHelper(val logger: Logger = Logger { Timber.w(it) }) {
    fun interface Logger {
        fun log(throwable: Throwable)
    }

    /** The text of the current element; leaves the parser on its end tag. */
    fun readText(parser: XmlPullParser): String {
        var result = ""
        if (parser.next() == XmlPullParser.TEXT) {
            result = parser.text
            parser.nextTag()
        }
        return result
    }

    /** Skips the current element with all it holds. */
    fun skip(parser: XmlPullParser) {
        check(parser.eventType == XmlPullParser.START_TAG)
        var depth = 1
        while (depth != 0) {
            when (parser.next()) {
                XmlPullParser.END_TAG -> depth--
                XmlPullParser.START_TAG -> depth++
            }
        }
    }
}

/*
 * Reads programme listings from an XML stream whose root element is tv and sends one EpgProgramme
 * for each programme element into the given producer. parse walks a single pull parser. It first
 * steps to the tv start tag, then scans each programme element for its start, stop and channel
 * attributes and for its title, desc, icon and category children. Any other element at either
 * level is passed to parserHelper.skip. An error in title, desc or icon is logged and leaves that
 * field null, but an error anywhere else ends parse with that exception.
 */
package app.epg

import android.util.Xml
import app.xml.ParserHelper
import java.io.InputStream
import kotlinx.coroutines.channels.ProducerScope
import org.xmlpull.v1.XmlPullParser

class EpgParser(
    private val stream: InputStream,
    private val parserHelper: ParserHelper
) {
    suspend fun parse(
        producer: ProducerScope<EpgProgramme>
    ) {
        // Namespace processing is off, so tag names are compared as written, prefix included; the
        // null encoding leaves detection to the parser.
        val parser = Xml.newPullParser().apply {
            setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
            setInput(stream, null)
        }

        // name is null on events that are not tags, so this steps event by event until the tv
        // start tag is current.
        while (parser.name != "tv") {
            // root
            parser.next()
        }
        // Each child is read or skipped through its own end tag, so the first END_TAG seen at this
        // level belongs to tv and ends the scan.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            when (parser.name) {
                // EPG Programme
                "programme" -> {
                    parser.require(XmlPullParser.START_TAG, null, "programme")

                    val startTime = parser.getAttributeValue(null, "start")
                    val endTime = parser.getAttributeValue(null, "stop")
                    val channel = parser.getAttributeValue(null, "channel")

                    var title: String? = null
                    var desc: String? = null
                    var logo: String? = null
                    val categories = ArrayList<String>()

                    while (parser.next() != XmlPullParser.END_TAG) {
                        if (parser.eventType != XmlPullParser.START_TAG) continue
                        when (parser.name) {
                            "title" -> {
                                // runCatching keeps a bad title from dropping the programme: the
                                // error goes to the logger, title stays null and the scan
                                // continues.
                                title = runCatching {
                                    parser.require(XmlPullParser.START_TAG, null, "title")
                                    parserHelper.readText(parser).also {
                                        parser.require(XmlPullParser.END_TAG, null, "title")
                                    }
                                }
                                    .onFailure { parserHelper.logger.log(it) }
                                    .getOrNull()
                            }
                            "desc" -> {
                                desc = runCatching {
                                    parser.require(XmlPullParser.START_TAG, null, "desc")
                                    parserHelper.readText(parser).also {
                                        parser.require(XmlPullParser.END_TAG, null, "desc")
                                    }
                                }
                                    .onFailure { parserHelper.logger.log(it) }
                                    .getOrNull()
                            }
                            "icon" -> {
                                logo = runCatching {
                                    parser.require(XmlPullParser.START_TAG, null, "icon")
                                    // src is taken before skip moves off the start tag. skip
                                    // consumes any content up to the icon end tag.
                                    parser.getAttributeValue(null, "src").also {
                                        parserHelper.skip(parser)
                                        parser.require(XmlPullParser.END_TAG, null, "icon")
                                    }
                                }
                                    .onFailure { parserHelper.logger.log(it) }
                                    .getOrNull()
                            }
                            "category" -> {
                                // Unlike title, desc and icon, a failure here is not caught and
                                // ends parse; repeated category tags are appended in document
                                // order.
                                parser.require(XmlPullParser.START_TAG, null, "category")
                                val category = parserHelper.readText(parser)
                                parser.require(XmlPullParser.END_TAG, null, "category")

                                categories += category
                            }
                            else -> parserHelper.skip(parser)
                        }
                    }
                    parser.require(XmlPullParser.END_TAG, null, "programme")

                    val programme = EpgProgramme(
                        channel = channel,
                        start = startTime,
                        stop = endTime,
                        title = title,
                        desc = desc,
                        icon = logo,
                        categories = categories
                    )
                    // send suspends while the channel cannot take the element, so parsing runs
                    // only as fast as the consumer reads.
                    producer.send(programme)
                }
                else -> parserHelper.skip(parser)
            }
        }
    }
}

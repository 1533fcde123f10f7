/*
 * Runs the M3U, Xtream and EPG parsers and the catch-up URL builder against the XtreamServer
 * started for the class, whose base URL prefixes every expected URL. The M3U and Xtream tests
 * fetch over a real OkHttp client, while the EPG test parses an inline string.
 */
package com.m3u.data.parser

import com.m3u.data.parser.epg.EpgParserImpl
import com.m3u.data.parser.m3u.M3UParserImpl
import com.m3u.data.parser.xtream.EPGItem
import com.m3u.data.parser.xtream.XtreamInput
import com.m3u.data.parser.xtream.XtreamLive
import com.m3u.data.parser.xtream.XtreamParserImpl
import com.m3u.data.parser.xtream.XtreamSerial
import com.m3u.data.parser.xtream.XtreamVod
import com.m3u.data.util.CatchUpUrlBuilder
import java.util.TimeZone
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.XtreamServer

// In Robolectric like the other tests: a plain JVM test touching android.os.Build (kotlin's
// addSuppressed does) would spoil that class for the Robolectric tests of the same JVM.
@RunWith(RobolectricTestRunner::class)
class ParsersTest {
    private val baseUrl = XtreamServer.start()
    private val client = OkHttpClient()

    @Test
    fun m3uParserReadsTheServedPlaylist() = runBlocking {
        val body = client.newCall(Request.Builder().url("$baseUrl/playlist.m3u").build()).execute().body!!.byteStream()
        val entries = M3UParserImpl().parse(body).toList()
        assertEquals(9, entries.size)
        val first = entries.first()
        assertEquals(listOf("World News HD", "News", "worldnews.tv", "$baseUrl/live/demo/secret/101.ts"), listOf(first.title, first.group, first.id, first.url))
        // Groups come out distinct and in order of first appearance across the nine entries;
        // mapNotNull drops entries that have no group.
        assertEquals(listOf("News", "Sports", "Adult XXX", "Action Movies", "Drama Movies", "Crime Series"), entries.mapNotNull { it.group }.distinct())
    }

    @Test
    fun xtreamParserListsLiveVodAndSeries() = runBlocking {
        val parser = XtreamParserImpl(client)
        val input = XtreamInput(baseUrl, "demo", "secret")
        val all = parser.parse(input).toList()
        assertEquals(listOf(101, 102, 103, 104), all.filterIsInstance<XtreamLive>().map { it.streamId })
        assertEquals(listOf("mkv", "mp4"), all.filterIsInstance<XtreamVod>().map { it.containerExtension })
        assertEquals(listOf(301), all.filterIsInstance<XtreamSerial>().map { it.seriesId })
        // With type vod, the parse returns only the two movies of the full listing.
        assertEquals(2, parser.parse(input.copy(type = "vod")).toList().size)
        val output = parser.getXtreamOutput(input)
        assertEquals(listOf("News", "Sports", "Adult XXX"), output.liveCategories.map { it.categoryName })
        assertEquals(listOf("ts", "m3u8"), output.allowedOutputFormats)
        // A wrong password surfaces as IllegalStateException; runBlocking is needed here because
        // assertThrows takes a plain, non-suspending lambda.
        assertThrows(IllegalStateException::class.java) { runBlocking { parser.getXtreamOutput(input.copy(password = "wrong")) } }
        // runBlocking returns its block's last value, so ending with Unit keeps the test's return
        // type Unit, as JUnit requires, instead of the exception that assertThrows returned.
        Unit
    }

    @Test
    fun epgParserReadsOnPastAnIconHoldingText() = runBlocking {
        // The first programme's icon element holds text as well as a src attribute; the parser
        // must still reach the second programme and take the icon from src.
        val xml = """<tv><programme channel="a" start="20240101000000 +0000" stop="20240101010000 +0000">""" +
            """<icon src="http://x/a.png">art</icon></programme>""" +
            """<programme channel="b" start="20240101010000 +0000" stop="20240101020000 +0000"><title>B</title></programme></tv>"""
        val programmes = EpgParserImpl().readProgrammes(xml.byteInputStream()).toList()
        assertEquals(listOf("a", "b"), programmes.map { it.channel })
        assertEquals("http://x/a.png", programmes.first().icon)
    }

    @Test
    fun catchUpUrlGivesTheStartAsDateAndTime() {
        val zone = TimeZone.getDefault()
        // The formatted start depends on the default zone, so the zone is pinned to UTC and
        // restored in finally, even when the assertion fails, so that other tests in the same JVM
        // are unaffected.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        try {
            val item = EPGItem(startTimestamp = "1700000000", stopTimestamp = "1700003600")
            // The expected path carries 60, which matches the 3600-second span in minutes, then
            // the start in yyyy-MM-dd:HH-mm form and then the stream id.
            assertEquals("$baseUrl/timeshift/demo/secret/60/2023-11-14:22-13/101.ts", CatchUpUrlBuilder.buildFromEPG(baseUrl, "demo", "secret", 101, item))
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}

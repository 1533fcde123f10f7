/*
 * Turns an M3U text stream into M3UData entries, one per URL line, reading on the IO dispatcher.
 * The parse loop keeps one pending entry. An #EXTINF line replaces it through parseInfo, #KODIPROP
 * lines add license fields to it, and a URL line emits it and starts afresh.
 */
package com.m3u.data.parser.m3u

import java.io.InputStream
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class M3UParserImpl @Inject constructor() : M3UParser {
    /**
     * Captures name="value" pairs, where a value ends at its next quote.
     */
    private val attributeRegex = Regex("""([\w-]+)="([^"]*)"""")

    override fun parse(input: InputStream): Flow<M3UData> = flow {
        // #EXTINF and #KODIPROP lines describe the next URL line; other comment lines are skipped.
        var current = M3UData()
        input.bufferedReader().useLines { lines ->
            for (raw in lines) {
                val line = raw.trim()
                when {
                    line.isEmpty() || line.startsWith(M3U_HEADER_MARK) -> {}
                    // A new entry replaces the pending one, so #KODIPROP lines count only when
                    // they come after their #EXTINF line.
                    line.startsWith(M3U_INFO_MARK) -> current = parseInfo(line.removePrefix(M3U_INFO_MARK))
                    line.startsWith(KODI_MARK) -> {
                        // limit = 2 keeps a value that contains '=' whole, and a line with no '='
                        // gives an empty value.
                        val (key, value) = line.removePrefix(KODI_MARK).split("=", limit = 2)
                            .let { it[0] to it.getOrElse(1) { "" } }
                        current = when (key) {
                            KODI_LICENSE_TYPE -> current.copy(licenseType = value)
                            KODI_LICENSE_KEY -> current.copy(licenseKey = value)
                            else -> current
                        }
                    }
                    line.startsWith("#") -> {}
                    else -> {
                        // A URL with no #EXTINF still emits, with default fields and the URL as
                        // its title. The reset keeps fields from leaking into the next stream.
                        emit(current.copy(url = line, title = current.title.ifEmpty { line }))
                        current = M3UData()
                    }
                }
            }
        }
    }.flowOn(Dispatchers.IO)

    // -1 tvg-id="x" tvg-logo="y" group-title="z",Title
    private fun parseInfo(content: String): M3UData {
        var quoted = false
        // Finds the first comma outside quotes. In -1 group-title="A, B",News the comma inside the
        // quotes is skipped and the title is News; with no such comma the title is empty.
        val comma = content.indices.firstOrNull { i ->
            if (content[i] == '"') quoted = !quoted
            content[i] == ',' && !quoted
        } ?: content.length
        val head = content.substring(0, comma)
        val attributes = attributeRegex.findAll(head).associate { it.groupValues[1] to it.groupValues[2] }
        // Missing attributes stay null, and with duplicate keys the last one wins. The text before
        // the first space, such as -1, becomes the duration, and non-numeric text gives -1.0.
        return M3UData(
            id = attributes["tvg-id"],
            name = attributes["tvg-name"],
            cover = attributes["tvg-logo"],
            group = attributes["group-title"],
            title = content.substring(minOf(comma + 1, content.length)).trim(),
            duration = head.substringBefore(' ').toDoubleOrNull() ?: -1.0
        )
    }

    companion object {
        private const val M3U_HEADER_MARK = "#EXTM3U"
        private const val M3U_INFO_MARK = "#EXTINF:"
        private const val KODI_MARK = "#KODIPROP:"
        private const val KODI_LICENSE_TYPE = "inputstream.adaptive.license_type"
        private const val KODI_LICENSE_KEY = "inputstream.adaptive.license_key"
    }
}

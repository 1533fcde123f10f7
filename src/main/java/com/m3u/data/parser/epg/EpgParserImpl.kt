/*
 * Reads an XMLTV stream, plain or gzip, on the IO dispatcher and passes its programmes on to the
 * collector.
 */
package com.m3u.data.parser.epg

import app.epg.EpgProgramme
import app.xml.ParserHelper
import java.io.InputStream
import java.util.zip.GZIPInputStream
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn
import app.epg.EpgParser as XmltvReader

class EpgParserImpl @Inject constructor() : EpgParser {
    override fun readProgrammes(input: InputStream): Flow<EpgProgramme> = channelFlow {
        // A gzip stream starts with 1f 8b.
        val buffered = input.buffered()
        // mark(2) lets the two-byte peek be rewound. An empty or one-byte stream reads -1 and is
        // treated as plain.
        buffered.mark(2)
        val gzip = buffered.read() == 0x1f && buffered.read() == 0x8b
        buffered.reset()
        (if (gzip) GZIPInputStream(buffered).buffered() else buffered).use {
            // The reader sends each programme into this channelFlow's scope, and use closes the
            // stream afterwards.
            XmltvReader(it, ParserHelper()).parse(this)
        }
    }.flowOn(Dispatchers.IO)
}

package com.m3u.data.parser.epg

import app.epg.EpgProgramme
import java.io.InputStream
import kotlinx.coroutines.flow.Flow

interface EpgParser {
    /** Reads an XMLTV document, plain or gzip, and emits its programmes in document order. */
    fun readProgrammes(input: InputStream): Flow<EpgProgramme>
}

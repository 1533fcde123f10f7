package com.m3u.data.parser.m3u

import java.io.InputStream
import kotlinx.coroutines.flow.Flow

interface M3UParser {
    /** Reads an M3U/M3U8 playlist and emits one entry per stream URL, in file order. */
    fun parse(input: InputStream): Flow<M3UData>
}

data class M3UData(
    val id: String? = null,
    val name: String? = null,
    val cover: String? = null,
    val group: String? = null,
    val title: String = "",
    val url: String = "",
    val duration: Double = -1.0,
    val licenseType: String? = null,
    val licenseKey: String? = null
)

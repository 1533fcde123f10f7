package com.m3u.data.util

import com.m3u.data.parser.xtream.EPGItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object CatchUpUrlBuilder {
    
    fun buildCatchUpUrl(
        baseUrl: String,
        username: String,
        password: String,
        streamId: Int,
        startTimestamp: Long,
        duration: Long,
        extension: String = "ts"
    ): String {
        // The path puts duration before the start, which the timeshift endpoint takes as
        // yyyy-MM-dd:HH-mm (here in the device's time zone), and the credentials are inserted
        // without escaping.
        val start = SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.US).format(Date(startTimestamp * 1000))
        return "$baseUrl/timeshift/$username/$password/$duration/$start/$streamId.$extension"
    }
    
    fun buildFromEPG(
        baseUrl: String,
        username: String,
        password: String,
        streamId: Int,
        epgItem: EPGItem,
        extension: String = "ts"
    ): String {
        // Timestamps that fail to parse become 0, so a missing stop time yields a negative
        // duration.
        val startTimestamp = epgItem.startTimestamp.toLongOrNull() ?: 0L
        val stopTimestamp = epgItem.stopTimestamp.toLongOrNull() ?: 0L
        // The duration is converted from the EPG timestamps' seconds to minutes, for example
        // (1700003600 - 1700000000) / 60 = 60.
        val duration = (stopTimestamp - startTimestamp) / 60
        
        return buildCatchUpUrl(
            baseUrl = baseUrl,
            username = username,
            password = password,
            streamId = streamId,
            startTimestamp = startTimestamp,
            duration = duration,
            extension = extension
        )
    }
}

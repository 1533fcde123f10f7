/*
 * Holds one programme with its raw attribute and text values, plus a shared formatter for the
 * start and stop strings.
 */
package app.epg

import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder

data class EpgProgramme(
    val channel: String,
    val start: String?,
    val stop: String?,
    val title: String?,
    val desc: String?,
    val icon: String?,
    val categories: ArrayList<String>
) {
    companion object {
        /**
         * Accepts fourteen digits, optionally followed by a space and a zone offset such as +0100.
         */
        val timeFormatter = DateTimeFormatterBuilder().apply {
            appendPattern("yyyyMMddHHmmss")
            optionalStart() // " Z"
            appendPattern(" Z")
            optionalEnd()
        }.toFormatter()
    }
}

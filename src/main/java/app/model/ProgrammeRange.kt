package app.model

/** The time span the guide lays out, in epoch milliseconds. */
data class ProgrammeRange(val start: Long, val end: Long)

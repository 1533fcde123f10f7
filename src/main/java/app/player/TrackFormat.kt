package app.player

import androidx.media3.common.Format

/** One track the player offers for a track type, as the track dialog lists it. */
data class TrackFormat(val format: Format) {
    val label: String
        get() = listOfNotNull(
            format.label ?: format.language,
            format.height.takeIf { it != Format.NO_VALUE }?.let { "${it}p" },
            format.bitrate.takeIf { it != Format.NO_VALUE }?.let { "${it / 1000} kbps" },
            format.sampleMimeType,
        ).joinToString(" ")
}

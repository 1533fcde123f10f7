package com.m3u.data.service.internal

import androidx.media3.common.Format
import com.m3u.data.database.model.Profile

/**
 * Helper class for selecting audio/subtitle tracks based on user preferences.
 */
object ProfileTrackSelector {

    /**
     * Result of track preference selection.
     */
    data class PreferredTracks(
        val audioFormat: Format?,
        val subtitleFormat: Format?,
        val reason: String
    )

    /**
     * Select tracks based on profile preferences.
     *
     * @param profile The user's profile preferences
     * @param availableAudio List of available audio formats
     * @param availableSubtitles List of available subtitle formats
     * @param contentLanguage The content's original language (e.g., "fr" for French movies)
     */
    fun selectPreferredTracks(
        profile: Profile,
        availableAudio: List<Format>,
        availableSubtitles: List<Format>,
        contentLanguage: String? = null
    ): PreferredTracks {
        val preferredAudioLang = profile.preferredAudioLanguage
        val preferredSubtitleLang = profile.preferredSubtitleLanguage

        // Try original audio first if "original" is set
        if (preferredAudioLang == "original") {
            // The "original" setting is checked before the null check, so original audio with the
            // preferred subtitle wins whatever preferDubbedOverSubbed says.
            return selectOriginalAudioWithSubtitles(
                availableAudio,
                availableSubtitles,
                preferredSubtitleLang,
                contentLanguage
            )
        }

        // No audio preference: fall back to the first audio track
        if (preferredAudioLang == null) {
            // With no audio preference the preferred subtitle is still chosen when one is set;
            // audio is null only when the list is empty.
            val subtitle = findSubtitleByLanguage(availableSubtitles, preferredSubtitleLang)
            return PreferredTracks(
                audioFormat = availableAudio.firstOrNull(),
                subtitleFormat = subtitle,
                reason = "No audio preference, default audio + ${preferredSubtitleLang ?: "no"} subtitle"
            )
        }

        // Try to find preferred language audio (dubbed)
        val prefNorm = TrackMatcher.normalizeLanguage(preferredAudioLang)
        /**
         * Both sides go through normalizeLanguage, so a preference of "fra" matches a track tagged
         * "fr". A preference that normalizes to null matches the first track with no usable
         * language.
         */
        val preferredDubbedAudio = availableAudio.firstOrNull { format ->
            TrackMatcher.normalizeLanguage(format.language) == prefNorm
        }

        // If user prefers original or no dubbed version available
        if (preferredDubbedAudio == null || !profile.preferDubbedOverSubbed) {
            // Use original audio + preferred subtitles
            val originalAudio = findOriginalAudio(availableAudio, contentLanguage)
            // Null for a null, blank or "none" preference, so the result may carry audio only.
            val subtitle = findSubtitleByLanguage(availableSubtitles, preferredSubtitleLang)

            return PreferredTracks(
                audioFormat = originalAudio ?: availableAudio.firstOrNull(),
                subtitleFormat = subtitle,
                reason = "Original audio + $preferredSubtitleLang subtitle (no dubbed audio)"
            )
        }

        // User prefers dubbed audio and it's available
        return PreferredTracks(
            audioFormat = preferredDubbedAudio,
            subtitleFormat = null, // No subtitles when using dubbed audio
            reason = "Dubbed audio in $preferredAudioLang (user prefers dubbed)"
        )
    }

    private fun selectOriginalAudioWithSubtitles(
        availableAudio: List<Format>,
        availableSubtitles: List<Format>,
        preferredSubtitleLang: String?,
        contentLanguage: String?
    ): PreferredTracks {
        val originalAudio = findOriginalAudio(availableAudio, contentLanguage)
        // "none" switches subtitles off here, the same as having no preference.
        val subtitle = if (preferredSubtitleLang != null && preferredSubtitleLang != "none") {
            findSubtitleByLanguage(availableSubtitles, preferredSubtitleLang)
        } else {
            null
        }

        return PreferredTracks(
            audioFormat = originalAudio ?: availableAudio.firstOrNull(),
            subtitleFormat = subtitle,
            reason = "Original audio + ${preferredSubtitleLang ?: "no"} subtitle"
        )
    }

    /**
     * Returns null only for an empty list. Without a known or matching content language this is
     * just the first track, which may not be the original one.
     */
    private fun findOriginalAudio(
        availableAudio: List<Format>,
        contentLanguage: String?
    ): Format? {
        // If content language is known, try to find it
        if (contentLanguage != null) {
            val langNorm = TrackMatcher.normalizeLanguage(contentLanguage)
            // Try to find a track matching the content language
            availableAudio.firstOrNull { format ->
                TrackMatcher.normalizeLanguage(format.language) == langNorm
            }?.let { return it }
        }

        // Fallback: return first available audio
        return availableAudio.firstOrNull()
    }

    private fun findSubtitleByLanguage(
        availableSubtitles: List<Format>,
        languageCode: String?
    ): Format? {
        if (languageCode.isNullOrBlank() || languageCode == "none") return null

        val langNorm = TrackMatcher.normalizeLanguage(languageCode)
        // The first match in list order wins when several subtitles share a language.
        return availableSubtitles.firstOrNull { format ->
            TrackMatcher.normalizeLanguage(format.language) == langNorm
        }
    }
}

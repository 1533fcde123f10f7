package com.m3u.data.service.internal

import androidx.media3.common.C
import androidx.media3.common.Format

/**
 * Track matching logic.
 */
object TrackMatcher {
    
    /**
     * Check if two formats match by language and label/type.
     * Prioritizes language match, then checks label.
     */
    fun matches(format1: Format, format2: Format): Boolean {
        // Compare languages
        val lang1 = normalizeLanguage(format1.language)
        val lang2 = normalizeLanguage(format2.language)
        
        // If labels exist, they take precedence
        if (!format1.label.isNullOrBlank() && !format2.label.isNullOrBlank()) {
             // When both formats carry a label, label and language must both match exactly and
             // MIME type is ignored; two missing languages count as equal.
             return lang1 == lang2 && format1.label == format2.label
        }

        // Fallback to language + MIME type equality matches
        return when {
            // If either language is unknown, only MIME type decides, and a blank MIME type never
            // matches, so two tracks with no details are not treated as equal.
            lang1 != null && lang2 != null -> lang1 == lang2 && format1.sampleMimeType == format2.sampleMimeType
            else -> format1.sampleMimeType == format2.sampleMimeType && !format1.sampleMimeType.isNullOrBlank()
        }
    }

    fun normalizeLanguage(language: String?): String? {
        if (language.isNullOrBlank() || language == C.LANGUAGE_UNDETERMINED) return null
        
        // Two-letter codes are only lowercased: "EN" becomes "en". Longer tags not in the table
        // keep their first two letters: "pt-BR" becomes "pt".
        if (language.length == 2) return language.lowercase()

        // Common ISO 639-2/3 to 639-1
        return when (language.lowercase()) {
            "ara", "arb" -> "ar"
            "ces", "cze" -> "cs"
            "chi", "zho" -> "zh"
            "dan" -> "da"
            "deu", "ger" -> "de"
            "dut", "nld" -> "nl"
            "ell", "gre" -> "el"
            "eng", "eno" -> "en"
            "spa", "esn" -> "es"
            "fas", "per" -> "fa"
            "fin" -> "fi"
            "fra", "fre" -> "fr"
            "heb" -> "he"
            "hin" -> "hi"
            "hun" -> "hu"
            "ind" -> "id"
            "ita" -> "it"
            "jpn" -> "ja"
            "kor" -> "ko"
            "may", "msa" -> "ms"
            "nor" -> "no"
            "pol" -> "pl"
            "por" -> "pt"
            "ron", "rum" -> "ro"
            "rus" -> "ru"
            "swe" -> "sv"
            "tha" -> "th"
            "tuk", "tur" -> "tr"
            "ukr" -> "uk"
            "vie" -> "vi"
            else -> language.take(2).lowercase()
        }
    }

    /**
     * Find a format in the list that matches the reference format.
     */
    fun findMatch(target: Format, candidates: List<Format>): Int {
        // Gives -1 when nothing matches; the first match wins.
        return candidates.indexOfFirst { matches(target, it) }
    }
}

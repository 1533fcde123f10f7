/*
 * Flags category names as adult by checking whether the lowercased, trimmed name contains any
 * keyword from a fixed multilingual set; the list form reuses the single-name check.
 */
package com.m3u.data.util

object AdultContentDetector {
    
    private val ADULT_PATTERNS = setOf(
        "adult",
        "xxx",
        "18+",
        "porn",
        "+18",
        "sexual",
        "erotic",
        "mature",
        "premium adult",
        "adult content",
        "18plus",
        "adult movies",
        "adult channels",
        "nsfw",
        "yetişkin",
        "yetişkinler",
        "18 yaş",
        "erotik",
        "adulto",
        "adultos",
        "contenido adulto",
        "adulte",
        "contenu adulte",
        "erwachsene",
        "erwachseneninhalt"
    )
    
    fun isAdultCategory(categoryName: String): Boolean {
        val normalized = categoryName.lowercase().trim()
        // Matching is by substring, so " XXX Movies " becomes "xxx movies" and matches "xxx"; an
        // empty name matches nothing.
        return ADULT_PATTERNS.any { pattern ->
            normalized.contains(pattern)
        }
    }
    
    fun detectAdultCategories(categories: List<String>): List<String> {
        // Keeps the matching names in their input order, duplicates included.
        return categories.filter { isAdultCategory(it) }
    }
}

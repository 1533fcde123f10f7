package com.m3u.data.service.internal

import androidx.media3.common.Format

/**
 * Stores and manages track selection state.
 */
class TrackSelectionState {
    private data class SavedSelection(
        val type: Int,
        val format: Format,
        val timestamp: Long = System.currentTimeMillis()
    )

    /**
     * A type is never in both selections and disabledTypes, because each save removes it from the
     * other.
     */
    private val selections = mutableMapOf<Int, SavedSelection>()
    private val disabledTypes = mutableSetOf<Int>()

    /**
     * Save a track selection for later restoration.
     */
    fun saveSelection(type: Int, format: Format) {
        /**
         * Replaces any earlier selection for this type and restarts its age.
         */
        selections[type] = SavedSelection(type, format)
        disabledTypes.remove(type)
    }

    /**
     * Save that a track type should be disabled.
     */
    fun saveDisabled(type: Int) {
        selections.remove(type)
        disabledTypes.add(type)
    }

    /**
     * Get the saved track for a specific type.
     */
    fun getSavedSelection(type: Int): Format? {
        return selections[type]?.format
    }

    /**
     * Check if a track type should be disabled.
     */
    fun isDisabled(type: Int): Boolean {
        return type in disabledTypes
    }

    /**
     * Check if any selections are saved.
     */
    fun hasSelections(): Boolean {
        return selections.isNotEmpty() || disabledTypes.isNotEmpty()
    }

    /**
     * Clear all saved selections.
     */
    fun clear() {
        selections.clear()
        disabledTypes.clear()
    }

    /**
     * Clear selections older than the specified age.
     */
    fun clearOldSelections(maxAgeMs: Long = 3600000) { // 1 hour default
        val currentTime = System.currentTimeMillis()
        // Only saved formats expire; disabled types stay until clear(). With the default 3600000
        // ms, a selection saved 61 minutes ago is removed, one exactly 60 minutes old is kept.
        selections.entries.removeIf { (_, saved) ->
            currentTime - saved.timestamp > maxAgeMs
        }
    }
}

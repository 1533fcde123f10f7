package com.m3u.data.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Profile entity representing a user profile within the application.
 */
@Entity(tableName = "profiles")
data class Profile(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val name: String,
    val type: ProfileType,
    val avatarId: Int,
    val createdAt: Long = System.currentTimeMillis(),
    val lastUsed: Long = System.currentTimeMillis(),
    val pin: String? = null, // Optional PIN protecting this profile
    val requirePinForAdult: Boolean = false, // Whether this profile requires PIN for adult content
    val preferredAudioLanguage: String? = null, // User's preferred audio language
    val preferredSubtitleLanguage: String? = null, // User's preferred subtitle language
    val preferDubbedOverSubbed: Boolean = true, // Whether to prefer dubbed audio over subtitles
    val filterAdultContent: Boolean = true // Whether to filter adult content from this profile
)

/**
 * An empty PIN counts as no PIN, the same rule validatePin uses.
 */
fun Profile.hasPinProtection(): Boolean = !pin.isNullOrEmpty()

// A profile without a PIN accepts any input.
fun Profile.validatePin(inputPin: String): Boolean = pin.isNullOrEmpty() || pin == inputPin

/**
 * Depends only on filterAdultContent and exact, case-sensitive list membership, not on profile
 * type or PIN.
 */
fun Profile.shouldBlockCategory(category: String, adultCategories: List<String>): Boolean =
    filterAdultContent && category in adultCategories

/**
 * All four must hold, so requirePinForAdult without a non-empty PIN never asks for one.
 */
fun Profile.requiresPinForCategory(category: String, adultCategories: List<String>): Boolean =
    type == ProfileType.ADULT &&
        requirePinForAdult &&
        hasPinProtection() &&
        category in adultCategories

/*
 * Holds the app's fixed colours as opaque ARGB values, along with capitalised aliases that point
 * at the same colours.
 */
package com.m3u.smartphone.ui.material.model

import androidx.compose.ui.graphics.Color

/** The app's dark palette; older screens read the capitalised names (their getters renamed apart). */
object AppColors {
    val background = Color(0xFF141414)
    val cardBackground = Color(0xFF1F1F1F)
    val white = Color(0xFFFFFFFF)
    val darkGray = Color(0xFF2B2B2B)
    val mediumGray = Color(0xFF4A4A4A)
    val lightGray = Color(0xFFB3B3B3)
    val textSecondary = Color(0xFF9E9E9E)
    val chipBorder = Color(0xFF6D6D6D)
    val red = Color(0xFFE50914)
    val yellow = Color(0xFFF5C518)
    val tealTeal = Color(0xFF26A69A)

    /**
     * Kotlin would name this getter getBackground, the same JVM name as background's getter, so
     * each alias that would clash gets its own name; TextGray and NewSeasonBadge don't clash and
     * keep the default names.
     */
    @get:JvmName("getBackgroundColor") val Background = background
    @get:JvmName("getWhiteColor") val White = white
    @get:JvmName("getDarkGrayColor") val DarkGray = darkGray
    @get:JvmName("getMediumGrayColor") val MediumGray = mediumGray
    @get:JvmName("getRedColor") val Red = red
    val TextGray = textSecondary
    val NewSeasonBadge = red
}

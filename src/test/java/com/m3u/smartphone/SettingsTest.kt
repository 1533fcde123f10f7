package com.m3u.smartphone

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.XtreamServer

/** Settings (J14) from the app's start: opened from My Ipflix after onboarding with the stand-in's M3U playlist. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class SettingsTest {
    init {
        beforeStart()
        rememberLogin("viewer@example.com", "viewer-pass", "KEY-1")
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private val xtream = XtreamServer.start()

    private fun openSettings() {
        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("Profile avatar").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Profile avatar").performClick()
        compose.onNodeWithText("Settings").performClick()
        compose.waitForText("Add Playlist")
    }

    @Test
    fun aSecondPlaylistIsAddedRenamedRefreshedAndDeleted() {
        compose.onboard("$xtream/playlist.m3u")
        compose.onNodeWithText("My Ipflix").performClick()
        openSettings()
        compose.onNodeWithText("Xtream").performClick()
        compose.onNodeWithText("Title").performTextInput("Second")
        compose.onNodeWithText("Server URL").performTextInput(xtream)
        compose.onNodeWithText("Username").performTextInput("demo")
        compose.onNodeWithText("Password").performTextInput("secret")
        compose.onNodeWithText("Add Playlist").performClick()
        compose.waitForText("Playlist added")
        compose.onAllNodesWithText("Manage").onLast().performClick()
        compose.onNodeWithContentDescription("Edit").performClick()
        compose.onNodeWithText("Second").performTextReplacement("Renamed")
        compose.onNodeWithText("Save").performClick()
        compose.waitForText("Refresh Content")
        compose.waitForText("Renamed")
        XtreamServer.of(xtream).addLiveChannel("Late News", "1")
        compose.onNodeWithText("Refresh Content").performClick()
        compose.waitForText("5")
        compose.onNodeWithContentDescription("Delete").performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Renamed").fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun favouritesMadeInLiveTvAreListed() {
        XtreamServer.of(xtream).addLiveChannel("Arena One", XtreamServer.of(xtream).addLiveCategory("UK-Sports"))
        compose.onboard("$xtream/playlist.m3u")
        compose.onNodeWithText("Live TV").performClick()
        compose.waitForText("UK-Sports")
        compose.onNodeWithText("UK-Sports").performClick()
        compose.waitForText("Arena One")
        compose.onNodeWithContentDescription("Add to favorites").performClick()
        compose.onNodeWithText("My Ipflix").performClick()
        openSettings()
        compose.waitForText("Arena One")
    }
}

/*
 * Tests first run after a saved login, and defines two helpers that other test files use. onboard
 * creates a profile, optionally marked as a kid profile, adds the playlist at the given URL and
 * finishes on Home. waitForText polls the semantics tree for up to 10 seconds. The test checks
 * that the profile name appears in the avatar menu and that the playlist is listed under Playlist
 * Management.
 */
package com.m3u.smartphone

import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.XtreamServer

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    init {
        beforeStart()
        rememberLogin("viewer@example.com", "viewer-pass", "KEY-1")
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun firstRunCreatesTheProfileAndAddsThePlaylist() {
        compose.onboard(XtreamServer.start() + "/playlist.m3u", name = "Alice")
        // Onboarding ends with the Home tab selected.
        compose.onNodeWithText("Home").assertIsSelected()
        compose.onNodeWithText("My Ipflix").performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("Profile avatar").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Profile avatar").performClick()
        compose.onNodeWithText("Alice").assertExists()
        compose.onNodeWithText("Settings").performClick()
        compose.waitForText("Playlist Management")
        compose.onNodeWithText("Playlist Management").performClick()
        // The playlist, titled after its host
        compose.waitForText("127.0.0.1")
    }
}

/** The first run past the licence gate: a profile named [name], then the playlist at [url] with every category. */
fun AndroidComposeTestRule<*, *>.onboard(url: String, name: String = "Alice", kid: Boolean = false) {
    onNodeWithText("Get Started").performClick()
    onNodeWithText("Profile name").performTextInput(name)
    onNodeWithText("Continue").performClick()
    // On the second step, the kid switch is the only toggleable node, so isToggleable finds it
    // without a label.
    if (kid) onNode(isToggleable()).performClick()
    // The second Continue moves past the kid step, whether or not the switch was toggled.
    onNodeWithText("Continue").performClick()
    onNodeWithText("Create Profile").performClick()
    // The playlist page appears only after the profile is saved, so the test waits for its field.
    waitForText("Playlist URL")
    onNodeWithText("Playlist URL").performTextInput(url)
    onNodeWithText("Add Playlist").performClick()
    // Continue appears only once the playlist has been added; clicking it earlier would fail
    // because no such node exists yet.
    waitForText("Continue")
    onNodeWithText("Continue").performClick()
    onNodeWithText("Finish").performClick()
    // Callers start on Home once this returns.
    waitForText("Home")
}

/** Waits for work off the main thread (database, DataStore, network) to show [text]. */
fun AndroidComposeTestRule<*, *>.waitForText(text: String) =
    waitUntil(10_000) { onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

package com.m3u.smartphone

import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.m3u.data.repository.RepositoryEntryPoint
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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
        val url = XtreamServer.start() + "/playlist.m3u"
        compose.onboard(url)
        compose.onNodeWithText("Home").assertIsSelected()
        val graph = EntryPointAccessors.fromApplication(compose.activity.application, RepositoryEntryPoint::class.java)
        assertEquals(listOf(url), runBlocking { graph.playlistRepository.observeAll().first() }.map { it.url })
    }

    @Test
    fun skippingLandsOnTheHome() {
        compose.onNodeWithText("Skip").performClick()
        compose.waitForText("Home")
        compose.onNodeWithText("Home").assertIsSelected()
    }
}

/** The first run past the licence gate: a profile named [name], then the playlist at [url] with every category. */
fun AndroidComposeTestRule<*, *>.onboard(url: String, name: String = "Alice", kid: Boolean = false) {
    onNodeWithText("Get Started").performClick()
    onNodeWithText("Profile name").performTextInput(name)
    onNodeWithText("Continue").performClick()
    if (kid) onNode(isToggleable()).performClick()
    onNodeWithText("Continue").performClick()
    onNodeWithText("Create Profile").performClick()
    waitForText("Playlist URL")
    onNodeWithText("Playlist URL").performTextInput(url)
    onNodeWithText("Add Playlist").performClick()
    waitForText("Continue")
    onNodeWithText("Continue").performClick()
    onNodeWithText("Finish").performClick()
    waitForText("Home")
}

/** Waits for work off the main thread (database, DataStore, network) to show [text]. */
fun AndroidComposeTestRule<*, *>.waitForText(text: String) =
    waitUntil(10_000) { onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

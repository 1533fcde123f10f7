package com.m3u.smartphone

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.XtreamServer

/** Profiles (J13) from the app's start, after onboarding with the stand-in's M3U playlist. */
@RunWith(RobolectricTestRunner::class)
class ProfilesTest {
    init {
        beforeStart()
        rememberLogin("viewer@example.com", "viewer-pass", "KEY-1")
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private fun profileMenu(item: String) {
        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("Profile avatar").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Profile avatar").performClick()
        compose.onNodeWithText(item).performClick()
    }

    @Test
    fun aProfileIsCreatedSwitchedToAndEdited() {
        compose.onboard(XtreamServer.start() + "/playlist.m3u")
        compose.onNodeWithText("My Ipflix").performClick()
        profileMenu("Switch Profile")
        compose.onNodeWithText("New profile name").performTextInput("Bob")
        compose.onNodeWithText("Add Profile").performClick()
        compose.waitForText("Bob")
        compose.onNodeWithText("Bob").performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Profiles").fetchSemanticsNodes().isEmpty() }
        profileMenu("Edit Profile")
        compose.onNodeWithText("Bob").performTextReplacement("Robert")
        compose.onNodeWithText("Save").performClick()
        compose.onNodeWithContentDescription("Profile avatar").performClick()
        compose.waitForText("Robert")
    }
}

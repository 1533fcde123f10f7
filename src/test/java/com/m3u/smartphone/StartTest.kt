package com.m3u.smartphone

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.assertIsSelected
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    init {
        beforeStart()
        rememberLogin("viewer@example.com", "viewer-pass", "KEY-1")
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /** Behind the licence gate: a remembered login, then onboarding skipped, opens the root navigation. */
    @Test
    fun startShowsRootNavigationWithTabs() {
        // A first run passes through onboarding, here skipped.
        compose.onNodeWithText("Skip").performClick()
        compose.waitForText("Home")
        compose.onNodeWithText("Home").assertIsSelected()
        compose.onNodeWithText("Live TV").performClick()
        compose.onNodeWithText("Live TV").assertIsSelected()
    }
}

/*
 * Tests the licence gate that MainActivity shows when no login has been saved first. submit fills
 * in email, password and licence key, presses Login or Register, waits up to 10 seconds for the
 * expected message, and checks that Home never appears.
 */
package com.m3u.smartphone

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The licence gate at the app's start, against the panel backend's stand-in. */
@RunWith(RobolectricTestRunner::class)
class GateTest {
    init { beforeStart() }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private fun submit(button: String, email: String, password: String, licenseKey: String, shown: String) {
        compose.onNodeWithText("Email").performTextInput(email)
        compose.onNodeWithText("Password").performTextInput(password)
        compose.onNodeWithText("License key").performTextInput(licenseKey)
        compose.onNodeWithText(button).performClick()
        // With substring = true, the message may be part of a longer text node.
        compose.waitUntil(10_000) { compose.onAllNodesWithText(shown, substring = true).fetchSemanticsNodes().isNotEmpty() }
        // The Home tab's absence shows that the refused attempt did not get past the gate.
        compose.onNodeWithText("Home").assertDoesNotExist()
    }

    @Test
    fun startShowsLoginForm() {
        // The gate shows all five labels at once, before any input.
        listOf("Email", "Password", "License key", "Login", "Register").forEach { compose.onNodeWithText(it).assertIsDisplayed() }
        compose.onNodeWithText("Home").assertDoesNotExist()
    }

    @Test
    fun loginIsRefused() = submit("Login", "viewer@example.com", "viewer-pass", "KEY-1", "Invalid email, password, or license key")

    @Test
    fun registrationIsRefused() = submit("Register", "new@example.com", "secret", "KEY-2", "License key KEY-2 refused")
}

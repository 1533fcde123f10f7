/*
 * Checks how the panel's alert reaches the screen after the licence gate: a dismissible dialog, or
 * a maintenance screen that replaces the app. The backend alert is published before the activity
 * starts. Later changes are picked up by moving the Compose main clock to the next poll. The
 * @After hook puts the backend's defaults back for the tests that follow.
 */
package com.m3u.smartphone

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.PanelBackend

/** The panel's alert past the gate: a dialog, the maintenance screen, and neither for an inactive one. */
@RunWith(RobolectricTestRunner::class)
class AlertTest {
    init {
        beforeStart()
        // Published before the rule launches the activity, so the first poll already finds an
        // active alert.
        PanelBackend.publishAlert("""{"id": 5, "title": "Programme change", "message": "New channels tonight.", "active": true}""")
        rememberLogin("viewer@example.com", "viewer-pass", "KEY-1")
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @After
    fun defaults() = PanelBackend.publishDefaults()

    /** The poll's next round, 30 s on. */
    private fun nextPoll() = compose.mainClock.advanceTimeBy(30_000)

    /**
     * Passes once no node with this text remains, and fails after 10 s.
     */
    private fun gone(text: String) = compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }

    @Test
    fun theAdminsAlertShowsAndClosesAndMaintenanceTakesThePlaceOfTheApp() {
        compose.waitForText("New channels tonight.")
        compose.onNodeWithText("Programme change").assertExists()
        compose.onNodeWithText("Close").performClick()
        gone("Programme change")
        // isMaintenance switches the display from a dialog to the maintenance screen at the next
        // poll.
        PanelBackend.publishAlert("""{"id": 6, "title": "Upgrade", "message": "Back at six.", "active": true, "isMaintenance": true}""")
        nextPoll()
        compose.waitForText("Checking status...")
        compose.onNodeWithText("Back at six.").assertExists()
        compose.onNodeWithText("Get Started").assertDoesNotExist()
        // Going back to the defaults clears the maintenance alert, and the app's start screen
        // returns.
        PanelBackend.publishDefaults()
        nextPoll()
        gone("Checking status...")
        compose.waitForText("Get Started")
        compose.onNodeWithText("Service is running").assertDoesNotExist()
    }
}

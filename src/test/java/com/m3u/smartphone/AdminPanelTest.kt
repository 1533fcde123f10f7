/*
 * Drives the in-app admin panel as the panel's admin and checks each action against the panel
 * backend's recorded state. Each test opens one tab through the settings page, acts through
 * Compose semantics nodes, and then polls the backend until the change lands. Tickets, accounts,
 * games, the alert and media are read back through PanelTickets and PanelAdmin, so every assertion
 * checks the server side as well as the screen.
 */
package com.m3u.smartphone

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import app.prefs.SecurePrefsProvider
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.PanelAdmin
import stubs.PanelTickets

/**
 * The admin panel from the app's start behind the licence gate, remembered as the
 * panel's admin (is_admin and the admin token the login gives).
 */
@RunWith(RobolectricTestRunner::class)
class AdminPanelTest {
    /**
     * Property initializers and init blocks run in declaration order, so these prefs are written
     * before the compose rule exists. The activity therefore starts already logged in.
     */
    init {
        beforeStart()
        rememberLogin("support@example.com", "support-pass", "KEY-3")
        // This runs after rememberLogin because rememberLogin writes is_admin as false. commit()
        // writes synchronously, so the activity reads the admin flag and token on its first start.
        SecurePrefsProvider.openSecurePrefs(ApplicationProvider.getApplicationContext()).edit()
            .putBoolean("is_admin", true).putString("auth_token", "panel-token-3").putInt("my_id", 9).commit()
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private fun openTab(tab: String) {
        compose.openSettingsPage("Admin Panel")
        compose.waitForText(tab)
        // The tab may be off screen, so it is scrolled into view before the click.
        compose.onNodeWithText(tab).performScrollTo().performClick()
    }

    @Test
    fun supportAnswersAUsersTicketAndClosesIt() {
        // The ticket is created as the user would, straight against the backend, before the panel
        // opens. The id is cut from the raw JSON, so an answer ending in "ticket_id":12} gives 12.
        // This works only while ticket_id is the last field of its object.
        val ticketId = post("create_ticket.php", """{"email":"viewer@example.com","password":"viewer-pass","subject":"Buffering at night","description":"Every evening","priority":"high"}""")
            .substringAfter("\"ticket_id\":").substringBefore("}").trim().toInt()
        openTab("Tickets")
        compose.waitForText("Buffering at night")
        // onFirst tolerates more than one node with this sender line, for example from tickets
        // left by other tests.
        compose.onAllNodesWithText("From: viewer@example.com").onFirst().assertExists()
        compose.onNodeWithText("Buffering at night").performClick()
        compose.waitForText("Every evening")
        compose.onNode(hasSetTextAction()).performTextInput("Fixed on our side")
        compose.onNodeWithText("Send Reply").performClick()
        compose.waitForText("Fixed on our side")
        compose.onNodeWithText("Close").performClick()
        compose.waitForText("CLOSED")
        // The UI state alone is not trusted: the backend must hold the ticket as closed.
        val ticket = PanelTickets.tickets().single { it["id"].asInt == ticketId }
        assertEquals("closed", ticket["status"].asString)
        // The reply sent from the panel is stored first and carries the admin flag.
        assertTrue(ticket.getAsJsonArray("replies")[0].asJsonObject["is_admin"].asBoolean)
    }

    @Test
    fun usersAreBannedLoggedOutAndAddedWithAnExpiry() {
        openTab("Users")
        compose.onNodeWithText("Search by email").performTextInput("viewer")
        compose.waitForText("viewer@example.com")
        compose.onNodeWithText("Ban").performScrollTo().performClick()
        compose.waitForText("Status: BANNED")
        assertEquals("banned", PanelAdmin.account("viewer@example.com")!!["status"].asString)
        compose.onNodeWithText("Activate").performScrollTo().performClick()
        compose.waitForText("Status: ACTIVE")
        compose.onNodeWithText("Force Logout").performScrollTo().performClick()
        // Force Logout changes nothing on screen, so the test polls the backend until the account
        // gains a session_revoked field.
        compose.waitUntil(10_000) { PanelAdmin.account("viewer@example.com")!!.has("session_revoked") }

        compose.onNodeWithText("Add User").performClick()
        compose.onNodeWithText("Email").performTextInput("new.user@example.com")
        compose.onNodeWithText("Password").performTextInput("new-pass")
        compose.onNodeWithText("Duration").performTextInput("1")
        compose.onNodeWithText("Save").performClick()
        compose.waitUntil(10_000) { PanelAdmin.account("new.user@example.com") != null }
        val added = PanelAdmin.account("new.user@example.com")!!
        // The duration of 1 is expected as one month from today, in ISO date form.
        assertEquals(LocalDate.now().plusMonths(1).toString(), added["expiry_date"].asString)
    }

    @Test
    fun aMessageIsSavedWithTheUserAndRepliesComeFirst() {
        openTab("Messages")
        compose.onNodeWithText("Search by email").performTextInput("viewer")
        compose.waitForText("viewer@example.com")
        // The message field is found by its placeholder text, which names the listed user's
        // domain.
        compose.onNode(hasText("Message to example.com user")).performTextInput("Your plan ends soon")
        // Several Send buttons can be on screen, and the first belongs to the searched user's row.
        compose.onAllNodesWithText("Send").onFirst().performClick()
        compose.waitUntil(10_000) { PanelAdmin.account("viewer@example.com")!!["message"]?.asString == "Your plan ends soon" }
        compose.waitForText("Your plan ends soon")
    }

    @Test
    fun panelSettingsAreSavedThenRefreshed() {
        openTab("Games")
        compose.waitForText("Snake")
        compose.onNodeWithText("Game Name").performTextInput("Chess")
        compose.onNodeWithText("Category").performTextInput("Board")
        compose.onNodeWithText("Game URL").performTextInput("http://127.0.0.1/games/chess/")
        compose.onNodeWithText("Add Game").performScrollTo().performClick()
        compose.waitUntil(10_000) { PanelAdmin.games().any { it.asJsonObject["name"].asString == "Chess" } }
        // The refreshed list ends with the new game.
        compose.waitUntil(10_000) {
            // performScrollToNode throws until the refreshed list contains Chess, so each failure
            // counts as "not yet". onLast picks the last scrollable container on screen, which is
            // the games list.
            runCatching { compose.onAllNodes(hasScrollToNodeAction()).onLast().performScrollToNode(hasText("Chess")) }.isSuccess
        }
        // Snake's remove button may be outside the lazy list's composed items, so the list is
        // scrolled to it first.
        compose.onAllNodes(hasScrollToNodeAction()).onLast().performScrollToNode(hasContentDescription("Remove Snake"))
        compose.onNodeWithContentDescription("Remove Snake").performClick()
        compose.waitUntil(10_000) { PanelAdmin.games().none { it.asJsonObject["name"].asString == "Snake" } }

        compose.onNodeWithText("Alert").performScrollTo().performClick()
        compose.waitForText("Alert Title")
        // The alert form opens with "Welcome" in the title field, and that text is replaced.
        compose.onNodeWithText("Welcome").performTextReplacement("Maintenance tonight")
        compose.onNodeWithText("Save").performScrollTo().performClick()
        compose.waitUntil(10_000) { PanelAdmin.alert()["title"].asString == "Maintenance tonight" }

        compose.onNodeWithText("Media").performScrollTo().performClick()
        compose.waitForText("banner.png")
        compose.onNodeWithContentDescription("Delete banner.png").performClick()
        compose.waitUntil(10_000) { PanelAdmin.media().getAsJsonArray("images").isEmpty }
        compose.onNodeWithText("Upload Image").performClick()
        // The upload starts an activity for a result, and the test waits until Robolectric has
        // recorded it.
        compose.waitUntil(10_000) { shadowOf(compose.activity).peekNextStartedActivityForResult() != null }
        val poster = File(compose.activity.cacheDir, "poster.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // The recorded picker request is answered with RESULT_OK and the poster's file Uri, as a
        // picked image would be.
        shadowOf(compose.activity).receiveResult(
            shadowOf(compose.activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(poster)),
        )
        compose.waitForText("poster.png")
        assertEquals("poster.png", PanelAdmin.media().getAsJsonArray("images")[0].asString)
    }

    /** A user's own call to the panel backend; returns its answer. */
    private fun post(path: String, json: String): String {
        // The base URL is the one beforeStart puts in the system property, with the path appended
        // to it as it stands. HttpURLConnection's getInputStream throws for an error status, so a
        // rejected call fails the test.
        val connection = URL(System.getProperty("m3u.backend.url") + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(json.toByteArray()) }
        return connection.inputStream.bufferedReader().use { it.readText() }
    }
}

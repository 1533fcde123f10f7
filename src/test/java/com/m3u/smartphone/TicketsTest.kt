/*
 * Checks support tickets end to end against PanelTickets. A ticket is made in the app with a
 * photo, then gets a text reply and a video, and each step is seen both on screen and in the
 * server's stored JSON. A plain login is also refused by the panel API. The shared helpers onboard
 * with XtreamServer's playlist, open Settings through the profile menu and answer a file picker,
 * in that order.
 */
package com.m3u.smartphone

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.PanelTickets
import stubs.XtreamServer

/** Support tickets from the app's start behind the licence gate: Settings > Support Tickets. */
@RunWith(RobolectricTestRunner::class)
class TicketsTest {
    /**
     * Runs before the activity rule below is created, so the login is remembered when MainActivity
     * starts.
     */
    init {
        beforeStart()
        rememberLogin("viewer@example.com", "viewer-pass", "KEY-1")
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun aUserCreatesATicketWithAPhotoThenOpensItAndReplies() {
        compose.openSettingsPage("Support Tickets")
        compose.waitForText("Add New")
        compose.onNodeWithText("Add New").performClick()
        compose.onNodeWithText("Subject").performTextInput("No sound on Arena One")
        compose.onNodeWithText("Description").performTextInput("Silent since the update")
        // Picks the urgent priority, which is checked below in the stored ticket.
        compose.onNodeWithText("urgent").performClick()
        // Scrolls the form so the attach control near this label is laid out before pickFile
        // clicks it; this class sets no tall screen qualifier.
        compose.onNodeWithText("Add photo/video (Optional)").performScrollTo()
        // Three bytes are enough, since only the reply's type is checked.
        compose.pickFile("Attach", File(compose.activity.cacheDir, "screen.png").apply { writeBytes(byteArrayOf(1, 2, 3)) })
        compose.waitForText("Attachment Selected")
        compose.onNodeWithText("Submit").performClick()
        // The form closes once the ticket and its photo are sent; the list then shows the ticket.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Submit").fetchSemanticsNodes().isEmpty() }
        compose.waitForText("No sound on Arena One")
        // last takes the newest ticket with this subject if several match.
        val ticket = PanelTickets.tickets().last { it["subject"].asString == "No sound on Arena One" }
        assertEquals("urgent", ticket["priority"].asString)
        assertEquals("viewer@example.com", ticket["user_email"].asString)
        // The photo is stored as the ticket's first reply, of type image.
        assertEquals("image", ticket.getAsJsonArray("replies")[0].asJsonObject["type"].asString)

        compose.onNodeWithText("No sound on Arena One").performClick()
        compose.waitForText("Silent since the update")
        // onNode needs exactly one text field on the ticket screen.
        compose.onNode(hasSetTextAction()).performTextInput("Still silent")
        compose.onNodeWithText("Send Reply").performClick()
        compose.waitForText("Still silent")
        val replies = PanelTickets.tickets().last { it["subject"].asString == "No sound on Arena One" }.getAsJsonArray("replies")
        // Index 1, because index 0 is the photo reply.
        assertEquals("Still silent", replies[1].asJsonObject["message"].asString)
        // A user's reply is stored with is_admin false.
        assertTrue(!replies[1].asJsonObject["is_admin"].asBoolean)

        compose.pickFile("Attach", File(compose.activity.cacheDir, "clip.mp4").apply { writeBytes(byteArrayOf(4, 5, 6)) })
        // Three replies are expected: photo, text, then this video, sent from the ticket screen by
        // the picker alone.
        compose.waitUntil(10_000) {
            PanelTickets.tickets().last { it["subject"].asString == "No sound on Arena One" }.getAsJsonArray("replies").size() == 3
        }
        compose.waitForText("Video Attachment")
    }
    @Test
    fun aUserSeesNoAdminPanelAndThePanelApiRefusesHim() {
        compose.openSettings()
        compose.onNodeWithText("Admin Panel").assertDoesNotExist()
        // The path is appended directly to the property, so the property is expected to end in
        // '/'.
        val connection = URL(System.getProperty("m3u.backend.url") + "panel-api/users.php").openConnection() as HttpURLConnection
        connection.setRequestProperty("X-Admin-Token", "viewer-pass")
        // Reading responseCode sends the request. A user's own password used as the admin token
        // gets 401.
        assertEquals(401, connection.responseCode)
    }
}

/** Onboards with the stand-in's playlist and opens Settings from My Ipflix's profile menu. */
fun AndroidComposeTestRule<*, *>.openSettings() {
    // onboard is given the playlist of a server started here; the later steps reach Settings
    // through My Ipflix.
    onboard("${XtreamServer.start()}/playlist.m3u")
    onNodeWithText("My Ipflix").performClick()
    // The avatar appears only after My Ipflix loads, so the code waits for it before the
    // single-node click.
    waitUntil(10_000) { onAllNodesWithContentDescription("Profile avatar").fetchSemanticsNodes().isNotEmpty() }
    onNodeWithContentDescription("Profile avatar").performClick()
    onNodeWithText("Settings").performClick()
    // Support Tickets marks the settings list as ready, which openSettingsPage relies on before
    // scrolling.
    waitForText("Support Tickets")
}

/** Opens Settings and the page of its entry [title]. */
fun AndroidComposeTestRule<*, *>.openSettingsPage(title: String) {
    openSettings()
    // The entry may be below the visible area, so it is scrolled into view before the click.
    onNodeWithText(title).performScrollTo().performClick()
}

/** Clicks the button described as [button] and answers the picker it opens with [file]. */
fun AndroidComposeTestRule<*, *>.pickFile(button: String, file: File) {
    // onLast chooses the last node with this description when the screen shows several.
    onAllNodesWithContentDescription(button).onLast().performClick()
    // The click starts the picker asynchronously, so the code waits until Robolectric has recorded
    // a start for a result.
    waitUntil(10_000) { shadowOf(activity).peekNextStartedActivityForResult() != null }
    val request = shadowOf(activity).nextStartedActivityForResult
    shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
}

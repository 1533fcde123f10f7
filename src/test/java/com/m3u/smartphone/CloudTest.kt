/*
 * Drives the Cloud Services screen of MainActivity under Robolectric, with a WebdavServer on the
 * remote side of every account. The init block saves a login and sets is_vip in the secure prefs
 * before the compose rule launches the activity, so the app starts past the gate as a VIP.
 * addAccount goes from onboarding through the profile menu and Settings to the add form, then
 * waits for the WEBDAV label that marks the saved account. Both tests start from that list and
 * return to it with a back press.
 */
package com.m3u.smartphone

import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.prefs.SecurePrefsProvider
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.WebdavServer
import stubs.XtreamServer

/** Cloud Services from the app's start, for a remembered VIP login, against the WebDAV stand-in. */
@RunWith(RobolectricTestRunner::class)
class CloudTest {
    /**
     * Kotlin runs init blocks and property initialisers in declaration order, so this block runs
     * before the rule below is created and before the activity is launched.
     */
    init {
        beforeStart()
        rememberLogin("viewer@example.com", "viewer-pass", "KEY-1")
        // A VIP login leaves is_vip in the secure prefs.
        SecurePrefsProvider.openSecurePrefs(ApplicationProvider.getApplicationContext()).edit().putBoolean("is_vip", true).commit()
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * JUnit 4 builds a new instance for each test, so each test starts its own server; the form's
     * Server URL is built from it as "$dav/dav/".
     */
    private val dav = WebdavServer.start()

    private fun addAccount(name: String, password: String) {
        // Onboarding needs a playlist URL, and a fresh XtreamServer's playlist.m3u supplies one.
        compose.onboard("${XtreamServer.start()}/playlist.m3u")
        compose.onNodeWithText("My Ipflix").performClick()
        // The avatar shows only after work off the main thread finishes, so the test polls for up
        // to 10 seconds before clicking it.
        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("Profile avatar").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Profile avatar").performClick()
        compose.onNodeWithText("Settings").performClick()
        compose.waitForText("Cloud Services")
        compose.onNodeWithText("Cloud Services").performClick()
        compose.onNodeWithContentDescription("Add").performClick()
        compose.onNodeWithText("Friendly name").performTextInput(name)
        compose.onNodeWithText("Server URL").performTextInput("$dav/dav/")
        compose.onNodeWithText("Username").performTextInput("alice")
        compose.onNodeWithText("Password").performTextInput(password)
        // onNodeWithText matches text, not content descriptions, so this finds the form's Add
        // button and not the "Add" icon clicked above.
        compose.onNodeWithText("Add").performClick()
        // The account row shows its type as WEBDAV, so this text appears once the account is saved
        // and listed.
        compose.waitForText("WEBDAV")
    }

    @Test
    fun anAccountIsAddedListedOpenedAndDeleted() {
        addAccount("Home NAS", "dav-pass")
        // Opening the account lists the server's /dav/ folder.
        compose.onNodeWithText("Home NAS").performClick()
        compose.waitForText("/dav/Movies/")
        compose.waitForText("/dav/notes.txt")
        // The listed folder itself is no entry.
        assertTrue(compose.onAllNodesWithText("/dav/").fetchSemanticsNodes().isEmpty())
        // The back dispatcher belongs to the activity, so the press is sent on the UI thread.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.waitForText("WEBDAV")
        // This is the clickable node whose parent holds the text "Home NAS", which is the row's
        // own control; onNode fails if zero or several nodes match.
        compose.onNode(hasClickAction() and hasParent(hasText("Home NAS"))).performClick()
        // Deletion finishes off the main thread, so the test polls until no node shows the
        // account's name.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Home NAS").fetchSemanticsNodes().isEmpty() }
    }

    /** A server refusing the account's login (401) lists nothing; back still leads to the accounts. */
    @Test
    fun aRefusedLoginListsNothing() {
        addAccount("Wrong", "not-the-pass")
        compose.onNodeWithText("Wrong").performClick()
        // Listed once the spinner has gone.
        compose.waitUntil(10_000) {
            // Both conditions must hold. Without the WEBDAV check, this could already be true on
            // the accounts list before the listing screen opens.
            compose.onAllNodesWithText("WEBDAV").fetchSemanticsNodes().isEmpty() &&
                compose.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).fetchSemanticsNodes().isEmpty()
        }
        // With substring = true, any path under /dav/ counts, so even one listed entry fails the
        // test.
        assertTrue(compose.onAllNodesWithText("/dav/", substring = true).fetchSemanticsNodes().isEmpty())
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        // WEBDAV showing again proves that back returned to the accounts list.
        compose.waitForText("WEBDAV")
    }
}

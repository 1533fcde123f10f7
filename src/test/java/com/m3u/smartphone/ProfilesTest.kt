/*
 * Drives the app under Robolectric from launch to check what each profile may see. Each test
 * onboards with the playlist from XtreamServer, then works through the profile avatar menu and the
 * Live TV tab. The field initializer fills the server before any test body runs, so onboarding
 * imports its categories. Helpers wait for a text or semantics node before clicking, because
 * screens fill in asynchronously after navigation. The tests cover creating, switching to and
 * renaming a profile, a kid profile's hidden category, a PIN prompt on a protected category, and
 * limiting a profile to chosen categories.
 */
package com.m3u.smartphone

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.XtreamServer

/**
 * Profiles from the app's start, after onboarding with the stand-in's M3U playlist, to which
 * live categories Live TV lists are added first: UK-News, UK-Sports and the adult UK-Adult.
 */
@RunWith(RobolectricTestRunner::class)
class ProfilesTest {
    /**
     * Runs while JUnit constructs the test object, before the compose rule launches MainActivity
     * at test start, so both calls take effect before the app's first screen.
     */
    init {
        beforeStart()
        rememberLogin("viewer@example.com", "viewer-pass", "KEY-1")
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * JUnit builds a fresh test object per test, so each test gets its own server; the result of
     * addLiveCategory is passed as the category of the channel added to it.
     */
    private val xtream = XtreamServer.start().also { url ->
        XtreamServer.of(url).run {
            addLiveChannel("Headlines", addLiveCategory("UK-News"))
            addLiveChannel("Arena One", addLiveCategory("UK-Sports"))
            addLiveChannel("Night Show", addLiveCategory("UK-Adult"))
        }
    }

    private fun click(text: String) {
        compose.waitForText(text)
        compose.onNodeWithText(text).performClick()
    }

    /** An item of the profile editor's scrolling list. */
    private fun clickInEditor(text: String) {
        // Scrolls the matching node into view before clicking, since editor entries may lie below
        // the visible part of the list.
        compose.waitForText(text)
        compose.onNodeWithText(text).performScrollTo().performClick()
    }

    private fun liveTvShows(shown: String, hidden: String) {
        click("Live TV")
        // Waits for the shown category first so the list has loaded; otherwise the absence check
        // would pass on a screen that is still empty.
        compose.waitForText(shown)
        compose.onNodeWithText(hidden).assertDoesNotExist()
    }

    private fun profileMenu(item: String) {
        // The avatar appears only once the main screen has loaded after onboarding or a profile
        // switch, hence the wait before the click.
        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("Profile avatar").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Profile avatar").performClick()
        compose.onNodeWithText(item).performClick()
    }

    @Test
    fun aProfileIsCreatedSwitchedToAndEdited() {
        compose.onboard("$xtream/playlist.m3u")
        compose.onNodeWithText("My Ipflix").performClick()
        profileMenu("Switch Profile")
        compose.onNodeWithText("New profile name").performTextInput("Bob")
        compose.onNodeWithText("Add Profile").performClick()
        compose.waitForText("Bob")
        compose.onNodeWithText("Bob").performClick()
        // Picking the new profile closes the Profiles list; waiting for that text to disappear
        // makes sure the switch is done before the menu is opened again.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Profiles").fetchSemanticsNodes().isEmpty() }
        profileMenu("Edit Profile")
        compose.onNodeWithText("Bob").performTextReplacement("Robert")
        compose.onNodeWithText("Save").performClick()
        // Reopening the menu shows the current profile's name, so finding the new name confirms
        // that the edit was saved.
        compose.onNodeWithContentDescription("Profile avatar").performClick()
        compose.waitForText("Robert")
    }

    /**
     * The wide screen lets every category render, so a missing adult row in liveTvShows comes from
     * the kid filter and not from the row lying off-screen.
     */
    @Test
    @Config(qualifiers = "w1000dp") // every category in view
    fun aKidProfileDoesNotSeeAdultCategories() {
        compose.onboard("$xtream/playlist.m3u", kid = true)
        liveTvShows("UK-Sports", hidden = "UK-Adult")
    }

    @Test
    fun aPinProtectedAdultCategoryAsksForThePin() {
        compose.onboard("$xtream/playlist.m3u")
        compose.onNodeWithText("My Ipflix").performClick()
        profileMenu("Edit Profile")
        // Filtering is switched on and a PIN is typed before the PIN requirement is enabled; Save
        // then applies all three to the current profile.
        clickInEditor("Filter adult content")
        compose.onNodeWithText("PIN").performTextInput("1234")
        clickInEditor("Require PIN for adult content")
        click("Save")
        click("Live TV")
        compose.waitForText("UK-Sports")
        // At the default width the adult row may not be composed until it is scrolled to, so the
        // scrollable node that contains UK-Sports is scrolled to it before the click.
        compose.onNode(hasScrollToNodeAction() and hasAnyDescendant(hasText("UK-Sports"))).performScrollToNode(hasText("UK-Adult"))
        click("UK-Adult")
        compose.waitForText("PIN")
        // A PIN other than the one set in the editor must be refused with an error; the same
        // dialog then accepts the correct PIN and opens the category's channel.
        compose.onNodeWithText("PIN").performTextInput("0000")
        click("OK")
        compose.waitForText("Wrong PIN")
        compose.onNodeWithText("PIN").performTextReplacement("1234")
        click("OK")
        compose.waitForText("Night Show")
    }

    @Test
    fun theCategoryChoiceChangesWhatTheProfileSees() {
        compose.onboard("$xtream/playlist.m3u")
        compose.onNodeWithText("My Ipflix").performClick()
        profileMenu("Edit Profile")
        // Choosing only UK-Sports in the editor limits the profile to that category, so after
        // saving, Live TV must list it and not UK-News.
        clickInEditor("UK-Sports")
        click("Save")
        liveTvShows("UK-Sports", hidden = "UK-News")
    }
}

/*
 * Exercises Playlist Management in the running app. It adds, renames, refreshes and deletes a
 * second Xtream playlist, lists favourites made in Live TV, and backs up and restores through the
 * document picker. Each test onboards first, then reaches the screen through openSettings via the
 * profile avatar. In init, WorkManager is replaced by its test version with a synchronous
 * executor, so work started by backup and restore runs inline and pick can wait on its state.
 */
package com.m3u.smartphone

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.XtreamServer

/** Settings from the app's start: opened from My Ipflix after onboarding with the stand-in's M3U playlist. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class SettingsTest {
    /**
     * Runs before the rule launches MainActivity, so the test WorkManager, built with the
     * application's worker factory, is installed before the app can enqueue any work.
     */
    init {
        beforeStart()
        rememberLogin("viewer@example.com", "viewer-pass", "KEY-1")
        val app = ApplicationProvider.getApplicationContext<M3UApplication>()
        val config = Configuration.Builder().setWorkerFactory(app.workerFactory).setExecutor(SynchronousExecutor()).build()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, config)
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * A new server per test object; its URL serves the onboarded M3U playlist and is also the
     * Xtream server of the second playlist.
     */
    private val xtream = XtreamServer.start()

    private fun openSettings() {
        // Waits for the avatar because the main screen appears only after onboarding finishes; the
        // final wait for Add Playlist confirms that the management screen is open.
        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("Profile avatar").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Profile avatar").performClick()
        compose.onNodeWithText("Settings").performClick()
        compose.waitForText("Playlist Management")
        compose.onNodeWithText("Playlist Management").performClick()
        compose.waitForText("Add Playlist")
    }

    @Test
    fun aSecondPlaylistIsAddedRenamedRefreshedAndDeleted() {
        compose.onboard("$xtream/playlist.m3u")
        compose.onNodeWithText("My Ipflix").performClick()
        openSettings()
        compose.onNodeWithText("Xtream").performClick()
        compose.onNodeWithText("Title").performTextInput("Second")
        compose.onNodeWithText("Server URL").performTextInput(xtream)
        compose.onNodeWithText("Username").performTextInput("demo")
        compose.onNodeWithText("Password").performTextInput("secret")
        compose.onNodeWithText("Add Playlist").performClick()
        compose.waitForText("Playlist added")
        // Each card has a Manage button and the new playlist's card comes last, so the last one is
        // opened.
        compose.onAllNodesWithText("Manage").onLast().performClick()
        compose.onNodeWithContentDescription("Edit").performClick()
        compose.onNodeWithText("Second").performTextReplacement("Renamed")
        compose.onNodeWithText("Save").performClick()
        compose.waitForText("Refresh Content")
        compose.waitForText("Renamed")
        // The onboarded playlist (titled after its host) stays the first card after its refresh.
        compose.onNodeWithText("Manage").performClick()
        compose.onNodeWithText("Refresh Content").performClick()
        compose.waitForText("Playlist refreshed")
        // Compares vertical positions in the root; a refresh that reordered the cards would put
        // the onboarded card below the renamed one and fail the assertion.
        fun top(text: String) = compose.onNodeWithText(text).fetchSemanticsNode().positionInRoot.y
        assertTrue(top("127.0.0.1") < top("Renamed"))
        compose.onNodeWithText("Manage").performClick()
        // A channel added to the server after the import appears only when the playlist is
        // refreshed again; the wait below is for the text that this refresh produces.
        XtreamServer.of(xtream).addLiveChannel("Late News", "1")
        compose.onNodeWithText("Refresh Content").performClick()
        compose.waitForText("5")
        compose.onNodeWithContentDescription("Delete").performClick()
        // Deleting from the open card removes the renamed playlist; the wait ends once its title
        // is gone.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Renamed").fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun favouritesMadeInLiveTvAreListed() {
        // The category and channel are added before onboarding, so the import already holds them.
        XtreamServer.of(xtream).addLiveChannel("Arena One", XtreamServer.of(xtream).addLiveCategory("UK-Sports"))
        compose.onboard("$xtream/playlist.m3u")
        compose.onNodeWithText("Live TV").performClick()
        compose.waitForText("UK-Sports")
        compose.onNodeWithText("UK-Sports").performClick()
        compose.waitForText("Arena One")
        // The favourite set here must show up in Playlist Management, which is reached only after
        // it was set.
        compose.onNodeWithContentDescription("Add to favorites").performClick()
        compose.onNodeWithText("My Ipflix").performClick()
        openSettings()
        compose.waitForText("Arena One")
    }

    /** Clicks [button] and answers the document picker it opens with [file]. */
    private fun pick(button: String, file: File) {
        compose.onAllNodesWithText(button).onLast().performClick()
        // Robolectric does not show the picker. The started intent is recorded, read back and
        // answered with RESULT_OK and the file's Uri, as if the user had chosen that file.
        val request = shadowOf(compose.activity).nextStartedActivityForResult
        shadowOf(compose.activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        compose.waitUntil(10_000) {
            // Work is looked up by the button text in lower case as its tag. isFinished is also
            // true for failed or cancelled work, so callers check the outcome themselves.
            WorkManager.getInstance(compose.activity).getWorkInfosByTag(button.lowercase()).get().any { it.state.isFinished }
        }
    }

    @Test
    fun backupThenRestoreFromSettingsGivesThePlaylistBack() {
        compose.onboard("$xtream/playlist.m3u")
        compose.onNodeWithText("My Ipflix").performClick()
        openSettings()
        // The file lives in the activity's cache directory, which the test reads back directly
        // after the backup.
        val file = File(compose.activity.cacheDir, "Backup_1.txt")
        pick("Backup", file)
        // The backup must contain at least one line that starts with this prefix, so an empty or
        // differently shaped file fails here.
        assertTrue(file.readText().lines().any { it.startsWith("S,") })
        compose.onNodeWithText("Manage").performClick()
        compose.onNodeWithContentDescription("Delete").performClick()
        // The onboarded playlist is titled after its host.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("127.0.0.1").fetchSemanticsNodes().isEmpty() }
        // Restoring from the same file must bring the deleted playlist back under its original
        // title.
        pick("Restore", file)
        compose.waitForText("127.0.0.1")
    }
}

/*
 * Checks favourite syncing in both directions for the saved login. A favourite listed in PanelSync
 * is pulled into the channel database by the sync that runs after login, and unmarking it on the
 * player screen pushes its removal back to PanelSync. The init block installs a test WorkManager
 * before the activity starts, using the app's worker factory and a synchronous executor. Channels
 * are read from the database through the Hilt RepositoryEntryPoint.
 */
package com.m3u.smartphone

import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.m3u.data.database.model.Channel
import com.m3u.data.repository.RepositoryEntryPoint
import com.m3u.smartphone.ui.business.channel.PlayerActivity
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubs.PanelSync

/** Favourites sync from the app's start: the panel's favourites of the remembered login, pulled and pushed. */
class FavouritesSyncTest : WithXtreamAccount() {
    init {
        val app = ApplicationProvider.getApplicationContext<M3UApplication>()
        // SynchronousExecutor runs work on the thread that enqueues it, and app.workerFactory
        // gives the workers the app's injected dependencies.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setWorkerFactory(app.workerFactory).setExecutor(SynchronousExecutor()).build())
    }

    /**
     * Lazy, because compose.activity exists only after the rule has launched it.
     */
    private val channels by lazy { EntryPointAccessors.fromApplication(compose.activity.application, RepositoryEntryPoint::class.java).channelRepository }

    /**
     * Reads the database again on every call, so the favourite flag is current. single throws if
     * no channel, or more than one, is titled "Arena One".
     */
    private fun arenaOne(): Channel = runBlocking { channels.getLatestAddedChannels(100).single { it.title == "Arena One" } }

    /** The sync a login runs marks a favourite the panel lists; unmarking it on the channel screen deletes it there. */
    @Test
    fun aListedFavouriteIsPulledAndItsRemovalPushed() {
        // The panel entry is keyed by the channel's stream URL and its playlist URL, both taken
        // from the imported row.
        PanelSync.add("viewer@example.com", arenaOne().url, arenaOne().playlistUrl, "Arena One")
        // Calls the post-login sync directly and blocks until it returns.
        runBlocking { compose.activity.accountViewModelLazy.value.repository.syncAfterLogin() }
        // The pulled favourite reaches the database asynchronously, so the test polls for it.
        compose.waitUntil(10_000) { arenaOne().favourite }
        click("Live TV")
        click("UK-Sports")
        click("Arena One")
        // Robolectric records the PlayerActivity intent without launching it, so the test launches
        // it here; use closes the scenario when the block ends.
        ActivityScenario.launch<PlayerActivity>(shadowOf(compose.activity).nextStartedActivity).use {
            // A Pause button means playback has started and the controls are composed.
            compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("Pause").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("Unfavourite").performClick()
            compose.waitUntil(10_000) {
                // Two conditions must hold: the button has flipped back to Favourite, and the
                // removal has reached PanelSync.
                compose.onAllNodesWithContentDescription("Favourite").fetchSemanticsNodes().isNotEmpty() && PanelSync.favourites("viewer@example.com").isEmpty()
            }
        }
    }
}

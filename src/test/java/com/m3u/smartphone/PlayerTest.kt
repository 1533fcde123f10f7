package com.m3u.smartphone

import android.os.Looper
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.m3u.data.database.model.Channel
import com.m3u.data.repository.RepositoryEntryPoint
import com.m3u.smartphone.ui.business.channel.PlayerActivity
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubs.XtreamServer
import java.util.concurrent.TimeUnit

/** Playback from the app's start: the stand-in's live channel "Arena One" chosen in Live TV. */
class PlayerTest : WithXtreamAccount() {
    private val channels by lazy { EntryPointAccessors.fromApplication(compose.activity.application, RepositoryEntryPoint::class.java).channelRepository }

    private fun stored(): Channel = runBlocking { channels.getLatestAddedChannels(100).single { it.title == "Arena One" } }

    /** Chooses the channel in Live TV and opens the activity that starts (Robolectric only records it); waits until it plays. */
    private fun play(): ActivityScenario<PlayerActivity> {
        click("Live TV")
        click("UK-Sports")
        click("Arena One")
        val started = shadowOf(compose.activity).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, started.component?.className)
        return ActivityScenario.launch<PlayerActivity>(started).also { compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("Pause").fetchSemanticsNodes().isNotEmpty() } }
    }

    @Test
    fun theChosenChannelIsPlayedFromItsUrl() {
        play()
        assertTrue("/live/demo/secret/$arenaOne.ts" in XtreamServer.of(xtream).requests())
    }

    @Test
    fun favouriteAndHideChangeTheChannel() {
        play()
        compose.onNodeWithContentDescription("Favourite").performClick()
        compose.onNodeWithContentDescription("Hide").performClick()
        compose.waitUntil(10_000) { stored().let { it.favourite && it.hidden } }
    }

    /** Five seconds in, leaving records the position; the Home's Continue Watching rail shows only then. */
    @Test
    fun leavingRecordsThePositionToContinueWatching() {
        play().also { shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS) }.close()
        click("Home")
        assertShown("Continue Watching")
    }
}

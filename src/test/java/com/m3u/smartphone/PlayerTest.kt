package com.m3u.smartphone

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.room.Room
import androidx.test.core.app.ActivityScenario
import com.m3u.data.database.M3UDatabase
import com.m3u.data.repository.RepositoryEntryPoint
import com.m3u.data.service.MediaCommand
import com.m3u.smartphone.ui.business.channel.PlayerActivity
import com.m3u.smartphone.ui.common.helper.Helper
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.XtreamServer
import java.util.concurrent.TimeUnit

/** Playback (J12) from the app's start: a channel of the stand-in's playlist, played as the helper plays it. */
@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    init {
        beforeStart()
        rememberLogin("viewer@example.com", "viewer-pass", "KEY-1")
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private val xtream = XtreamServer.start()
    private val graph by lazy { EntryPointAccessors.fromApplication(compose.activity.application, RepositoryEntryPoint::class.java) }

    /** Onboards with the stand-in's playlist, then helper.play and navigateToChannel's intent; waits until the channel plays. */
    private fun play(title: String): Pair<Int, ActivityScenario<PlayerActivity>> {
        compose.onboard("$xtream/playlist.m3u")
        val id = runBlocking {
            val url = graph.playlistRepository.observeAll().first().single().url
            graph.channelRepository.observeAllByPlaylistUrl(url).first().single { it.title == title }.id
        }
        MainScope().launch { Helper(compose.activity).play(MediaCommand.Common(id)) }
        val scenario = ActivityScenario.launch<PlayerActivity>(Intent(compose.activity, PlayerActivity::class.java))
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Playing")).fetchSemanticsNodes().isNotEmpty() }
        return id to scenario
    }

    @Test
    fun theChosenChannelIsPlayedFromItsUrl() {
        play("World News HD")
        compose.onNodeWithText("World News HD").assertExists()
        assertTrue(XtreamServer.of(xtream).requests().contains("/live/demo/secret/101.ts"))
    }

    @Test
    fun favouriteAndHideChangeTheChannel() {
        val (id) = play("World News HD")
        compose.onNodeWithContentDescription("Favourite").performClick()
        compose.onNodeWithContentDescription("Hide").performClick()
        compose.waitUntil(10_000) { runBlocking { graph.channelRepository.get(id)!!.let { it.favourite && it.hidden } } }
    }

    @Test
    fun leavingRecordsThePositionToContinueWatching() {
        val (id, scenario) = play("World News HD")
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS)
        scenario.close()
        val watchHistory = Room.databaseBuilder(compose.activity, M3UDatabase::class.java, "m3u-database").build().watchHistoryDao()
        compose.waitUntil(10_000) { runBlocking { watchHistory.observeContinueWatching(1).first() }.isNotEmpty() }
        val entry = runBlocking { watchHistory.observeContinueWatching(1).first() }.single()
        assertEquals(id, entry.channelId)
        assertTrue(entry.progressMs in 4_000..6_000)
    }
}

package com.m3u.smartphone

import android.content.Intent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.m3u.data.repository.RepositoryEntryPoint
import com.m3u.data.service.MediaCommand
import com.m3u.smartphone.ui.business.channel.PlayerActivity
import com.m3u.smartphone.ui.common.helper.Helper
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.XtreamServer

/** Playback (J12): a channel of an account imported from the Xtream stand-in, played as the helper plays it. */
@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<M3UApplication>()
    private val xtream = XtreamServer.start()
    private val graph = EntryPointAccessors.fromApplication(app, RepositoryEntryPoint::class.java)

    /** helper.play, then navigateToChannel's intent; waits until the screen shows [text]. */
    private fun play(title: String, text: String = "Playing"): Int = runBlocking {
        graph.playlistRepository.xtreamOrThrow("Xtream", xtream, "demo", "secret")
        val url = graph.playlistRepository.observeAll().first().single().url
        graph.channelRepository.observeAllByPlaylistUrl(url).first().single { it.title == title }.id
    }.also { id ->
        MainScope().launch { Helper(app).play(MediaCommand.Common(id)) }
        ActivityScenario.launch<PlayerActivity>(Intent(app, PlayerActivity::class.java))
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun theChosenChannelIsPlayedFromItsUrl() {
        play("World News HD")
        compose.onNodeWithText("World News HD").assertExists()
        assertTrue(XtreamServer.of(xtream).requests().contains("/live/demo/secret/101.ts"))
    }

    @Test
    fun favouriteAndHideChangeTheChannel() {
        val id = play("World News HD")
        compose.onNodeWithContentDescription("Favourite").performClick()
        compose.onNodeWithContentDescription("Hide").performClick()
        compose.waitUntil(10_000) { runBlocking { graph.channelRepository.get(id)!!.let { it.favourite && it.hidden } } }
    }
}

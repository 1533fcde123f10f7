package com.m3u.smartphone

import android.os.Looper
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.media3.common.C
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import com.m3u.data.repository.RepositoryEntryPoint
import com.m3u.data.repository.playlist.PlaylistRepository
import com.m3u.smartphone.ui.business.channel.PlayerActivity
import com.m3u.smartphone.ui.common.helper.Helper
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubs.XtreamServer
import java.util.concurrent.TimeUnit

/**
 * The channel screen's extras (J12, J33) from the app's start: "UK World" chosen in Live TV's
 * UK-News, beside "UK City", with the playlist's programmes from the stand-in's XMLTV file.
 */
class PlayerExtrasTest : WithXtreamAccount() {
    private val app = ApplicationProvider.getApplicationContext<M3UApplication>()

    override suspend fun PlaylistRepository.import() {
        XtreamServer.of(xtream).run {
            val news = addLiveCategory("UK-News")
            addLiveChannel("UK World", news, "worldnews.tv")
            addLiveChannel("UK City", news, "citynews.tv")
        }
        xtreamOrThrow("Xtream", xtream, "demo", "secret")
        val playlist = observeAll().first().single()
        update(playlist.copy(epgUrls = listOf("$xtream/epg.xml")))
        EntryPointAccessors.fromApplication(ApplicationProvider.getApplicationContext<M3UApplication>(), RepositoryEntryPoint::class.java)
            .programmeRepository.refreshProgrammesOrThrow("$xtream/epg.xml")
    }

    private val player get() = EntryPointAccessors.fromApplication(app, Helper.HelperEntryPoint::class.java).playerManager

    private fun play(title: String = "UK World") {
        click("Live TV")
        click("UK-News")
        click(title)
        ActivityScenario.launch<PlayerActivity>(shadowOf(compose.activity).nextStartedActivity)
        waitForButton("Pause")
    }

    /** Waits for [condition]; the player takes its commands on the main looper, posted from other threads. */
    private fun waitFor(condition: () -> Boolean) = compose.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idle()
        condition()
    }

    private fun waitForButton(description: String): Unit =
        waitFor { compose.onAllNodesWithContentDescription(description).fetchSemanticsNodes().isNotEmpty() }

    private val channels get() = EntryPointAccessors.fromApplication(app, RepositoryEntryPoint::class.java).channelRepository

    /** How often the stand-in served the channel's stream. */
    private fun requestsOf(title: String): Int {
        val url = runBlocking { channels.getLatestAddedChannels(100).single { it.title == title }.url }
        return XtreamServer.of(xtream).requests().count { url.endsWith(it) }
    }

    @Test
    fun theOverlayShowsTheChannelAndItsControlsPlayPauseReplayAndSkip() {
        play()
        assertShown("UK World", "UK-NEWS")
        compose.onNodeWithContentDescription("Pause").performClick()
        waitForButton("Play")
        compose.onNodeWithContentDescription("Play").performClick()
        waitForButton("Pause")
        // The stand-in's stream lasts 30 seconds: at its end the button replays it.
        shadowOf(Looper.getMainLooper()).idleFor(40, TimeUnit.SECONDS)
        waitForButton("Replay")
        assertShown("ENDED")
        val world = requestsOf("UK World")
        compose.onNodeWithContentDescription("Replay").performClick()
        waitFor { requestsOf("UK World") > world }
        compose.onNodeWithContentDescription("Next").performClick()
        waitFor { requestsOf("UK City") > 0 }
        val again = requestsOf("UK World")
        compose.onNodeWithContentDescription("Previous").performClick()
        waitFor { requestsOf("UK World") > again }
    }

    @Test
    fun aProgrammeInTheGuideIsRemindedAndASecondTapCancelsIt() {
        // "Late Edition" begins at the next full hour, whenever the test runs.
        play("UK City")
        val workManager = WorkManager.getInstance(app)
        val enqueued = { workManager.getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get() }
        click("Late Edition")
        waitFor { enqueued().size == 1 }
        click("Late Edition")
        waitFor { enqueued().isEmpty() }
    }

    @Test
    fun aChannelOfTheGuidesStripPlays() {
        play()
        compose.onAllNodesWithText("UK City").onLast().performClick()
        waitFor { requestsOf("UK City") > 0 && player.channel.value?.title == "UK City" }
    }
}

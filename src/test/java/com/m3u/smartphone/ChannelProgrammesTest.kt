/*
 * Checks the channel screen's now and next from two XMLTV guides, and the reminder set from that
 * screen. The init waits out the end of an hour and points WorkManager at its test driver before
 * the activity starts. The test links the onboarded playlist to the Xtream guide and to a local
 * "flash" guide, refreshes it, and plays City News. It then watches Flash end on the wall clock,
 * and fires the reminder by hand through the test driver.
 */
package com.m3u.smartphone

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.m3u.data.database.model.DataSource
import com.m3u.data.database.model.Playlist
import com.m3u.data.repository.RepositoryEntryPoint
import com.m3u.data.service.MediaCommand
import com.m3u.data.worker.SubscriptionWorker
import com.m3u.smartphone.ui.business.channel.PlayerActivity
import com.m3u.smartphone.ui.common.helper.Helper
import com.sun.net.httpserver.HttpServer
import dagger.hilt.android.EntryPointAccessors
import java.net.InetSocketAddress
import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.XtreamServer

/** EPG on the channel screen: now and next from the playlist's XMLTV source, and a reminder set there. */
@RunWith(RobolectricTestRunner::class)
class ChannelProgrammesTest {
    private val app = ApplicationProvider.getApplicationContext<M3UApplication>()

    init {
        // The stand-in sets its programmes from the current hour: begun in the hour's last two
        // minutes, the test waits for the next, so that now and next do not move under it.
        val left = 3_600_000 - System.currentTimeMillis() % 3_600_000
        // For example, at 59:00 past the hour, left is 60 000 ms, under the 120 000 limit, so the
        // test sleeps until the hour turns.
        if (left < 120_000) Thread.sleep(left)
        beforeStart()
        rememberLogin("viewer@example.com", "viewer-pass", "KEY-1")
        // Set up before the rule launches the activity, so the app's workers run through the test
        // WorkManager on the calling thread.
        val config = Configuration.Builder().setWorkerFactory(app.workerFactory).setExecutor(SynchronousExecutor()).build()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, config)
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private val xtream = XtreamServer.start()

    // A second guide's programme that began before City Desk and ends seconds after it is fetched
    private val flash = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/flash.xml") { exchange ->
            val time = DateTimeFormatter.ofPattern("yyyyMMddHHmmss Z").withZone(ZoneOffset.UTC)
            val end = Instant.now().plusSeconds(FLASH_SECONDS)
            // The end is truncated to its hour, then one minute is taken off. Fetched at 05:00
            // past the hour, Flash ends at 05:10 and began at 59:00 in the hour before.
            val start = Instant.ofEpochSecond(end.epochSecond / 3600 * 3600 - 60)
            val body = "<tv><programme start=\"${time.format(start)}\" stop=\"${time.format(end)}\" channel=\"citynews.tv\"><title>Flash</title></programme></tv>"
            // A length of 0 sends the body chunked, so its size need not be known first.
            exchange.sendResponseHeaders(200, 0)
            exchange.responseBody.use { it.write(body.toByteArray()) }
        }
        start()
    }.let { "http://127.0.0.1:${it.address.port}/flash.xml" }

    @Test
    fun nowAndNextShowAndTheReminderNotifiesAtTheStart() {
        compose.onboard("$xtream/playlist.m3u")
        val graph = EntryPointAccessors.fromApplication(app, RepositoryEntryPoint::class.java)
        val workManager = WorkManager.getInstance(app)
        val id = runBlocking {
            val playlist = graph.playlistRepository.observeAll().first().single()
            graph.playlistRepository.update(Playlist("Guide", "$xtream/epg.xml", source = DataSource.EPG))
            graph.playlistRepository.update(Playlist("Flash", flash, source = DataSource.EPG))
            // Both guides are saved as EPG playlists before the playlist links to them. The
            // refresh enqueued next then reads both.
            graph.playlistRepository.update(playlist.copy(epgUrls = listOf("$xtream/epg.xml", flash)))
            // With the synchronous executor the refresh runs here, so City News is in the database
            // by the next line.
            SubscriptionWorker.enqueue(workManager, playlist.url)
            graph.channelRepository.observeAllByPlaylistUrl(playlist.url).first().single { it.title == "City News" }.id
        }
        // Started on the main dispatcher without waiting. PlayerActivity then launches on its own
        // scenario and shows what is playing.
        MainScope().launch { Helper(compose.activity).play(MediaCommand.Common(id)) }
        val scenario = ActivityScenario.launch<PlayerActivity>(Intent(compose.activity, PlayerActivity::class.java))
        compose.waitForText("Now: Flash")
        // Once Flash has ended, the programme on air is City Desk, though the guide did not change
        Thread.sleep(FLASH_SECONDS * 1000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        compose.waitForText("Now: City Desk")
        compose.waitForText("Next: Late Edition")
        compose.onNodeWithContentDescription("Remind me").performClick()
        // The reminder is the only work still waiting, held back by its initial delay. The test
        // driver releases it at once.
        val reminder = workManager.getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get().single()
        WorkManagerTestInitHelper.getTestDriver(app)!!.setInitialDelayMet(reminder.id)
        compose.waitUntil(10_000) { workManager.getWorkInfoById(reminder.id).get()!!.state.isFinished }
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // The reminder is for the next programme, so its notification carries that programme's
        // title.
        assertEquals("Late Edition", notification.extras.getString(Notification.EXTRA_TITLE))
        // The guide's clock ticks while the player's screen lives.
        scenario.close()
    }

    companion object {
        /**
         * Flash ends this many seconds after its guide is fetched, and the test sleeps the same
         * number of seconds for it to end.
         */
        const val FLASH_SECONDS = 10L
    }
}

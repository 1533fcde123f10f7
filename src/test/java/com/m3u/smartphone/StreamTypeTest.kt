package com.m3u.smartphone

import android.os.Looper
import androidx.datastore.preferences.core.edit
import androidx.media3.common.Player
import androidx.test.core.app.ActivityScenario
import com.m3u.core.architecture.preferences.PreferencesKeys
import com.m3u.data.repository.RepositoryEntryPoint
import com.m3u.data.repository.playlist.PlaylistRepository
import com.m3u.data.service.internal.PlayerManagerImpl
import com.m3u.smartphone.ui.business.channel.PlayerActivity
import com.m3u.smartphone.ui.common.helper.Helper
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubs.XtreamServer
import java.net.URI

/**
 * Stream type from the app's start: the M3U playlist's "Direct Feed" (UK-Feeds), whose URL names no type,
 * is a DASH manifest the player finds by trying, 3 s apart, then remembers, and plays again when a
 * playback preference changes.
 */
class StreamTypeTest : WithXtreamAccount() {
    override suspend fun PlaylistRepository.import() {
        XtreamServer.of(xtream).run { addDashChannel("Direct Feed", addLiveCategory("UK-Feeds")) }
        m3uOrThrow("M3U", "$xtream/playlist.m3u")
    }

    private var scenario: ActivityScenario<PlayerActivity>? = null

    @After
    fun closePlayer() {
        scenario?.close()
    }

    private val feed by lazy {
        val channels = EntryPointAccessors.fromApplication(compose.activity.application, RepositoryEntryPoint::class.java).channelRepository
        URI(runBlocking { channels.getLatestAddedChannels(100).single { it.title == "Direct Feed" }.url }).path
    }

    /** The stand-in's requests of the channel since the [from]th. */
    private fun requests(from: Int = 0) = XtreamServer.of(xtream).requests().drop(from).filter { it.startsWith(feed) }

    private val player get() = EntryPointAccessors.fromApplication(compose.activity.application, Helper.HelperEntryPoint::class.java).playerManager

    /** Plays the channel; waits [timeout] ms for the player to be ready (Robolectric has no decoder: no track holds it back). */
    private fun play(timeout: Long) {
        click("Direct Feed")
        scenario = ActivityScenario.launch(shadowOf(compose.activity).nextStartedActivity)
        compose.waitUntil(timeout) {
            shadowOf(Looper.getMainLooper()).idle()
            player.channel.value?.title == "Direct Feed" && player.playbackState.value == Player.STATE_READY
        }
    }

    @Test
    fun aStreamWhoseUrlHidesItsTypeIsTriedUntilDashPlaysThenPlaysAsDashAtOnceAndAgainOnAPreferenceChange() {
        click("Live TV")
        click("UK-Feeds")
        // As a plain stream its manifest fails to parse; SmoothStreaming and HLS have no source in
        // the build; 9 s later DASH plays.
        play(20_000)
        assertEquals(listOf(feed, feed), requests())
        scenario!!.close()
        val before = XtreamServer.of(xtream).requests().size
        play(20_000)
        assertEquals(listOf(feed), requests(before))
        // A playback preference that changes plays the channel again.
        val replayed = XtreamServer.of(xtream).requests().size
        runBlocking { (player as PlayerManagerImpl).settings.edit { it[PreferencesKeys.CONNECT_TIMEOUT] = 5_000L } }
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            requests(replayed).isNotEmpty()
        }
    }
}

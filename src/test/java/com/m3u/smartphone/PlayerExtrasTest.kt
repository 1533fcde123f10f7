/*
 * Tests the player screen's extras. PlayerActivity is launched by the test from the intent that
 * MainActivity started. The import override adds two live channels in a UK-News category before
 * importing the Xtream account, then points the playlist's epgUrls at the server's epg.xml and
 * refreshes the programmes, so the guide has data. Player state is read through Helper's
 * playerManager, and stream fetches are counted in XtreamServer's request log. waitFor idles
 * Robolectric's main looper on each poll, so work posted to the player runs. closePlayer runs
 * after each test and closes the scenario and the decoder cache, so neither carries into the next
 * test.
 */
package com.m3u.smartphone

import android.content.Context
import android.content.pm.ActivityInfo
import android.media.MediaFormat
import android.os.Looper
import android.provider.Settings
import android.view.WindowManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.filterToOne
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onParent
import androidx.compose.ui.test.percentOffset
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.lifecycle.Lifecycle
import androidx.compose.ui.test.performSemanticsAction
import androidx.media3.common.C
import androidx.media3.common.MimeTypes
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import stubs.XtreamServer
import java.util.concurrent.TimeUnit

/**
 * The channel screen's extras from the app's start: "UK World" chosen in Live TV's
 * UK-News, beside "UK City", with the playlist's programmes from the stand-in's XMLTV file.
 */
class PlayerExtrasTest : WithXtreamAccount() {
    private val app = ApplicationProvider.getApplicationContext<M3UApplication>()

    override suspend fun PlaylistRepository.import() {
        // The channels are added before xtreamOrThrow, so the import includes them.
        XtreamServer.of(xtream).run {
            val news = addLiveCategory("UK-News")
            addLiveChannel("UK World", news, "worldnews.tv")
            addLiveChannel("UK City", news, "citynews.tv")
        }
        xtreamOrThrow("Xtream", xtream, "demo", "secret")
        // first takes the current list, and single requires exactly one playlist, the one just
        // imported.
        val playlist = observeAll().first().single()
        update(playlist.copy(epgUrls = listOf("$xtream/epg.xml")))
        // Refreshing here fills the guide before the player opens.
        EntryPointAccessors.fromApplication(ApplicationProvider.getApplicationContext<M3UApplication>(), RepositoryEntryPoint::class.java)
            .programmeRepository.refreshProgrammesOrThrow("$xtream/epg.xml")
    }

    /**
     * A getter, so every access resolves the current playerManager through the entry point.
     */
    private val player get() = EntryPointAccessors.fromApplication(app, Helper.HelperEntryPoint::class.java).playerManager

    /**
     * Null until a test launches the player; closePlayer's safe call covers tests that never do.
     */
    private var scenario: ActivityScenario<PlayerActivity>? = null

    // The guide's clock ticks while the player's screen lives: it ends with the test, and so do the
    // decoders Media3 looked up (a test's fake decoder goes with it).
    @After
    fun closePlayer() {
        scenario?.close()
        MediaCodecUtil.clearDecoderInfoCache()
    }

    private fun play(title: String = "UK World") {
        click("Live TV")
        click("UK-News")
        click(title)
        // The channel click only records a PlayerActivity intent under Robolectric; launching it
        // here opens the player.
        scenario = ActivityScenario.launch(shadowOf(compose.activity).nextStartedActivity)
        waitForButton("Pause")
    }

    /** Waits for [condition]; the player takes its commands on the main looper, posted from other threads. */
    private fun waitFor(condition: () -> Boolean) = compose.waitUntil(10_000) {
        // Each poll runs the main looper's pending tasks; without this, player state that depends
        // on posted commands would not change.
        shadowOf(Looper.getMainLooper()).idle()
        condition()
    }

    private fun waitForButton(description: String): Unit =
        waitFor { compose.onAllNodesWithContentDescription(description).fetchSemanticsNodes().isNotEmpty() }

    private val channels get() = EntryPointAccessors.fromApplication(app, RepositoryEntryPoint::class.java).channelRepository

    /** How often the stand-in served the channel's stream. */
    private fun requestsOf(title: String): Int {
        val url = runBlocking { channels.getLatestAddedChannels(100).single { it.title == title }.url }
        // The log holds request paths, and the channel's stored URL is a full URL, so a request
        // counts when the URL ends with its path.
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
        // The baseline before Replay; Replay must fetch the stream again to pass.
        val world = requestsOf("UK World")
        compose.onNodeWithContentDescription("Replay").performClick()
        waitFor { requestsOf("UK World") > world }
        // Next moves to UK City, the other channel in UK-News.
        compose.onNodeWithContentDescription("Next").performClick()
        waitFor { requestsOf("UK City") > 0 }
        // A new baseline, because Replay has already raised UK World's count.
        val again = requestsOf("UK World")
        compose.onNodeWithContentDescription("Previous").performClick()
        waitFor { requestsOf("UK World") > again }
    }

    /** Robolectric has no decoders: a device's AAC decoder, so the stand-in's audio track can be played and chosen. */
    private fun installAacDecoder() {
        // An AAC audio format at 44,100 Hz with 2 channels; the codec is advertised as able to
        // decode it.
        val format = MediaFormat.createAudioFormat(MimeTypes.AUDIO_AAC, 44_100, 2)
        val capabilities = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format).build()
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("aac.decoder").setCapabilities(capabilities).build())
        ShadowMediaCodec.addDecoder("aac.decoder", ShadowMediaCodec.CodecConfig(4096, 4096) { _, _ -> })
        // Media3 remembers the decoders it looked up before.
        MediaCodecUtil.clearDecoderInfoCache()
    }

    @Test
    fun aTrackChosenHoldsWhenTheChannelIsPreparedAgainAndChoosingItAgainClearsIt() {
        installAacDecoder()
        play()
        compose.onNodeWithContentDescription("Quality").performClick()
        // The audio track, listed by its label (the tab above is the track type's number).
        val track = { compose.onAllNodesWithText(MimeTypes.AUDIO_AAC, substring = true) }
        waitFor { track().fetchSemanticsNodes().isNotEmpty() }
        track().onFirst().performClick()
        // True while any track selection override targets the audio track type.
        val overridden = { player.player.value!!.trackSelectionParameters.overrides.values.any { it.type == C.TRACK_TYPE_AUDIO } }
        // Both sides must agree: the Media3 override, and an audio entry in the manager's
        // selectedFormats.
        waitFor { overridden() && player.selectedFormats.value.containsKey(C.TRACK_TYPE_AUDIO) }
        // Stopped near its end (the fake decoder's silence moves no clock), the channel is prepared again by Replay.
        compose.runOnUiThread { player.player.value!!.run { seekTo(duration - 1_000); stop() } }
        waitForButton("Replay")
        val world = requestsOf("UK World")
        compose.onNodeWithContentDescription("Replay").performClick()
        // The stream is fetched again and the override survives the new preparation.
        waitFor { requestsOf("UK World") > world && overridden() }
        track().onFirst().performClick()
        // Choosing the same track again removes the override and leaves selectedFormats empty.
        waitFor { !overridden() && player.selectedFormats.value.isEmpty() }
    }

    /** Taps a programme's cell low down: at the programme's start the guide's time label lies across its top. */
    private fun tapProgramme(title: String) {
        compose.waitForText(title)
        // The cell is the title's parent; the tap lands in its horizontal middle at 90% of its
        // height.
        compose.onAllNodesWithText(title).onFirst().onParent().performTouchInput { click(percentOffset(0.5f, 0.9f)) }
    }

    @Test
    fun aProgrammeInTheGuideIsRemindedAndASecondTapCancelsIt() {
        // "Late Edition" begins at the next full hour, whenever the test runs.
        play("UK City")
        val workManager = WorkManager.getInstance(app)
        // Blocks on WorkManager's future, so each call returns the enqueued work at that moment.
        val enqueued = { workManager.getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get() }
        tapProgramme("Late Edition")
        // The first tap enqueues exactly one reminder.
        waitFor { enqueued().size == 1 }
        // The screen learns the reminder from WorkManager's database, which tells it a moment later.
        val settled = System.currentTimeMillis() + 3_000
        // The wait is three seconds of wall time, and each poll still idles the looper, so the
        // state from WorkManager reaches the screen.
        waitFor { System.currentTimeMillis() > settled }
        tapProgramme("Late Edition")
        // The second tap cancels the reminder, leaving no enqueued work.
        waitFor { enqueued().isEmpty() }
    }

    @Test
    fun aChannelOfTheGuidesStripPlays() {
        play()
        // The one on the player's screen, not Live TV's behind it.
        compose.onAllNodesWithText("UK City").filterToOne(hasAnyAncestor(hasAnyDescendant(hasContentDescription("Quality")))).performClick()
        // The stream was fetched, and the manager's current channel has changed.
        waitFor { requestsOf("UK City") > 0 && player.channel.value?.title == "UK City" }
    }

    @Test
    fun aMoviesPositionAndDurationAreShownAndASeekMovesThePlayer() {
        click("Inception (2010)")
        click("Play")
        // Play on the movie detail records a PlayerActivity intent, which is launched the same way
        // as for live channels.
        scenario = ActivityScenario.launch(shadowOf(compose.activity).nextStartedActivity)
        // The stand-in's stream lasts 29.95 seconds (whole seconds shown); paused, the position holds.
        waitFor { compose.onAllNodesWithText("/ 0:29", substring = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Pause").performClick()
        waitForButton("Play")
        // The seek bar is the node with a SetProgress action; 20_000f is taken as 20,000
        // milliseconds.
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(20_000f) }
        // While paused, the position lands exactly on 20,000 ms.
        waitFor { player.player.value!!.currentPosition == 20_000L }
        // 20,000 ms shows as 0:20, beside a duration shown in whole seconds.
        assertShown("0:20 / 0:29")
    }

    /**
     * onActivity runs its block before it returns, so activity is set in time. play() must have
     * launched the scenario, or the !! throws.
     */
    private val playerActivity: PlayerActivity get() {
        lateinit var activity: PlayerActivity
        scenario!!.onActivity { activity = it }
        return activity
    }

    @Test
    fun aVerticalDragOnTheVideoSetsTheWindowsBrightnessAndTheScreenIsKeptOnWhilePlaying() {
        // The system brightness is set to 128 on its 0 to 255 scale. Window brightness is a
        // fraction from 0 to 1, so the later check compares against 128 / 255f, about 0.502.
        Settings.System.putInt(app.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 128)
        play()
        val window = playerActivity.window
        // The infix and binds tighter than !=, so this reads (flags and FLAG_KEEP_SCREEN_ON) != 0.
        val keptOn = { window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0 }
        waitFor { keptOn() }
        // An upward swipe on the video raises the window's brightness above the system value.
        compose.onNodeWithTag("video").performTouchInput { swipeUp() }
        waitFor { window.attributes.screenBrightness > 128 / 255f }
        compose.onNodeWithContentDescription("Pause").performClick()
        // Pausing clears the keep-screen-on flag.
        waitFor { !keptOn() }
    }

    @Test
    fun theRotateButtonShowsWhileAutoRotateIsOffAndATapRotates() {
        // With auto-rotate off, the Rotate button shows.
        Settings.System.putInt(app.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0)
        play()
        compose.onNodeWithContentDescription("Rotate").performClick()
        // A tap asks for landscape orientation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, playerActivity.requestedOrientation)
        Settings.System.putInt(app.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 1)
        // Notifies anything observing this setting's Uri, so the screen learns that auto-rotate is
        // back on and hides the button.
        app.contentResolver.notifyChange(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), null)
        waitFor { compose.onAllNodesWithContentDescription("Rotate").fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun leavingWithAutoPipEntersPipAndPipClosedInTheBackgroundReleasesThePlayer() {
        // Turns on auto_pip in the player_settings preferences before the player starts.
        app.getSharedPreferences("player_settings", Context.MODE_PRIVATE).edit().putBoolean("auto_pip", true).commit()
        play()
        val activity = playerActivity
        // Simulates the user leaving the app, which should move the player into
        // picture-in-picture.
        InstrumentationRegistry.getInstrumentation().callActivityOnUserLeaving(activity)
        assertTrue(activity.isInPictureInPictureMode)
        // Moving to CREATED stops the activity, as happens when it goes to the background.
        scenario!!.moveToState(Lifecycle.State.CREATED)
        // Closing picture-in-picture while the activity is stopped should release the player,
        // leaving the manager's player null.
        activity.onPictureInPictureModeChanged(false, activity.resources.configuration)
        waitFor { player.player.value == null }
    }
}

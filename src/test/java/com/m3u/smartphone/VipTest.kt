/*
 * Tests the VIP Menu, its chat and calls, a ban and a plain login against PanelVip, with voice
 * calls carried by the in-process RtcEngine. Each class remembers a login in init, before its
 * activity rule starts MainActivity. VipTest and VipBanTest also set the is_vip flag in secure
 * prefs, and all three install a test WorkManager for the onboarding's playlist import.
 * openVipSettings then onboards and opens Settings. The chat tests reach the panel's buttons by
 * index among the clickable siblings of the user's name and read what reached the server through
 * PanelVip.
 */
package com.m3u.smartphone

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.media.MediaRecorder
import android.net.Uri
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onParent
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.prefs.SecurePrefsProvider
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.RtcEngineConfig
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaRecorder
import stubs.PanelVip
import stubs.XtreamServer

/** Past onboarding (the stand-in's playlist), the settings list from My Ipflix's profile menu. */
private fun AndroidComposeTestRule<*, *>.openVipSettings() {
    // Waits for Playlist Management to mark the settings list as loaded before a test looks for
    // the VIP Menu.
    onboard(XtreamServer.start() + "/playlist.m3u")
    onNodeWithText("My Ipflix").performClick()
    waitUntil(10_000) { onAllNodesWithContentDescription("Profile avatar").fetchSemanticsNodes().isNotEmpty() }
    onNodeWithContentDescription("Profile avatar").performClick()
    onNodeWithText("Settings").performClick()
    waitForText("Playlist Management")
}

/** The onboarding's playlist import runs on a test WorkManager. */
private fun startWorkManager() {
    val app = ApplicationProvider.getApplicationContext<M3UApplication>()
    // Uses the app's worker factory so the app's workers can be built, and a SynchronousExecutor
    // so queued work runs at once. Each class calls this from init, before the rule launches the
    // app.
    WorkManagerTestInitHelper.initializeTestWorkManager(
        app, Configuration.Builder().setWorkerFactory(app.workerFactory).setExecutor(SynchronousExecutor()).build()
    )
}

/** The VIP Menu from the app's start, behind the gate with a remembered VIP login (vip@example.com, id 3). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class VipTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    init {
        beforeStart()
        // The password is the address's local part plus -pass, so vip gives vip-pass.
        rememberLogin(EMAIL, "${EMAIL.substringBefore("@")}-pass", "KEY-1")
        // commit writes the VIP flag synchronously, so it is stored before the activity rule
        // starts the app.
        SecurePrefsProvider.openSecurePrefs(app).edit().putBoolean("is_vip", true).commit()
        // Granted up front so the voice button can start recording without a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        startWorkManager()
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private fun openVipMenu() {
        compose.openVipSettings()
        compose.onNodeWithText("VIP Menu").performClick()
        // The friend account in the list shows that the panel's users have loaded.
        compose.waitForText("friend@example.com")
    }

    private fun openChat(user: String) {
        openVipMenu()
        compose.onNodeWithText(user).performClick()
    }

    /** The chat panel's buttons: Call, Close, attach, voice, (text field), send. */
    private fun panelButtons(user: String) =
        compose.onAllNodesWithText(user).onFirst().onParent().onChildren().filter(hasClickAction())

    @Test
    fun vipMenuListsTheVipAndAdminAccounts() {
        openVipMenu()
        compose.waitForText("boss@example.com")
        // Only VIP and admin accounts are listed, so the plain viewer account must be absent.
        compose.onNodeWithText("viewer@example.com").assertDoesNotExist()
    }

    @Test
    fun searchShowsTheEmailsContainingTheQuery() {
        openVipMenu()
        // The upper-case query must still find the boss account, so the match ignores case, and
        // the friend account drops out.
        compose.onNodeWithText("Search").performTextInput("BOSS")
        compose.waitUntil(10_000) { compose.onAllNodesWithText("friend@example.com").fetchSemanticsNodes().isEmpty() }
        compose.waitForText("boss@example.com")
    }

    @Test
    fun conversationIsReadAndTakesTextFilesAndVoiceNotes() {
        // addMessage takes the sender, then the receiver: this message goes from boss to the VIP
        // user, as messages reads it below.
        PanelVip.addMessage("boss@example.com", EMAIL, "Welcome aboard", "text")
        openChat("boss@example.com")
        compose.waitForText("Welcome aboard")
        // Opening the chat must mark every message from boss as read, which shows as a read_at
        // field on the server.
        compose.waitUntil(10_000) { PanelVip.messages("boss@example.com", EMAIL).all { it.has("read_at") } }

        compose.onNode(hasSetTextAction()).performTextInput("Thanks, boss")
        // Send is taken as the last clickable child rather than by a fixed index.
        panelButtons("boss@example.com").apply { get(fetchSemanticsNodes().size - 1).performClick() }
        compose.waitForText("Thanks, boss")

        val activity = compose.activity
        for (name in listOf("notes.txt", "voice_1.m4a")) {
            val file = File(app.cacheDir, name).apply { writeText("content of $name") }
            // Index 2 is attach; the picker it starts is answered with the file as RESULT_OK.
            panelButtons("boss@example.com")[2].performClick()
            shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivity, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
            // The expected count is the text reply plus one per file so far: notes.txt at index 0
            // needs 2, and voice_1.m4a at index 1 needs 3.
            compose.waitUntil(10_000) { PanelVip.messages(EMAIL, "boss@example.com").size == 1 + listOf("notes.txt", "voice_1.m4a").indexOf(name) + 1 }
        }
        val sent = PanelVip.messages(EMAIL, "boss@example.com")
        // Both files go through attach, yet the .m4a is stored as audio and the .txt as file.
        assertEquals(listOf("text", "file", "audio"), sent.map { it.get("type").asString })
        // The upload is looked up by the part of file_path after its first '/', and it must hold
        // the text written above.
        assertEquals("content of notes.txt", String(PanelVip.upload(sent[1].get("file_path").asString.substringAfter("/"))))
        // Tap to open and Voice are how the file and the voice note show in the chat.
        compose.waitForText("Tap to open")
        compose.waitForText("Voice")
    }

    @Test
    fun anotherUsersNewMessageIsNotified() {
        // Earlier exists before the menu opens, so it falls into the polls' baseline and must not
        // be notified.
        PanelVip.addMessage("friend@example.com", EMAIL, "Earlier", "text")
        openVipMenu()
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        Thread.sleep(3000) // the polls' first pass: the baseline
        PanelVip.addMessage("friend@example.com", EMAIL, "Are you there?", "text")
        // android.text is the notification's main text extra.
        compose.waitUntil(15_000) { notifications.allNotifications.any { it.extras.getCharSequence("android.text")?.toString() == "Are you there?" } }
        assertTrue(notifications.allNotifications.none { it.extras.getCharSequence("android.text")?.toString() == "Earlier" })
    }

    @Test
    fun aCallRingsThenRunsOnceThePeerJoins() {
        // An incoming invite whose message is the call channel's name, call_5_3.
        PanelVip.addMessage("friend@example.com", EMAIL, "call_5_3", "call_invite")
        // Built through the protected constructor rather than create, so it does not replace the
        // engine the app's own create makes current; its empty handler ignores every event.
        val peer = object : RtcEngine(RtcEngineConfig().apply { mEventHandler = object : IRtcEngineEventHandler() {} }) {}
        // The peer is already in call_5_3, so when the app joins, RtcEngine reports it to the app
        // as a joined user with a uid taken from LAST_UID.
        peer.joinChannel(null, "call_5_3", "", 0)
        openChat("friend@example.com")
        compose.waitForText("friend@example.com is calling")
        compose.onNodeWithText("Join").performClick()
        compose.waitForText("In Call")
        // A running timer showing 00:0… proves the call started once the peer was present.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("00:0", substring = true).fetchSemanticsNodes().isNotEmpty() }
        // Leaving makes RtcEngine report onUserOffline to the app, which goes back to Ringing....
        peer.leaveChannel()
        compose.waitForText("Ringing...")

        // End is the second clickable sibling of the OUTGOING CALL text.
        compose.onAllNodesWithText("OUTGOING CALL").onFirst().onParent().onChildren().filter(hasClickAction()).apply {
            get(1).performClick() // End
        }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("OUTGOING CALL").fetchSemanticsNodes().isEmpty() }
        panelButtons("friend@example.com")[0].performClick() // Call
        compose.waitForText("Ringing...")
        // Calling from the chat sends its own invite, expected as call_3_5, the reverse of the
        // incoming name.
        compose.waitUntil(10_000) { PanelVip.messages(EMAIL, "friend@example.com").any { it.get("message").asString == "call_3_5" && it.get("type").asString == "call_invite" } }
    }

    /**
     * The Config line installs KeptMediaRecorder, so every MediaRecorder the app makes during this
     * test is kept.
     */
    @Test
    @Config(shadows = [KeptMediaRecorder::class])
    fun closingTheChatWhileRecordingLetsTheMicrophoneGo() {
        openChat("boss@example.com")
        panelButtons("boss@example.com")[3].performClick() // voice
        compose.waitUntil(10_000) { KeptMediaRecorder.made.isNotEmpty() }
        panelButtons("boss@example.com")[1].performClick() // Close
        // single also requires that exactly one recorder was made, and the released state is what
        // lets the microphone go.
        compose.waitUntil(10_000) { KeptMediaRecorder.made.single().state == ShadowMediaRecorder.STATE_RELEASED }
    }

    /** Keeps each MediaRecorder the app makes, to see whether it is let go. */
    @Implements(MediaRecorder::class)
    class KeptMediaRecorder : ShadowMediaRecorder() {
        init {
            // Robolectric creates one shadow with each MediaRecorder, so this list gains every
            // recorder made.
            made += this
        }

        companion object {
            /**
             * A companion list shared by all shadows; only the closing-chat test reads it.
             */
            val made = mutableListOf<KeptMediaRecorder>()
        }
    }

    companion object {
        const val EMAIL = "vip@example.com"
    }
}

/** A ban from the panel ends the session: secure prefs cleared, the app back at the licence gate. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class VipBanTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    init {
        beforeStart()
        // The password follows the same local-part-plus-pass form, giving vip2-pass.
        rememberLogin("vip2@example.com", "vip2-pass", "KEY-1")
        SecurePrefsProvider.openSecurePrefs(app).edit().putBoolean("is_vip", true).commit()
        startWorkManager()
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun aBanClearsTheLoginAndStartsOverAtTheGate() {
        compose.openVipSettings()
        compose.onNodeWithText("VIP Menu").performClick()
        compose.waitForText("friend@example.com")
        // The ban is made on the server after the menu is open, so the app's polls meet it while
        // the menu is showing.
        PanelVip.ban("vip2@example.com")
        // The restart is started from the application context, so the application's shadow records
        // it, within 20 s.
        compose.waitUntil(20_000) { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(null, SecurePrefsProvider.openSecurePrefs(app).getString("saved_email", null))
        val restart = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component?.className)
        val again = Robolectric.buildActivity(MainActivity::class.java, restart).setup().get()
        assertTrue(again.accountViewModelLazy.value.loggedInFlow.value)
    }
}

/** A plain (non-VIP) login has no VIP Menu in the settings. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class VipPlainLoginTest {
    init {
        beforeStart()
        // Unlike VipTest, no is_vip flag is written to secure prefs.
        rememberLogin("viewer@example.com", "viewer-pass", "KEY-1")
        startWorkManager()
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun noVipMenu() {
        compose.openVipSettings()
        compose.onNodeWithText("VIP Menu").assertDoesNotExist()
    }
}

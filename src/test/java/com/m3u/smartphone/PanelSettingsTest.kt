/*
 * Covers the settings list and the screens behind it, each against PanelBackend and under a
 * different saved login. A VIP sees the entries and My Profile, an alert can hide entries, an
 * admin keeps them and has the Admin Panel, and a plain account can log out, delete itself, check
 * for updates and set a background; a forced update dialog is also covered. Each class sets up in
 * init before its rule launches MainActivity, and each calls publishDefaults after every test so a
 * published alert or update does not leak into the next test. openSettingsList reaches Settings by
 * skipping the playlist step.
 */
package com.m3u.smartphone

import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.prefs.SecurePrefsProvider
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import settings.BackgroundSettings
import stubs.PanelBackend

/** Past onboarding (a profile, no playlist), My Ipflix's profile menu opens the settings list. */
fun AndroidComposeTestRule<*, *>.openSettingsList() {
    onNodeWithText("Get Started").performClick()
    onNodeWithText("Profile name").performTextInput("Alice")
    onNodeWithText("Continue").performClick()
    // The second Continue leaves the kid switch untouched.
    onNodeWithText("Continue").performClick()
    onNodeWithText("Create Profile").performClick()
    waitForText("Playlist URL")
    // Skip finishes onboarding with no playlist, which is the state this helper's callers expect.
    onNodeWithText("Skip").performClick()
    waitForText("My Ipflix")
    onNodeWithText("My Ipflix").performClick()
    waitUntil(10_000) { onAllNodesWithContentDescription("Profile avatar").fetchSemanticsNodes().isNotEmpty() }
    onNodeWithContentDescription("Profile avatar").performClick()
    onNodeWithText("Settings").performClick()
    waitForText("Playlist Management")
}

/**
 * Polls until no node shows the text; use it where an element may show at first and disappear once
 * data arrives.
 */
private fun AndroidComposeTestRule<*, *>.gone(text: String) =
    waitUntil(10_000) { onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }

/**
 * An alert that turns off both the VIP and Cloud flags, published by the tests that check the
 * hidden entries.
 */
private val alertWithoutVipAndCloud = """{"id": 2, "title": "Notice", "active": true, "isVipEnabled": false, "isCloudEnabled": false}"""

/** The settings list, the app alert and My Profile for a VIP. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class VipSettingsTest {
    init {
        beforeStart()
        rememberLogin("member@example.com", "member-pass", "KEY-1", vip = true)
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @After
    fun defaults() = PanelBackend.publishDefaults()

    @Test
    fun theMenuShowsAVipsEntriesAndThemeOpensTheColourSchemes() {
        compose.openSettingsList()
        // The class's qualifiers give a 2000dp tall screen, so even the lowest entries are
        // composed and assertExists can find them.
        listOf("My Profile", "VIP Menu", "Support Tickets", "Cloud Services", "Theme", "Custom Background", "Optional", "Playback Codec")
            .forEach { compose.onNodeWithText(it).assertExists() }
        compose.onNodeWithText("Admin Panel").assertDoesNotExist()
        compose.onNodeWithText("Theme").performClick()
        compose.waitForText("Colour Schemes")
    }

    @Test
    fun anAlertWithoutVipAndCloudHidesThoseEntries() {
        // The alert is published before the app reads it during startup.
        PanelBackend.publishAlert(alertWithoutVipAndCloud)
        compose.openSettingsList()
        // VIP Menu may show until the alert loads, so the test waits for it to go; after that,
        // Cloud Services can be checked at once.
        compose.gone("VIP Menu")
        compose.onNodeWithText("Cloud Services").assertDoesNotExist()
        compose.onNodeWithText("My Profile").assertExists()
    }

    @Test
    fun myProfileShowsTheStatusRemovesADeviceAndUpdatesTheProfile() {
        compose.openSettingsList()
        compose.onNodeWithText("My Profile").performClick()
        // The device count reads "2 / 3" before removal and "1 / 3" after it.
        compose.waitForText("2 / 3")
        compose.onNodeWithText("7").assertExists()
        // Index 1 is the second Remove device button. Its device, "Pixel (Pixel 8)", disappears,
        // and the backend's active_devices array shrinks to one entry.
        compose.onAllNodesWithContentDescription("Remove device")[1].performClick()
        compose.waitForText("1 / 3")
        compose.onNodeWithText("Pixel (Pixel 8)").assertDoesNotExist()
        assertEquals(1, PanelBackend.account("member@example.com").getAsJsonArray("active_devices").size())

        compose.onNodeWithText("New Email").performTextInput("member2@example.com")
        compose.onNodeWithText("New Password").performTextInput("member2-pass")
        compose.onNodeWithText("New License Key (optional)").performTextInput("KEY-2")
        compose.onNodeWithText("Update Profile").performClick()
        // With the new licence key filled in, the update fails, and no account exists under the
        // new email.
        compose.waitForText("Failed to update profile")
        assertNull(PanelBackend.account("member2@example.com"))

        // The optional key field is found by the text typed into it; clearing it lets the same
        // update succeed.
        compose.onNodeWithText("KEY-2").performTextClearance()
        compose.onNodeWithText("Update Profile").performClick()
        compose.waitForText("Profile updated successfully")
        assertNotNull(PanelBackend.account("member2@example.com"))
        val prefs = SecurePrefsProvider.get(ApplicationProvider.getApplicationContext())
        // The saved email in the secure prefs follows the change.
        assertEquals("member2@example.com", prefs.getString("saved_email", null))

        // A real three-byte file, so the Uri returned by the picker points at data that can be
        // read.
        val photo = File(compose.activity.cacheDir, "me.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        compose.onNodeWithText("Upload").performClick()
        // Upload starts an activity for a result. The test answers it with RESULT_OK and the
        // file's Uri, as a picker would.
        val request = shadowOf(compose.activity).nextStartedActivityForResult
        shadowOf(compose.activity).receiveResult(request.intent, android.app.Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        compose.waitForText("Profile photo updated")
        // The backend stores the photo under a path that contains /profile_photos/.
        assertTrue(PanelBackend.account("member2@example.com").get("profile_photo").asString.contains("/profile_photos/"))
    }
}

/** An admin keeps what the alert hides from a VIP and has the Admin Panel. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class AdminSettingsTest {
    /**
     * The alert that hides VIP Menu and Cloud Services is published before startup, so the test
     * shows that an admin keeps both entries anyway.
     */
    init {
        beforeStart()
        PanelBackend.publishAlert(alertWithoutVipAndCloud)
        rememberLogin("admin@example.com", "admin-pass", "KEY-1", admin = true)
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @After
    fun defaults() = PanelBackend.publishDefaults()

    @Test
    fun anAdminKeepsVipMenuAndCloudServicesAndHasTheAdminPanel() {
        compose.openSettingsList()
        // The Admin Panel entry may appear only after loading, so the test waits for it before the
        // other checks.
        compose.waitForText("Admin Panel")
        compose.onNodeWithText("VIP Menu").assertExists()
        compose.onNodeWithText("Cloud Services").assertExists()
    }
}

/** The account section, the update check and Custom Background for a plain account. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class AccountSettingsTest {
    init {
        beforeStart()
        rememberLogin("leaver@example.com", "leaver-pass", "KEY-1")
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @After
    fun defaults() = PanelBackend.publishDefaults()

    private val prefs get() = SecurePrefsProvider.get(ApplicationProvider.getApplicationContext())

    @Test
    fun accountSectionShowsTheVersionOpensAppInfoAndLogsOut() {
        compose.openSettingsList()
        compose.onNodeWithText("1.0.0 (1)").assertExists()
        compose.onNodeWithText("App Info").performClick()
        // App Info starts the system's application details screen.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(compose.activity).nextStartedActivity.action)
        compose.onNodeWithText("Logout").performClick()
        // Two nodes read "Logout"; the one that is clickable and inside a dialog is the confirm
        // button, not the list entry.
        compose.onNode(hasText("Logout") and hasClickAction() and hasAnyAncestor(isDialog())).performClick()
        assertNull(prefs.getString("saved_email", null))
        // Logout starts MainActivity again. Robolectric only records that start, so the test
        // launches it and finds the gate's License key field.
        assertEquals(MainActivity::class.java.name, shadowOf(compose.activity).nextStartedActivity.component?.className)
        ActivityScenario.launch(MainActivity::class.java).use { compose.waitForText("License key") }
    }

    @Test
    fun deleteMyAccountRemovesItAtTheBackend() {
        compose.openSettingsList()
        compose.onNodeWithText("Delete My Account").performClick()
        // "Delete" is the confirm button of the dialog opened by the entry above.
        compose.onNodeWithText("Delete").performClick()
        compose.waitForText("License key")
        assertNull(PanelBackend.account("leaver@example.com"))
        assertNull(prefs.getString("saved_email", null))
    }

    @Test
    fun checkForUpdatesListsTheApksOfANewerVersion() {
        compose.openSettingsList()
        compose.onNodeWithText("Check For Updates").performClick()
        // With the backend's default data, the check finds no newer version.
        compose.waitForText("You are using the latest version")
        compose.onNodeWithText("Check For Updates").performClick()
        // After a second press, the earlier result is gone; the next check then starts with no
        // message shown.
        compose.gone("You are using the latest version")
        // version_code 2 is above the installed build, which the settings show as "1.0.0 (1)".
        PanelBackend.publishUpdate(newerUpdate(force = false))
        compose.onNodeWithText("Check For Updates").performClick()
        compose.waitForText("Version 2.0.0 is available")
        compose.onNodeWithText("Arm 64").performClick()
        // Pressing an APK's button starts an activity whose data URL ends with that APK's path.
        assertTrue(shadowOf(compose.activity).nextStartedActivity.data.toString().endsWith("apk/m3u-arm64.apk"))
    }

    @Test
    fun customBackgroundKeepsItsSwitchImageAndColour() {
        compose.openSettingsList()
        compose.onNodeWithText("Custom Background").performClick()
        compose.onNodeWithText("Enable Custom Background").performClick()
        compose.onNodeWithText("Pick Image").assertIsEnabled().performClick()
        val image = Uri.parse("content://media/external/images/7")
        val request = shadowOf(compose.activity).nextStartedActivityForResult
        shadowOf(compose.activity).receiveResult(request.intent, android.app.Activity.RESULT_OK, Intent().setData(image))
        // A new BackgroundSettings on every read, so each poll sees the stored values.
        val settings = { BackgroundSettings(ApplicationProvider.getApplicationContext()) }
        compose.waitUntil(10_000) { settings().imageUri == image.toString() }
        assertTrue(settings().isCustomBackgroundEnabled())
        compose.onNodeWithText("Pick Color").performClick()
        compose.onAllNodesWithContentDescription("cherry").onFirst().performClick()
        // 0xFFCE5B73 is a Long literal in Kotlin; toInt keeps its low 32 bits, which is how the
        // colour is stored as an Int.
        compose.waitUntil(10_000) { settings().color == (0xFFCE5B73).toInt() }
        // Picking a colour clears the image chosen before it.
        assertNull(settings().imageUri)
        compose.onNodeWithText("Reset").performClick()
        // Reset turns the switch off and clears the colour.
        compose.waitUntil(10_000) { !settings().isCustomBackgroundEnabled() && settings().color == null }
    }
}

/**
 * version_code 2 is newer than the installed build 1. force is written into force_update, and each
 * APK entry gives a button name and a URL that the tests match by its ending.
 */
private fun newerUpdate(force: Boolean) = """{"version_code": 2, "version_name": "2.0.0", "message": "Faster start.", "force_update": $force,
    "apks": {"arm64": {"name": "Arm 64", "url": "{base}apk/m3u-arm64.apk"}, "x86": {"name": "x86", "url": "{base}apk/m3u-x86.apk"}}}"""

/** Past the gate, a newer forced update offers its APKs without a way to dismiss it. */
@RunWith(RobolectricTestRunner::class)
class UpdateDialogTest {
    init {
        beforeStart()
        // The forced update is published before startup, so the dialog shows as soon as the app is
        // past the gate.
        PanelBackend.publishUpdate(newerUpdate(force = true))
        rememberLogin("viewer@example.com", "viewer-pass", "KEY-1")
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @After
    fun defaults() = PanelBackend.publishDefaults()

    @Test
    fun aForcedUpdateDownloadsTheChosenApk() {
        compose.waitForText("Update Available")
        compose.onNodeWithText("Version 2.0.0 is available", substring = true).assertExists()
        // A forced update offers no Later button, so the dialog cannot be dismissed.
        compose.onNodeWithText("Later").assertDoesNotExist()
        compose.onNodeWithText("x86").performClick()
        compose.onNodeWithText("Download").performClick()
        compose.gone("Update Available")
        val downloads = shadowOf(compose.activity.getSystemService(DownloadManager::class.java))
        // requestCount - 1 picks the last request the shadow DownloadManager received.
        val request = downloads.getRequest(downloads.requestCount - 1L)
        assertTrue(shadowOf(request).uri.toString().endsWith("apk/m3u-x86.apk"))
        // The chosen APK is downloaded to a file named M3U-Update.apk.
        assertTrue(shadowOf(request).destination.toString().endsWith("M3U-Update.apk"))
    }
}

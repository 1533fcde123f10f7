/*
 * Drives MainActivity's Compose screens under Robolectric against an XtreamServer test server. The
 * base class starts the server, adds a UK-Sports channel, remembers a login and imports through
 * the app's repositories while it is constructed. All of that runs before the activity rule,
 * declared after it, launches the app. onboard then walks to the screen showing Latest Movies
 * before each test. Subclasses change what is imported by overriding import, and the tests act and
 * wait on screen text and on the player's channel through click, assertShown and assertPlaying.
 */
package com.m3u.smartphone

import android.os.Looper
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.m3u.data.repository.RepositoryEntryPoint
import com.m3u.data.repository.playlist.PlaylistRepository
import com.m3u.smartphone.ui.business.channel.PlayerActivity
import com.m3u.smartphone.ui.common.helper.Helper
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import androidx.test.core.app.ApplicationProvider
import stubs.TmdbServer
import stubs.XtreamServer

/**
 * The app past the licence gate (a remembered login) and onboarding (a first profile, the playlist
 * step skipped), with the Xtream stand-in's account, plus a live category "UK-Sports", imported
 * through the app's repositories first. A tall screen keeps every rail in view.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
abstract class WithXtreamAccount {
    val xtream: String = XtreamServer.start()
    /**
     * Holds the id that addLiveChannel returns, which assertPlaying expects as the .ts name in the
     * live URL. The channel is added before init imports, so it is on the server before any import
     * runs.
     */
    val arenaOne = XtreamServer.of(xtream).run { addLiveChannel("Arena One", addLiveCategory("UK-Sports")) }

    init {
        beforeStart()
        rememberLogin("viewer@example.com", "viewer-pass", "KEY-1")
        System.setProperty("m3u.tmdb.url", TmdbServer.start())
        val graph = EntryPointAccessors.fromApplication(ApplicationProvider.getApplicationContext<M3UApplication>(), RepositoryEntryPoint::class.java)
        runBlocking { graph.playlistRepository.import() }
    }

    /**
     * Called from the base init, so an override runs before the subclass's own properties are set
     * and can use only what the base has built, such as xtream.
     */
    open suspend fun PlaylistRepository.import() = xtreamOrThrow("Xtream", xtream, "demo", "secret")

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Before
    fun onboard() {
        // The onboarding steps rely on each text being on screen at once. Only the playlist step
        // and the home rows are waited for.
        compose.onNodeWithText("Get Started").performClick()
        compose.onNodeWithText("Profile name").performTextInput("Alice")
        compose.onNodeWithText("Continue").performClick()
        compose.onNodeWithText("Continue").performClick()
        compose.onNodeWithText("Create Profile").performClick()
        compose.waitForText("Playlist URL")
        compose.onNodeWithText("Skip").performClick()
        compose.waitForText("Latest Movies")
    }

    fun click(text: String) {
        // Waits first, then clicks the first of any nodes whose whole text matches, so a label
        // shown more than once does not fail the click.
        compose.waitForText(text)
        compose.onAllNodesWithText(text).onFirst().performClick()
    }

    /** Waits until each text is on screen (a poster card shows its title's start only). */
    fun assertShown(vararg texts: String) = texts.forEach { text ->
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
    }

    /** PlayerActivity was started, and the player plays the stream whose URL ends with [path]. */
    fun assertPlaying(path: String) {
        // nextStartedActivity takes the intent off Robolectric's queue, so each started activity
        // can be checked once. An intent with no component gives null here and fails the
        // assertion.
        assertEquals(PlayerActivity::class.java.name, shadowOf(compose.activity).nextStartedActivity.component?.className)
        val player = EntryPointAccessors.fromApplication(compose.activity.application, Helper.HelperEntryPoint::class.java).playerManager
        // The player takes the channel on the main looper, posted from a background thread.
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); player.channel.value?.url?.endsWith(path) == true }
    }
}

class TabsTest : WithXtreamAccount() {
    @Test
    fun forYouShowsTheImportedContent() {
        assertShown("The Shawshank Redemption (1994)", "Latest Series", "Breaking Bad (2008)", "Action Movies", "World News HD")
        click("Latest Movies")
        assertShown("Recently Added Movies", "Inception (2010)")
    }

    @Test
    fun liveTvCategoryAndFavouriteChangeWhatItShows() {
        click("Live TV")
        assertShown("No favorite channels yet.\nTap the star icon on any channel to add it here.")
        click("UK-Sports")
        compose.waitForText("Arena One")
        // onNodeWithContentDescription needs exactly one match, so the category must show a single
        // star.
        compose.onNodeWithContentDescription("Add to favorites").performClick()
        click("Favorites")
        // The empty message going away shows the favourite was saved before Arena One is clicked
        // in Favorites.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("No favorite channels", substring = true).fetchSemanticsNodes().isEmpty() }
        click("Arena One")
        // The path joins the demo/secret credentials of the import with the id arenaOne holds: an
        // id 7 would give /live/demo/secret/7.ts.
        assertPlaying("/live/demo/secret/$arenaOne.ts")
    }

    @Test
    fun aLatestAddedItemOpensItsScreen() {
        click("Latest")
        assertShown("Latest Added", "Breaking Bad (2008)", "★", "·")
        click("Inception (2010)")
        assertShown("Christopher Nolan")
    }

    @Test
    fun myIpflixShowsWhatWasPinnedAndAdded() {
        click("Live TV")
        click("UK-Sports")
        compose.waitForText("Arena One")
        compose.onNodeWithContentDescription("Add to favorites").performClick()
        click("Home")
        click("Inception (2010)")
        click("My List")
        assertShown("Added")
        compose.onNodeWithContentDescription("Back").performClick()
        click("My Ipflix")
        // Both the favourite channel and the movie added to My List must appear under My Ipflix.
        assertShown("Arena One", "Inception (2010)")
    }

    @Test
    fun aCategoryOpensItsScreen() {
        click("Drama Movies")
        assertShown("Shawshank")
        // With a substring match, no node on the category screen may mention Inception at all.
        compose.onNodeWithText("Inception", substring = true).assertDoesNotExist()
    }
}

/** A category whose name holds '+' and '%' reaches its screen by name. */
class CategoryNameTest : WithXtreamAccount() {
    /**
     * The category is added on the server before xtreamOrThrow runs, so the import carries it
     * beside UK-Sports.
     */
    override suspend fun PlaylistRepository.import() {
        XtreamServer.of(xtream).run { addLiveChannel("Plus One", addLiveCategory("A+ Sports 100%")) }
        xtreamOrThrow("Xtream", xtream, "demo", "secret")
    }

    @Test
    fun aCategoryNamedWithPlusAndPercentOpensItsScreen() {
        // In URL decoding '+' reads as a space and '%' as an escape, so the name must reach the
        // screen unchanged for Plus One to show.
        click("A+ Sports 100%")
        assertShown("Plus One")
        // Arena One, from the base's UK-Sports, must stay off this category's screen.
        compose.onNodeWithText("Arena One").assertDoesNotExist()
    }
}

package com.m3u.smartphone

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import android.os.Looper
import com.m3u.data.repository.RepositoryEntryPoint
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** A playlist's channel screen from For You's playlist row: search, sort, favourite and hide, a channel plays. */
class PlaylistScreenTest : WithXtreamAccount() {
    private val channels by lazy { EntryPointAccessors.fromApplication(compose.activity.application, RepositoryEntryPoint::class.java).channelRepository }

    private fun stored(title: String) = runBlocking { channels.getLatestAddedChannels(100).single { it.title == title } }

    /** Waits for [condition]; the view model's writes resume on the main looper. */
    private fun waitFor(condition: () -> Boolean) = compose.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idle()
        condition()
    }

    @Test
    fun thePlaylistsChannelsAreSearchedSortedMarkedAndPlayed() {
        // The card reacts on its cover, which shows the title's first letters without an image.
        click("XT")
        assertShown("World News HD", "City News")
        compose.onNodeWithContentDescription("Sort").performClick()
        click("DESC")
        compose.onNodeWithText("Search").performTextInput("city")
        waitFor { compose.onAllNodesWithText("World News HD").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithContentDescription("Favourite").performClick()
        waitFor { stored("City News").favourite }
        compose.onNodeWithContentDescription("Hide").performClick()
        waitFor { stored("City News").hidden && compose.onAllNodesWithText("City News").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("city").performTextReplacement("world")
        click("World News HD")
        assertPlaying("/live/demo/secret/101.ts")
    }
}
